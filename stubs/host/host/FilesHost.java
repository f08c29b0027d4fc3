/*
 * Stand-in for the download host files.example, which can't be had here: an okhttp MockWebServer
 * that answers as an HTTP proxy and serves the files kept under stubs/host/files by their URL
 * path. start() points the JVM's http.proxyHost/http.proxyPort at it, so no URL in the app
 * changes.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.Okio;

public class FilesHost extends Dispatcher {
    public static final File ROOT = new File("stubs/host/files");
    private final MockWebServer server = new MockWebServer();

    public void start() throws IOException {
        server.setDispatcher(this);
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        File file = new File(ROOT, URI.create(request.getRequestLine().split(" ")[1]).getPath());
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try (Buffer body = new Buffer()) {
            body.writeAll(Okio.source(file));
            return new MockResponse().setBody(body.clone());
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }
}

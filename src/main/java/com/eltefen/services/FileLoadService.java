/*
 * Downloads files in the background. A caller builds a DownloadRequest with a URL, a folder and
 * optional unzip settings, pairs it with a listener through Downloader.download, and calls start
 * with a Context. start captures the main looper and queues run on the shared single-thread
 * executor. run names the local file after the URL's last path segment and fetches it unless it
 * exists and overwrite is off, then optionally extracts it into unzipPath with zip4j. Progress is
 * posted as whole percentages only when the value changes, and any exception ends the job with
 * onFailed.
 */
package com.eltefen.services;

import android.content.Context;
import android.os.Handler;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder, optionally unzips it with a password and deletes the archive.
 * Requests run one at a time, in the order they were started, on one shared background worker;
 * every listener callback runs on the main thread.
 */
public class FileLoadService {
    /**
     * Every download in the process shares one client and one worker. Because the worker has a
     * single thread, a second start waits until the first job has finished.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onComplete();

        void onFailed();
    }

    /**
     * run reads these settings. unzipPath must be set whenever unzip is on; otherwise new
     * File(null) throws a NullPointerException and the job reports onFailed.
     */
    public static class DownloadRequest {
        final String url;
        final String dir;
        boolean unzip;
        boolean overwrite;
        boolean deleteAfterUnzip;
        String password;
        String unzipPath;

        public DownloadRequest(String url, String dir) {
            this.url = url;
            this.dir = dir;
        }

        public void setUnzip(boolean unzip) {
            this.unzip = unzip;
        }

        public void setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setDeleteAfterUnzip(boolean deleteAfterUnzip) {
            this.deleteAfterUnzip = deleteAfterUnzip;
        }

        public void setUnzipPath(String unzipPath) {
            this.unzipPath = unzipPath;
        }
    }

    public static class Downloader {
        private final DownloadRequest request;
        private final DownloadListener listener;
        private Handler mainThread;

        private Downloader(DownloadRequest request, DownloadListener listener) {
            this.request = request;
            this.listener = listener;
        }

        public static Downloader download(DownloadRequest request, DownloadListener listener) {
            return new Downloader(request, listener);
        }

        public void start(Context context) {
            // The handler must be set before the job is queued, because run posts every callback
            // through it from the worker thread.
            mainThread = new Handler(context.getMainLooper());
            WORKER.execute(this::run);
        }

        private void run() {
            mainThread.post(listener::onStart);
            try {
                // The file name is everything after the last '/', so ".../appdb/antonyms.zip"
                // gives "antonyms.zip". If the URL has no '/', lastIndexOf returns -1 and the
                // whole string is used.
                File file = new File(request.dir, request.url.substring(request.url.lastIndexOf('/') + 1));
                // Unless overwrite is set, an existing file is reused without checking its size or
                // content, so an archive already on disk goes straight to unzipping.
                if (request.overwrite || !file.exists()) {
                    fetch(file);
                }
                if (request.unzip) {
                    ZipFile zipFile = new ZipFile(file);
                    // The password is applied only to an encrypted archive; a plain archive is
                    // extracted without it.
                    if (request.password != null && zipFile.isEncrypted()) {
                        zipFile.setPassword(request.password.toCharArray());
                    }
                    new File(request.unzipPath).mkdirs();
                    zipFile.extractAll(request.unzipPath);
                    // The archive is deleted only after a successful extraction. If extractAll
                    // throws, the archive stays on disk.
                    if (request.deleteAfterUnzip) {
                        file.delete();
                    }
                }
                mainThread.post(listener::onComplete);
            } catch (Exception e) {
                mainThread.post(listener::onFailed);
            }
        }

        private void fetch(File file) throws Exception {
            file.getParentFile().mkdirs();
            Request httpRequest = new Request.Builder().url(request.url).build();
            try (Response response = CLIENT.newCall(httpRequest).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new Exception("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length. total is then not positive,
                // and the only progress value posted is 0.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Example: with total 2000 and done 500, percent is 500*100/2000 = 25.
                        // Because done is a long, done*100 does not overflow for large files.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // Comparing with lastPercent sends one callback per distinct percentage
                        // rather than one per 8 KiB read.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // A new percent variable is declared on each pass, so each posted
                            // lambda carries the value computed on that pass.
                            mainThread.post(() -> listener.onProgress(percent));
                        }
                    }
                }
            }
        }
    }
}

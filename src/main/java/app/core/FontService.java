/*
 * Retrofit endpoint that streams the font file, relative to the base URL, asking for an
 * uncompressed body.
 */
package app.core;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FontService {
    @Streaming
    @Headers({"Accept-Encoding: identity"})
    @GET("fsapps/fonts/JNNFont.ttf")
    Call<ResponseBody> fetchFontFile();
}

package app.core;

import e3.f_2;
import e3.k_2;
import e3.w_2;

import okhttp3.ResponseBody;

import d3.a_2;

public interface FontService {
    @w_2
    @k_2({"Accept-Encoding: identity"})
    @f_2("fsapps/fonts/JNNFont.ttf")
    a_2<ResponseBody> fetchFontFile();
}

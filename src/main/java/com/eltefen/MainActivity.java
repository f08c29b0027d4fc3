/*
 * Sets up the launcher screen. Four buttons each put a new screen into the single fragment
 * container, and the English to Urdu screen is added on a first creation. In parallel, fetchFont
 * looks for the Urdu font in the data dir. When AppHelper does not accept the file there, it
 * downloads the font on a background thread and streams the response body straight into that file.
 */
package com.eltefen;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import java.io.File;
import java.io.IOException;

import app.core.AppHelper;
import app.core.FontService;
import app.dictionary.ui.DictionaryFragment;
import app.dictionary.ui.FavouriteFragment;
import app.dictionary.ui.HistoryFragment;
import app.dictionary.ui.UrduToEnglishFragment;
import base.BaseActivity;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The launcher: one button per screen, English to Urdu first, and the Urdu font fetched into the
 * data dir while no valid copy is there.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_en_ur).setOnClickListener(v -> showScreen(new DictionaryFragment()));
        findViewById(R.id.btn_ur_en).setOnClickListener(v -> showScreen(new UrduToEnglishFragment()));
        findViewById(R.id.btn_history).setOnClickListener(v -> showScreen(new HistoryFragment()));
        findViewById(R.id.btn_favourites).setOnClickListener(v -> showScreen(new FavouriteFragment()));
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // screen that was showing, and adding one here would replace it with a new English screen.
        if (savedInstanceState == null) {
            showScreen(new DictionaryFragment());
        }
        // This runs on every creation, including recreation; the check at the top of fetchFont
        // stops a new download once the file on disk passes.
        fetchFont();
    }

    private void showScreen(Fragment screen) {
        // replace removes whatever screen is in the container, so one screen shows at a time. No
        // back stack entry is added, so Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).commit();
    }

    private void fetchFont() {
        File font = new File(getApplicationInfo().dataDir, "JNNFont.ttf");
        if (AppHelper.isValidFontFile(font.getPath())) return;
        FontService service = new Retrofit.Builder().baseUrl("http://files.example/").build()
                .create(FontService.class);
        // The blocking execute call cannot run on the main thread, so the download runs on a
        // separate thread. That thread uses only the service and the target file, not any views.
        new Thread(() -> {
            try {
                Response<ResponseBody> response = service.fetchFontFile().execute();
                // A failed status or a missing body returns without writing the file, so the next
                // launch checks it and tries again.
                if (!response.isSuccessful() || response.body() == null) return;
                try (BufferedSink out = Okio.buffer(Okio.sink(font))) {
                    out.writeAll(response.body().source());
                }
            } catch (IOException e) {
                Log.e("MainActivity", "Font download failed", e);
            }
        }).start();
    }
}

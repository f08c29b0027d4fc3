/*
 * Robolectric checks of app.core. They cover stored settings and their defaults, and the rule that
 * picks between the downloaded and the bundled Urdu font. They also cover the share chooser intent
 * and TextLinkifier turning regex matches into clickable spans that call a listener.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedSettingsKeepTheirValuesAndDefaults() {
        // Before anything is stored, the ad count, the dictionary count and the app setting each
        // read as 1.
        assertEquals(1, AppHelper.getAdCount(app));
        assertEquals(1, AppHelper.getDicCount(app));
        assertEquals(1, AppHelper.getAppSetting(app));
        AppHelper.setAdCount(app, 5);
        AppHelper.setDicCount(app, 7);
        assertEquals(5, AppHelper.getAdCount(app));
        assertEquals(7, AppHelper.getDicCount(app));

        PrefsHelper prefs = new PrefsHelper(app);
        assertEquals(1.5f, prefs.getFloat("size", 1.5f), 0);
        assertFalse(prefs.getBoolean("on"));
        prefs.putFloat("size", 2.25f);
        prefs.putBoolean("on", true);
        // A new PrefsHelper reads back what another instance stored, so the values are persisted
        // rather than held in one object.
        assertEquals(2.25f, new PrefsHelper(app).getFloat("size", 1.5f), 0);
        assertTrue(new PrefsHelper(app).getBoolean("on"));
    }

    @Test
    public void downloadedFontIsUsedOnlyAtExactly13532KiB() throws Exception {
        String bundled = "fonts/UrduFont.ttf";
        // With no file in the data dir, the bundled asset is used.
        assertEquals(bundled, family());
        try (RandomAccessFile r = new RandomAccessFile(new File(app.getApplicationInfo().dataDir, "JNNFont.ttf"), "rw")) {
            // The downloaded file is accepted only at exactly 13532 * 1024 bytes. One byte short,
            // or one KiB over, falls back to the bundled font.
            r.setLength(13532L * 1024);
            assertEquals("JNNFont.ttf", family());
            r.setLength(13532L * 1024 - 1);
            assertEquals(bundled, family());
            r.setLength(13533L * 1024);
            assertEquals(bundled, family());
        }
    }

    private String family() {
        // The Robolectric shadow records which file the Typeface came from, and the test reads
        // that back as the family name.
        return ((ShadowTypeface) Shadow.extract(AppHelper.loadJnnFont(app))).getFontDescription().getFamilyName();
    }

    @Test
    public void shareTextStartsAChooserForPlainText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // shareText must wrap a plain-text ACTION_SEND intent in a chooser instead of starting it
        // directly.
        AppHelper.shareText(activity, "subject", "body");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linkifyMakesEachMatchAClickableSpanForItsListener() {
        TextView view = new TextView(app);
        view.setText("a good big, good day");
        List<String> clicked = new ArrayList<>();
        new TextLinkifier()
                .addRule(Pattern.compile("good"), null, clicked::add)
                .addRule(Pattern.compile("big"), null, w -> clicked.add(w.toUpperCase()))
                .linkify(view);
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) view.getText();
        // Linkifying adds spans but must not change the text.
        assertEquals("a good big, good day", text.toString());
        List<String> ranges = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            ranges.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
            span.onClick(view);
        }
        Collections.sort(ranges);
        Collections.sort(clicked);
        // Each entry is a start-end offset pair: "good" at 2-6 and 12-16, "big" at 7-10. getSpans
        // returns spans in no fixed order, which is why both lists are sorted; as strings, "12-16"
        // sorts first.
        assertEquals(List.of("12-16", "2-6", "7-10"), ranges);
        assertEquals(List.of("BIG", "good", "good"), clicked);
    }
}

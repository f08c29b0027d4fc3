/*
 * Tests how the first screen reacts to the text-to-speech init callback, which is fired by hand
 * through the shadow engine. SUCCESS while UK English is unavailable and ERROR each produce a
 * toast; once UK is available, SUCCESS sets that locale and shows nothing.
 */
package app.dictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import support.TestSupport;

/** Text to speech on the first screen: UK English, and the toasts when the device lacks it. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    @Test
    public void screenAsksForUkEnglishAndToastsWhenItIsMissing() {
        TestSupport.launch();
        // Launching the activity creates the engine; the test keeps its shadow to invoke the
        // listener directly.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // These toast texts are asserted exactly as the screen shows them.
        assertEquals("Your Device Is Not Missing TTS", ShadowToast.getTextOfLatestToast());
        engine.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("Your Device Is Missing TTS", ShadowToast.getTextOfLatestToast());

        // Toasts are reset so that the final null check proves that no new toast appeared.
        ShadowToast.reset();
        // Only after UK is made available does SUCCESS leave a language set.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.UK, engine.getCurrentLanguage());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

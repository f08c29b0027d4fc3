/*
 * Drives the mic button on the English screen under Robolectric. With activity checking on and no
 * recognizer registered, the screen must show a toast. Otherwise it starts a recognizer intent for
 * a result, and the returned phrases open a dialog. Picking one fills the search box and narrows
 * the list.
 */
package app.dictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.MainActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import support.TestSupport;

/** Speech input on the English screen: the recognizer, its absence, and picking a spoken word. */
@RunWith(RobolectricTestRunner.class)
public class EnglishSpeechInputTest {

    @Test
    public void micFillsTheBoxWithAPickedSpokenWord() {
        MainActivity activity = TestSupport.launch();
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        TextView box = root.findViewById(R.id.searchViewX);
        ListView list = root.findViewById(R.id.listViewX);
        TestSupport.idleUntil(() -> list.getAdapter() != null); // the first list ("a") is in
        // checkActivities(true) makes starting an intent with no matching activity fail, and the
        // screen reports that as no speech support.
        shadowOf(activity.getApplication()).checkActivities(true);
        root.findViewById(R.id.speak_btnX).performClick();
        assertEquals("Sorry! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).checkActivities(false);
        root.findViewById(R.id.speak_btnX).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Feeding the result back through the shadow calls the screen's result handler, as the
        // recognizer would.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("an apple", "apple"))));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listViews);
        // Both phrases are offered; position 1 picks "apple".
        assertEquals(2, choices.getAdapter().getCount());
        choices.performItemClick(null, 1, 1);

        assertEquals("apple", box.getText().toString());
        // The lookup after the box changes is asynchronous, so the test waits for the single
        // matching row.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("apple", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }
}

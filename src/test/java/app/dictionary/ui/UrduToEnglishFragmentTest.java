/*
 * Tests the Urdu-to-English screen through its own on-screen keyboard, its suggestion list and the
 * meaning dialog. Searches run off the main thread, so the helpers poll with TestSupport.idleUntil
 * until the list shows the expected words or gets a new adapter. The fields are built per test
 * instance, so each test starts on a freshly launched activity showing this screen.
 */
package app.dictionary.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eltefen.MainActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.AppHelper;
import app.db.DictionaryDbHelper;
import support.TestSupport;

/** The Urdu screen: its own keyboard, the suggestion list and the meaning dialog. */
@RunWith(RobolectricTestRunner.class)
public class UrduToEnglishFragmentTest {
    /**
     * Launches MainActivity, switches to the Urdu screen and keeps that fragment's root view; the
     * other fields look up views inside it.
     */
    private final View root = TestSupport.show(TestSupport.launch(), R.id.btn_ur_en).requireView();
    private final TextView box = root.findViewById(R.id.searchView2);
    private final ListView list = root.findViewById(R.id.listView2);

    private void click(int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Keys are looked up by their resource names b1, b2 and so on; the test covers b1 through b41.
     */
    private View key(int n) {
        return root.findViewById(root.getResources().getIdentifier("b" + n, "id", root.getContext().getPackageName()));
    }

    /**
     * Rebuilds the adapter's rows on every poll until they equal the expected words, then returns
     * what it last saw. Calling getView for each position includes rows that are off screen, and
     * the cast assumes each row is itself a TextView.
     */
    private List<String> words(String... expected) {
        List<String> shown = new ArrayList<>();
        TestSupport.idleUntil(() -> {
            shown.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
                shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
            return shown.equals(List.of(expected));
        });
        return shown;
    }

    /**
     * Waits until the list holds a different adapter object, so each key's search result is shown
     * before the next key is pressed.
     */
    private void press(int n) {
        Object before = list.getAdapter();
        key(n).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() != before);
    }

    private Dialog tap(int position) {
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void keyboardTypesDeletesAndShifts() {
        for (int n = 1; n <= 41; n++) {
            box.setText("");
            // Each key's tag holds the single letter that it types into an empty box.
            String letter = (String) key(n).getTag();
            assertEquals(1, letter.length());
            key(n).performClick();
            assertEquals(letter, box.getText().toString());
        }
        box.setText("");
        key(1).performClick();
        // Keys 1 and 3 together type "اب".
        key(3).performClick();
        assertEquals("اب", box.getText().toString());
        click(R.id.space);
        assertEquals("اب ", box.getText().toString());
        // The first backspace removes the space and the second removes ب.
        click(R.id.backspace);
        click(R.id.backspace);
        assertEquals("ا", box.getText().toString());

        View first = root.findViewById(R.id.isInvisible), second = root.findViewById(R.id.toInvisible);
        // Shift swaps two key rows: one becomes GONE while the other becomes VISIBLE, and a second
        // press swaps them back.
        click(R.id.shift);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        click(R.id.shift);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void onlyTheLatestSearchIsShownAndNoneAfterTheScreenIsLeft() throws Exception {
        // Before anything is typed, the list shows all four words.
        words("اب", "ابر", "اچھا", "انسان");
        Fragment screen = FragmentManager.findFragment(root);
        // The ابز lookup is held back while the box moves on to اب; when it is released late, it
        // must not replace the اب list or hide it.
        TestSupport.HeldLookups held = TestSupport.holdLookups(screen, "dictionaryDb", "ابز");
        box.setText("ابز");
        box.setText("اب");
        words("اب", "ابر");
        held.release();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The dialog for position 1 belongs to ابر, which shows that the list is still the اب
        // result.
        assertEquals("ابر", text(tap(1), R.id.meansUrToEn));

        // The same held lookup is released after the screen is left; this part passes as long as
        // nothing throws.
        held = TestSupport.holdLookups(screen, "dictionaryDb", "ابز");
        box.setText("ابز");
        TestSupport.show((MainActivity) screen.requireActivity(), R.id.btn_history);
        held.release();
    }

    @Test
    public void suggestionsOpenTheMeaningDialog() {
        Context ctx = root.getContext();
        // words() returns the matching list, so the equality check is a second guard.
        assertEquals(List.of("اب", "ابر", "اچھا", "انسان"), words("اب", "ابر", "اچھا", "انسان"));
        press(1); // each key's list is shown before the next key
        press(3);
        assertEquals(List.of("اب", "ابر"), words("اب", "ابر"));

        // Key 17 makes the box read ابز, which matches nothing, so the list is hidden and a toast
        // names the word.
        key(17).performClick();
        TestSupport.idleUntil(() -> list.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("ابز " + ctx.getString(R.string.notext), ShadowToast.getTextOfLatestToast().trim());

        click(R.id.btn_erase);
        words("اب", "ابر", "اچھا", "انسان");
        assertEquals(View.VISIBLE, list.getVisibility());
        Dialog dialog = tap(0);
        // The dialog shows the English meaning in `wordUrToEn` and the Urdu headword in
        // `meansUrToEn`.
        assertEquals("now", text(dialog, R.id.wordUrToEn));
        assertEquals("اب", text(dialog, R.id.meansUrToEn));

        dialog.findViewById(R.id.speakMeaningsUrToEn).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("now", shadowOf(tts).getLastSpokenText());

        // A separate helper on the same database file checks what the dialog stored.
        DictionaryDbHelper db = new DictionaryDbHelper(ctx, "enurdudic.db");
        db.openDatabase();
        dialog.findViewById(R.id.favUrToEn).performClick();
        // The toast starts with the word and the Urdu full stop "۔" and then the string resource;
        // the favourite is stored with code 1.
        assertEquals("اب۔ " + ctx.getString(R.string.added_ur), ShadowToast.getTextOfLatestToast());
        assertEquals("اب", db.getFavourites().get(0).getWord());
        assertEquals(1, db.getFavourites().get(0).getDicCode());
        dialog.findViewById(R.id.favUrToEn).performClick();
        assertEquals("اب۔ " + ctx.getString(R.string.removed_ur), ShadowToast.getTextOfLatestToast());
        assertTrue(db.getFavourites().isEmpty());

        int ads = AppHelper.getAdCount(ctx);
        // Closing the dialog raises the ad counter by one.
        dialog.findViewById(R.id.cancelUrToEn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ads + 1, AppHelper.getAdCount(ctx));

        dialog = tap(2);
        assertEquals("1. good\n2. fine\n", text(dialog, R.id.wordUrToEn));
        assertEquals("اچھا", text(dialog, R.id.meansUrToEn));
        // Each tap also records history, newest first: اچھا and then the earlier اب, both with
        // type 1.
        assertEquals("اچھا", db.getHistory().get(0).getWord());
        assertEquals("اب", db.getHistory().get(1).getWord());
        assertEquals(1, db.getHistory().get(0).getType());
        assertEquals(1, db.getHistory().get(1).getType());
        // Closes the helper opened in this test.
        db.close();
    }
}

/*
 * Robolectric tests for the history screen, driven through the real MainActivity. The open()
 * overload writes three words into the database, launches the activity and switches to the history
 * or favourites screen. rows() then reads what the ListView actually draws. The static helpers
 * take their activity, list or database as arguments instead of using the test's fields. Each test
 * gets a new instance, so each gets its own `db` helper, and open() must run before the `activity`
 * and `list` fields are used.
 */
package app.dictionary.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.DetailActivity;
import com.eltefen.MainActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppHelper;
import app.db.DictionaryDbHelper;
import support.TestSupport;

/** The history screen: newest-first list, search box, entry taps, the Urdu entry's dialog, clearing, speech input. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    private MainActivity activity;
    private ListView list;
    /**
     * Built on the Robolectric application; a test that seeds extra rows (as the Urdu-dialog test
     * does) writes through this helper before calling open().
     */
    private final DictionaryDbHelper db = new DictionaryDbHelper(RuntimeEnvironment.getApplication(), "enurdudic.db");

    /**
     * Fills the two fields that every non-static test reads; tests that need extra rows must add
     * them before this call, because the screen loads its list at launch.
     */
    private void open() {
        activity = open(db, false);
        list = activity.findViewById(R.id.listView1);
    }

    /** Seeds good (0), اچھا (1), book (0) into history or favourites, then opens that screen. */
    static MainActivity open(DictionaryDbHelper db, boolean fav) {
        // The database is opened before any insert; the words go in as good, then اچھا, then book,
        // so a newest-first list shows book, اچھا, good.
        db.openDatabase();
        for (String w : new String[]{"good", "اچھا", "book"}) {
            // The Urdu word is stored with code 1 and the English words with code 0; the
            // Urdu-dialog test relies on that difference.
            if (fav) db.addToFavourites(w, w.equals("اچھا") ? 1 : 0);
            else db.addToHistory(w, w.equals("اچھا") ? 1 : 0);
        }
        // Launched only after seeding, so the screen's first load already sees the three rows.
        MainActivity activity = TestSupport.launch();
        TestSupport.show(activity, fav ? R.id.btn_favourites : R.id.btn_history);
        return activity;
    }

    /** The rows the ListView shows after the looper has run its layout pass. */
    static List<String> rows(ListView list) {
        // Runs pending main-looper work first; getChildAt only sees rows that a layout pass has
        // created.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.Words);
            // Uses the `Words` label when the row has one and falls back to `Wordsfv` otherwise; a
            // row with neither would throw here.
            rows.add(String.valueOf((t != null ? t : (TextView) list.getChildAt(i).findViewById(R.id.Wordsfv)).getText()));
        }
        return rows;
    }

    @Test
    public void listsNewestFirstFiltersAndOpensEnglishEntries() {
        open();
        // Expected order is the reverse of insertion order.
        assertEquals(Arrays.asList("book", "اچھا", "good"), rows(list));
        EditText search = activity.findViewById(R.id.searchView1);
        // Upper-case "OO" still matches book and good, so the filter ignores case; the Urdu word
        // drops out.
        search.setText("OO");
        // Checks the adapter count as well as the drawn rows, so a filter that only hides views
        // would fail.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("book", "good"), rows(list));
        // The erase button clears the search and brings back the full list.
        activity.findViewById(R.id.btn_erase).performClick();
        assertEquals(Arrays.asList("book", "اچھا", "good"), rows(list));

        // Position 0 is book, an English entry with code 0, so the tap opens DetailActivity with
        // the word in the "word" extra.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("book", started.getStringExtra("word"));
    }

    @Test
    public void urduEntryDialogSpeaksTogglesFavouriteAndCloses() {
        // دن goes in before open() seeds the other three, so the list reads book, اچھا, good, دن
        // and دن sits at position 3.
        db.openDatabase();
        db.addToHistory("دن", 1);
        open();
        // Position 1 is اچھا, the code-1 entry, which opens a dialog instead of a new activity.
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView meanings = dialog.findViewById(R.id.hisWord);
        // Meanings are numbered one per line, each followed by a newline, including the last.
        assertEquals("1. good\n2. fine\n", meanings.getText().toString());
        assertEquals("اچھا", ((TextView) dialog.findViewById(R.id.hisMean)).getText().toString());

        dialog.findViewById(R.id.hisSpeak).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The speak button reads the meanings text, not the Urdu headword.
        assertEquals("1. good\n2. fine\n", shadowOf(tts).getLastSpokenText());

        dialog.findViewById(R.id.hisFavourite).performClick();
        assertEquals("اچھا is Added to favourite list", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favourite_yellow,
                shadowOf(dialog.findViewById(R.id.hisFavourite).getBackground()).getCreatedFromResId());
        // The favourite keeps the Urdu dictionary code 1 from the history row.
        assertEquals(1, db.getFavourites().get(0).getDicCode());
        // A second press removes the word from favourites again.
        dialog.findViewById(R.id.hisFavourite).performClick();
        assertFalse(db.isFavourite("اچھا"));

        int ads = AppHelper.getAdCount(activity);
        // Cancelling closes the dialog and raises the ad counter by exactly one.
        dialog.findViewById(R.id.hisCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ads + 1, AppHelper.getAdCount(activity));

        // No stored meaning: no dialog.
        list.performItemClick(null, 3, 3);
        // دن has no stored meaning, so the latest dialog is still the earlier one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void clearAsksThenEmptiesListAndTable() {
        open();
        // Clearing first asks for confirmation; the positive button of that AlertDialog does the
        // work.
        activity.findViewById(R.id.toClear).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the drawn rows and the adapter are empty, and so is the history table itself.
        assertEquals(Arrays.asList(), rows(list));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(db.getHistory().isEmpty());

        // With nothing left to clear, the button shows a toast instead of the dialog.
        activity.findViewById(R.id.toClear).performClick();
        assertEquals("No Records Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speechResultFillsSearchBox() {
        open();
        speech(activity, R.id.hisMic, "good");
        assertEquals("good", ((EditText) activity.findViewById(R.id.searchView1)).getText().toString());
        // The recognised phrase also filters the list, leaving only good.
        assertEquals(Arrays.asList("good"), rows(list));
    }

    /** Presses the mic, answers with "book" and the given phrase, picks the phrase; then presses it with no recognizer. */
    static void speech(MainActivity activity, int mic, String phrase) {
        // The shadow records started activities and lets the test deliver their results.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(mic).performClick();
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // Two results come back, so the screen shows a picker; position 1 is the given phrase, and
        // "book" is only a distractor.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("book", phrase))));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listViews);
        choices.performItemClick(null, 1, 1);

        // With checkActivities on, starting an intent that no registered activity handles fails,
        // so the second mic press finds no recognizer and the screen shows its "not supported"
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(mic).performClick();
        assertEquals("Sorry! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
    }
}

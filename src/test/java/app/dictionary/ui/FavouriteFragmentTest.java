/*
 * Each test gets an activity from HistoryFragmentTest.open with the favourites flag set. Its list
 * holds "book", an Urdu entry and "good", newest first. One test deletes a row, filters, clears
 * the filter and opens an English entry in DetailActivity. Another taps Urdu entries, which open a
 * dialog of stored meanings instead of DetailActivity. The last fills the search box by speech.
 */
package app.dictionary.ui;

import static app.dictionary.ui.HistoryFragmentTest.open;
import static app.dictionary.ui.HistoryFragmentTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.db.DictionaryDbHelper;

/** The favourites screen: newest-first list, row delete, search box, entry taps, speech input. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteFragmentTest {
    private final DictionaryDbHelper db = new DictionaryDbHelper(RuntimeEnvironment.getApplication(), "enurdudic.db");
    /**
     * JUnit builds these fields for each test, so every test starts with its own freshly opened
     * activity and rows.
     */
    private final MainActivity activity = open(db, true);
    private final ListView list = activity.findViewById(R.id.favListView);

    @Test
    public void listsNewestFirstDeletesFiltersAndOpensEnglishEntries() {
        assertEquals(asList("book", "اچھا", "good"), rows(list));
        // The row's delete control removes the favourite from the database as well as from the
        // list.
        list.getChildAt(0).findViewById(R.id.listFav).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(asList("اچھا", "good"), rows(list));
        assertFalse(db.isFavourite("book"));

        ((EditText) activity.findViewById(R.id.favSearchView)).setText("OO");
        assertEquals(asList("good"), rows(list));
        activity.findViewById(R.id.btn_erase).performClick();
        assertEquals(asList("اچھا", "good"), rows(list));

        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("good", started.getStringExtra("word"));
    }

    @Test
    public void urduEntriesShowMeaningsInTheWordView() {
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An Urdu favourite with several meanings lists them numbered, each on its own line ending
        // in a newline, and shows the Urdu word in the meaning view.
        assertEquals("1. good\n2. fine\n", ((TextView) dialog.findViewById(R.id.favDialogWord)).getText().toString());
        assertEquals("اچھا", ((TextView) dialog.findViewById(R.id.favDialogMeans)).getText().toString());
        dialog.findViewById(R.id.favCancel).performClick();

        // One meaning: the English one in the word view, which the speak button reads.
        db.addToFavourites("کتاب", 1);
        ((FavouriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refreshFavourites();
        // The favourite just added is the newest, so it is now at position 0.
        list.performItemClick(null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("book", ((TextView) dialog.findViewById(R.id.favDialogWord)).getText().toString());
        assertEquals("کتاب", ((TextView) dialog.findViewById(R.id.favDialogMeans)).getText().toString());
        dialog.findViewById(R.id.favSpeak).performClick();
        // The speak button reads the text of the word view, which here is the English meaning.
        assertEquals("book", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // No stored meaning: no dialog.
        db.addToFavourites("دن", 1);
        ((FavouriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refreshFavourites();
        list.performItemClick(null, 0, 0);
        // The latest dialog is still the earlier one, so this tap opened nothing.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void speechResultFillsSearchBox() {
        // HistoryFragmentTest.speech returns "good" as the recognizer's result for the favourites
        // mic.
        HistoryFragmentTest.speech(activity, R.id.favMic, "good");
        assertEquals("good", ((EditText) activity.findViewById(R.id.favSearchView)).getText().toString());
        assertEquals(asList("good"), rows(list));
    }
}

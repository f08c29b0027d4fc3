/*
 * Tests DetailActivity, each activity being built with a word in the "word" extra over databases
 * installed before every test. The checks cover the four sections (Urdu, thesaurus, synonyms,
 * antonyms) with empty cards hidden, link taps that redraw the page with back stepping to the
 * earlier word, the favourite button, sharing and speech, and the text-size dialog. The ad counter
 * is traced in numbers through link and back steps.
 */
package com.eltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.core.AppHelper;
import app.db.DictionaryDbHelper;
import java.util.Locale;

import support.TestSupport;

/** The word page: its four sections, links and back, favourite, share and speech, text size, the ad count. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each page and the direct synonyms.db write below work on the
        // installed files.
        TestSupport.installDatabases(app);
    }

    @Test
    public void pageShowsEachSectionAndHidesEmptyOnes() {
        DetailActivity a = open("good");
        // Each section starts with its title line and a blank line; Urdu meanings follow one per
        // line.
        assertEquals("Good\n\nاچھا\nعمدہ", text(a, R.id.tvUrduT));
        assertEquals("Thesaurus\n\nDefinition\n\n1. having the right qualities\nExample: a good book\n"
                + "2. morally right\n", text(a, R.id.tvThrT));
        assertEquals("Synonyms\n\nadjective\nfine, excellent\nnoun\nvirtue\nmerit\n\ndecent\n\n\nCognate\n\n"
                + "goodness, goodwill.", text(a, R.id.tvSysT));
        assertEquals("Antonyms\n\nbad, evil, poor.", text(a, R.id.tvAntT));
        assertTitle(a, "good");

        // Lists stored without a closing line break still end before the next label.
        SQLiteDatabase synonyms = SQLiteDatabase.openDatabase(app.getDatabasePath("synonyms.db").getPath(), null, 0);
        synonyms.execSQL("INSERT INTO synonyms (word, type, synonym) VALUES ('nice', 'ad', 'pleasant'), ('nice', 'n', 'kindness')");
        synonyms.close();
        // Even without trailing newlines in the stored values, each list still ends on its own
        // line.
        assertEquals("Synonyms\n\nadjective\npleasant\nnoun\nkindness", text(open("nice"), R.id.tvSysT));

        // "water" has only an Urdu entry, so the other three cards are gone.
        a = open("water");
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardViewUrduT).getVisibility());
        for (int card : new int[]{R.id.cardViewThrT, R.id.cardViewSysT, R.id.cardViewAntT}) {
            assertEquals(View.GONE, a.findViewById(card).getVisibility());
        }
    }

    @Test
    public void linkRedrawsThePageBackReturnsThenClosesAndEveryFourthStepShowsTheAd() {
        // The counter starts at 3: the link step takes it to 4, the first back to 1 and the
        // closing back to 2.
        AppHelper.setAdCount(app, 3);
        DetailActivity a = open("good");
        // The link for "book" sits inside the thesaurus text.
        tap(a, R.id.tvThrT, "book");
        assertTitle(a, "book");
        assertTrue(text(a, R.id.tvSysT).contains("noun, verb\nvolume\nreserve"));
        assertEquals(View.GONE, a.findViewById(R.id.cardViewAntT).getVisibility());
        assertEquals(4, AppHelper.getAdCount(app));

        // While an earlier word exists, back redraws that word instead of closing.
        a.onBackPressed();
        assertTitle(a, "good");
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardViewAntT).getVisibility());
        assertFalse(a.isFinishing());
        assertEquals(1, AppHelper.getAdCount(app));

        // With no earlier word left, back finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(2, AppHelper.getAdCount(app));
    }

    @Test
    public void favouriteTogglesTheSearchedWord() {
        DetailActivity a = open("good");
        // After following a link, the button still toggles the word the page was opened with,
        // stored with code 0.
        tap(a, R.id.tvThrT, "book");
        FloatingActionButton fab = a.findViewById(R.id.savedWords);
        DictionaryDbHelper db = new DictionaryDbHelper(app, "enurdudic.db");
        db.openDatabase();

        fab.performClick();
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("good", db.getFavourites().get(0).getWord());
        assertEquals(0, db.getFavourites().get(0).getDicCode());
        // The button's icon shows the favourite state.
        assertEquals(R.drawable.ic_action_important, shadowOf(fab.getDrawable()).getCreatedFromResId());

        fab.performClick();
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertFalse(db.isFavourite("good"));
        assertEquals(R.drawable.ic_action_not_important, shadowOf(fab.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsThePageAndSpeakSaysTheWord() {
        DetailActivity a = open("good");
        a.findViewById(R.id.share).performClick();
        // Share starts a chooser wrapping an intent whose EXTRA_TEXT carries the page, including
        // the Urdu meaning and the antonyms.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String sent = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("عمدہ") && sent.contains("Antonyms\n\nbad, evil, poor."));

        tap(a, R.id.tvThrT, "book");
        // After the link, this menu item speaks the current word, "book".
        menu(a, R.id.share_detail);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("book", shadowOf(tts).getLastSpokenText());

        // The voice accent setting: 1 (the default) is UK English, any other value US English.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Calling the init listener again applies the accent setting as it stands at that moment.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());
        // "AppSetting" in the "MyAppFile" preferences holds the accent; 2 selects US.
        a.getSharedPreferences("MyAppFile", 0).edit().putInt("AppSetting", 2).commit();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void textSizeDialogPreviewsSavesAndResets() {
        DetailActivity a = open("good");
        // Body text takes _10ssp plus the slider value, and the Urdu section adds _3ssp on top.
        float base = a.getResources().getDimension(R.dimen._10ssp);
        Dialog dialog = sizeDialog(a);
        ((SeekBar) dialog.findViewById(R.id.change_font_size_sb)).setProgress(10);
        assertEquals(base + 10, textView(a, R.id.tvThrT).getTextSize(), 0.01);
        assertEquals(base + 10 + a.getResources().getDimension(R.dimen._3ssp),
                textView(a, R.id.tvUrduT).getTextSize(), 0.01);
        // OK closes the dialog and saves the body size under "text_size" in the default
        // preferences.
        dialog.findViewById(R.id.ok_font).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(base + 10, PreferenceManager.getDefaultSharedPreferences(app).getFloat("text_size", 0), 0.01);

        // A new page reads the saved size back.
        a = open("good");
        assertEquals(base + 10, textView(a, R.id.tvThrT).getTextSize(), 0.01);
        // Reset sets both the view and the preference to _11ssp.
        sizeDialog(a).findViewById(R.id.reset_font).performClick();
        float reset = a.getResources().getDimension(R.dimen._11ssp);
        assertEquals(reset, textView(a, R.id.tvThrT).getTextSize(), 0.01);
        assertEquals(reset, PreferenceManager.getDefaultSharedPreferences(app).getFloat("text_size", 0), 0.01);
    }

    private DetailActivity open(String word) {
        // setup() runs the full lifecycle, so views, the menu and the speech engine exist before
        // the checks.
        return Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("word", word)).setup().get();
    }

    private static TextView textView(DetailActivity a, int id) {
        return a.findViewById(id);
    }

    private static String text(DetailActivity a, int id) {
        return textView(a, id).getText().toString();
    }

    private static void assertTitle(DetailActivity a, String word) {
        assertEquals(word, ((Toolbar) a.findViewById(R.id.toolbarX)).getTitle().toString());
        // The page sets the same title on the toolbar and on the collapsing toolbar.
        assertEquals(word, ((CollapsingToolbarLayout) a.findViewById(R.id.collapsing_toolbarX)).getTitle().toString());
    }

    /** Taps the link span over the first whole occurrence of word in the view. */
    private static void tap(DetailActivity a, int id, String word) {
        TextView view = textView(a, id);
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Compares the text that each span covers, so only a whole-word link matches.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(word)) {
                span.onClick(view);
                return;
            }
        }
        // Fails with the whole text when the word has no link.
        throw new AssertionError("no link " + word + " in " + text);
    }

    private static void menu(DetailActivity a, int item) {
        // Runs pending main-looper work so the toolbar's menu holds its items before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The handler is called directly with the toolbar's menu item, without touching the view.
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbarX)).getMenu().findItem(item));
    }

    private static Dialog sizeDialog(DetailActivity a) {
        menu(a, R.id.text_size);
        // The text-size dialog opened from the menu is the latest dialog.
        return ShadowDialog.getLatestDialog();
    }
}

/*
 * Shows one word's entry from four bundled databases (dictionary meaning, thesaurus, synonyms and
 * antonyms), each in a card that is hidden when empty. onCreate takes the word from the intent's
 * "word" extra as searchWord, wires the views and database helpers, then renders it; showWord
 * rebuilds every card through the build*Text methods, which shareWord reuses as plain text. Words
 * in the three English cards are links that re-render the screen for the tapped word, tracked in
 * currentWord, and back or up returns to searchWord before finishing. Each navigation step
 * advances a stored counter that shows an interstitial ad every fourth time, and a dialog resizes
 * and saves the text size.
 */
package com.eltefen;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.core.AppHelper;
import app.core.DictionaryFiles;
import app.core.PrefsHelper;
import app.core.TextLinkifier;
import app.db.DictionaryDbHelper;
import app.model.Antonym;
import app.model.Synonym;
import app.model.Thesaurus;
import app.model.WordMeaning;

public class DetailActivity extends BaseActivity {

    /**
     * currentWord is the word on screen and changes with link taps; searchWord is the word the
     * activity was opened with and stays fixed.
     */
    private String currentWord = "", searchWord;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView urduView, thesaurusView, synonymsView, antonymsView;
    private FloatingActionButton favoriteButton;
    private InterstitialAd interstitialAd;
    /**
     * Pixel size picked in the font dialog. It stays 0 until the slider moves or reset is pressed
     * in this activity instance.
     */
    private float fontSize = 0;
    private Typeface urduTypeface, englishTypeface;
    private PrefsHelper settings;

    private TextToSpeech speech;

    /**
     * One helper per database file. Each build method reopens its helper on every render, and
     * onDestroy closes all four.
     */
    private DictionaryDbHelper dictionaryDb;
    private DictionaryDbHelper antonymsDb;
    private DictionaryDbHelper synonymsDb;
    private DictionaryDbHelper thesaurusDb;

    /**
     * Only a successful load stores the ad in interstitialAd. The dismissal callback clears the
     * field and requests the next ad, so after each shown ad a fresh one is already loading for
     * the next showAdOrCount.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        DetailActivity.this.interstitialAd = interstitialAd;
                        DetailActivity.this.interstitialAd
                                .setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        DetailActivity.this.interstitialAd = null;
                                        DetailActivity.this.loadInterstitialAd();
                                    }
                                });
                    }
                });
    }

    /**
     * Turns every run of word characters in the view's current text into a link. A click makes
     * that word current, re-renders all cards and the title for it, and counts one step toward the
     * next ad; showWord calls this after each setText.
     */
    private void linkWords(TextView view) {
        String pattern = "(\\w+)";

        TextLinkifier linkifier = new TextLinkifier();

        // add rule that applies to pattern specified
        linkifier.addRule(Pattern.compile(pattern), null,
                new TextLinkifier.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String clickedText) {
                        currentWord = clickedText;
                        showWord(currentWord);
                        setActionBarTitle(currentWord);
                        showAdOrCount();
                    }
                });
        // apply the linkify rule to a TextView
        linkifier.linkify(view);
    }

    /**
     * Sizes are in pixels, and the Urdu card gets the _3ssp dimension added on top. For example, a
     * 30 px base with a 6 px extra gives 36 px Urdu text while the other three cards stay at 30
     * px.
     */
    private void applyTextSize(float textSize) {
        urduView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + getResources().getDimension(R.dimen._3ssp));
        thesaurusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        synonymsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        antonymsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Back and up both land here. After link navigation (currentWord differs from searchWord) the
     * original word is shown again and made current; otherwise the activity finishes. Either way
     * the step counts toward the ad counter.
     */
    private void finishOrReset() {
        if (!searchWord.equals(currentWord)) {
            showWord(searchWord);
            setActionBarTitle(searchWord);
            currentWord = searchWord;
        } else {
            finish();
        }
        showAdOrCount();
    }

    /**
     * Maps each abbreviation to its full name, skips unknown ones, and prefixes every name with ",
     * ", then strips the first prefix. Example: ["n", "v"] builds ", noun, verb" and returns
     * "noun, verb". Null, empty or all-unknown input returns "". Matching is exact, so " v" with a
     * leading space is skipped.
     */
    private String expandPartsOfSpeech(List<String> pos) {
        String result = "";
        if (pos != null && !pos.isEmpty()) {
            for (String shortForm : pos) {
                switch (shortForm) {
                    case "n":
                        result += ", noun";
                        break;
                    case "pl":
                        result += ", plural";
                        break;
                    case "sing":
                        result += ", singular";
                        break;
                    case "a":
                        result += ", adverb";
                        break;
                    case "ad":
                        result += ", adjective";
                        break;
                    case "prep":
                        result += ", preposition";
                        break;
                    case "interj":
                        result += ", interjection";
                        break;
                    case "conj":
                        result += ", conjunction";
                        break;
                    case "pron":
                        result += ", pronoun";
                        break;
                    case "v":
                        result += ", verb";
                }
            }
            if (!result.isEmpty()) {
                return result.replaceFirst(", ", "");
            }
        }
        return result;
    }

    /**
     * Returns the saved pixel size, or the _11ssp dimension when nothing has been saved; reset in
     * the font dialog saves that same default.
     */
    private float loadTextSize() {
        return settings.getFloat("text_size", getResources().getDimension(R.dimen._11ssp));
    }

    /**
     * Chooses the icon from the database's favourite flag for the word. The button is hidden
     * before the drawable changes and shown again afterwards.
     */
    private void updateFavoriteIcon(String word) {
        if (dictionaryDb.isFavourite(word)) {
            favoriteButton.hide();
            favoriteButton.setImageDrawable(
                    ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_action_important));
        } else {
            favoriteButton.hide();
            favoriteButton.setImageDrawable(
                    ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_action_not_important));
        }
        favoriteButton.show();
    }

    private void saveTextSize(float textSize) {
        settings.putFloat("text_size", textSize);
    }

    /**
     * Builds all four sections before touching any view. A card is shown only when its text is
     * longer than one character; the builders return an empty builder when there are no rows, so
     * those cards become GONE.
     */
    private void showWord(String word) {
        SpannableStringBuilder dictionaryText = buildDictionaryText(word);
        SpannableStringBuilder thesaurusText = buildThesaurusText(word);
        SpannableStringBuilder synonymsText = buildSynonymsText(word);
        SpannableStringBuilder antonymText = buildAntonymsText(word);

        if (dictionaryText.length() > 1) {
            findViewById(R.id.cardViewUrduT).setVisibility(View.VISIBLE);
            urduView.setText(dictionaryText);
        } else {
            findViewById(R.id.cardViewUrduT).setVisibility(View.GONE);
        }

        if (thesaurusText.length() > 1) {
            findViewById(R.id.cardViewThrT).setVisibility(View.VISIBLE);
            thesaurusView.setText(thesaurusText);
            linkWords(thesaurusView);
        } else {
            findViewById(R.id.cardViewThrT).setVisibility(View.GONE);
        }

        if (synonymsText.length() > 1) {
            findViewById(R.id.cardViewSysT).setVisibility(View.VISIBLE);
            synonymsView.setText(synonymsText);
            linkWords(synonymsView);
        } else {
            findViewById(R.id.cardViewSysT).setVisibility(View.GONE);
        }

        if (antonymText.length() > 1) {
            findViewById(R.id.cardViewAntT).setVisibility(View.VISIBLE);
            antonymsView.setText(antonymText);
            linkWords(antonymsView);
        } else {
            findViewById(R.id.cardViewAntT).setVisibility(View.GONE);
        }
    }

    /**
     * Lists antonyms under a bold header and a spacer line as "a, b, c.", with a full stop after
     * the last entry. No rows gives an empty builder, which showWord hides.
     */
    private SpannableStringBuilder buildAntonymsText(String word) {
        List<Antonym> antonyms;
        antonymsDb.openDatabase();
        antonyms = antonymsDb.getAntonyms(word);
        if (antonyms.size() < 1) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(styledText("Antonyms\n",
                (int) getResources().getDimension(R.dimen._16ssp), Color.BLACK,
                true));
        stringBuilder.append(newLine(R.dimen._4sdp));

        for (int i = 0; i < antonyms.size(); i++) {
            stringBuilder.append(antonyms.get(i).getAntonym());
            if (i != antonyms.size() - 1) stringBuilder.append(", ");
            else stringBuilder.append(".");
        }
        return stringBuilder;
    }

    /**
     * onCreate calls this before it applies the two typefaces to the text views.
     */
    private void loadTypefaces() {
        urduTypeface = AppHelper.loadJnnFont(this);
        englishTypeface = AppHelper.getRobotFont(this);
    }

    /**
     * Each synonym row that has parts of speech adds a red label line from expandPartsOfSpeech,
     * followed by its blue synonym list. Rows without parts of speech are gathered into
     * nonPartOfSpeech and appended once after the loop.
     */
    private SpannableStringBuilder buildSynonymsText(String word) {
        List<Synonym> synonyms;
        synonymsDb.openDatabase();
        synonyms = synonymsDb.getSynonyms(word);
        if (synonyms.size() < 1) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(styledText("Synonyms\n",
                (int) getResources().getDimension(R.dimen._16ssp), Color.BLACK,
                true));
        stringBuilder.append(newLine(R.dimen._4sdp));

        Synonym tempSynonym;
        List<String> tempSplitList;
        String nonPartOfSpeech = "";
        for (int i = 0; i < synonyms.size(); i++) {
            tempSynonym = synonyms.get(i);
            if (!tempSynonym.getPartsOfSpeech().isEmpty()) {
                tempSplitList = Arrays.asList(tempSynonym.getPartsOfSpeech().split(","));
                // Each label starts a line, also after a list that ends without a line break.
                if (stringBuilder.charAt(stringBuilder.length() - 1) != '\n') stringBuilder.append("\n");
                stringBuilder.append(coloredText(expandPartsOfSpeech(tempSplitList), Color.RED));
                stringBuilder.append("\n");
                stringBuilder.append(coloredText(tempSynonym.getSynonyms(), Color.BLUE));
            } else
                nonPartOfSpeech = DictionaryFiles.concat(nonPartOfSpeech, ", ").append(tempSynonym.getSynonyms()).toString();
        }

        // Only the first ", " in the gathered text becomes a line break; later separators stay as
        // commas.
        if (!nonPartOfSpeech.isEmpty()) {
            stringBuilder.append(nonPartOfSpeech.replaceFirst(", ", "\n"));
        }

        List<Synonym> suggestions;
        suggestions = synonymsDb.getSynonymSuggestions(word);
        // Cognates appear only when there are at least two suggestions, and the loop starts at
        // index 1, so the first suggestion is left out. Example: suggestions [w, x, y] print "x,
        // y.".
        if (suggestions.size() > 1) {
            stringBuilder.append(styledText("\n\nCognate\n",
                    (int) getResources().getDimension(R.dimen._14ssp),
                    Color.RED, true));
            stringBuilder.append(newLine(R.dimen._4sdp));
            for (int i = 1; i < suggestions.size(); i++) {
                stringBuilder.append(coloredText(suggestions.get(i).getWord(), Color.BLACK));
                if (i != suggestions.size() - 1) stringBuilder.append(", ");
                else stringBuilder.append(".");
            }
        }
        return stringBuilder;
    }

    /**
     * A single newline whose text size is the given dimension, used as a vertical gap whose height
     * follows that dimension.
     */
    private SpannableStringBuilder newLine(int dimen) {
        return styledText("\n",
                (int) getResources().getDimension(dimen), Color.BLACK,
                true);
    }

    /**
     * str.length() requires a non-null str; an empty string yields an empty builder.
     */
    private SpannableStringBuilder coloredText(String str, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(color), 0,
                str.length(), 0);
        stringBuilder.append(spannableString);
        return stringBuilder;
    }

    /**
     * @param str       string to be formatted
     * @param textSize  font size of new text
     * @param foreColor fore color of new text span
     * @param isBold    true to make text as bold
     * @return modified text of {@link SpannableStringBuilder} type
     */
    private SpannableStringBuilder styledText(String str, int textSize, int foreColor,
                                              boolean isBold) {
        // All three spans cover the whole string. AbsoluteSizeSpan with an int size is in pixels,
        // which is why callers pass getDimension results cast to int.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);

        stringBuilder.setSpan(new ForegroundColorSpan(foreColor), 0,
                str.length(), 0);
        stringBuilder.setSpan(
                isBold ? new StyleSpan(Typeface.BOLD) :
                        new StyleSpan(Typeface.NORMAL), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(textSize), 0,
                str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * Lists rows under a "Thesaurus" header and a red "Definition" subheader. The loop increments
     * i inside the body so numbering starts at 1: rows [d1, d2] give "1. d1" and "2. d2", and each
     * row gets a red "Example:" line only when its example is non-empty.
     */
    private SpannableStringBuilder buildThesaurusText(String word) {
        List<Thesaurus> altMeanings;
        thesaurusDb.openDatabase();
        altMeanings = thesaurusDb.getThesaurus(word);
        if (altMeanings.size() < 1) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(styledText("Thesaurus\n",
                (int) getResources().getDimension(R.dimen._16ssp),
                Color.BLACK, true));
        builder.append(newLine(R.dimen._4sdp));
        builder.append(styledText("Definition\n",
                (int) getResources().getDimension(R.dimen._14ssp),
                Color.RED, true));
        builder.append(newLine(R.dimen._2sdp));

        Thesaurus thesaurus;

        for (int i = 0; i < altMeanings.size(); ) {
            thesaurus = altMeanings.get(i);
            builder.append(String.valueOf(++i))
                    .append(". ")
                    .append(thesaurus.getDefinition())
                    .append(coloredText(thesaurus.getExample().isEmpty() ? "" :
                            "\nExample: ", Color.RED))
                    .append(thesaurus.getExample())
                    .append("\n");
        }
        return builder;
    }

    /**
     * Sets the same title on the support action bar, the toolbar and the collapsing toolbar;
     * nothing changes when no action bar is set.
     */
    private void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            toolbar.setTitle(title);
            collapsingToolbar.setTitle(title);
        }
    }

    /**
     * The header is the word with its first letter upper-cased, so the word needs at least one
     * character once rows are found. Each meaning is parsed as HTML, using compact mode on API 24
     * and above and the single-argument call below that.
     */
    private SpannableStringBuilder buildDictionaryText(String word) {
        List<WordMeaning> meaningList;
        dictionaryDb.openDatabase();
        meaningList = dictionaryDb.findWordExact(word);
        if (meaningList.size() < 1) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(styledText(word.substring(0, 1).toUpperCase() + word.substring(1)
                + "\n", (int) getResources().getDimension(R.dimen._16ssp),
                Color.BLACK, true));
        builder.append(newLine(R.dimen._4sdp));

        for (int i = 0; i < meaningList.size(); i++) {
            WordMeaning meaning = meaningList.get(i);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                builder.append(Html.fromHtml(meaning.getMeaning()));
            } else {
                builder.append(Html.fromHtml(meaning.getMeaning(),
                        Html.FROM_HTML_MODE_COMPACT));
            }
        }
        return builder;
    }

    /**
     * Concatenates the four sections, with an extra newline between thesaurus and synonyms;
     * toString drops all spans. Each build method queries its database again instead of reusing
     * the visible text.
     */
    private void shareWord(String word) {
        SpannableStringBuilder spannableStringBuilder =
                buildDictionaryText(word);
        spannableStringBuilder.append(buildThesaurusText(word));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(buildSynonymsText(word));
        spannableStringBuilder.append(buildAntonymsText(word));
        AppHelper.shareText(this, "", spannableStringBuilder.toString());
    }

    @Override
    public void onBackPressed() {
        finishOrReset();
    }

    /**
     * The stored counter drives ads. Values not divisible by 4 are incremented; at a multiple of
     * 4, including a stored 0, the ad shows and the counter resets to 1. Example: a step at 3
     * stores 4, and the next step at 4 shows the ad and stores 1. If no ad is loaded at 4, the
     * counter stays at 4 and a load starts, so the next step tries again.
     */
    private void showAdOrCount() {
        int count = AppHelper.getAdCount(this);
        if (count % 4 == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                AppHelper.setAdCount(this, 1);
            } else {
                loadInterstitialAd();
            }
        } else {
            AppHelper.setAdCount(this, ++count);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is locked before super.onCreate and before the layout is set.
        AppHelper.lockOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eut_detail_dic);

        // Preferences and the first ad load come first; the typefaces load before the lines below
        // apply them to the views.
        settings = new PrefsHelper(this);
        loadInterstitialAd();
        collapsingToolbar = findViewById(R.id.collapsing_toolbarX);
        toolbar = findViewById(R.id.toolbarX);
        setSupportActionBar(toolbar);
        loadTypefaces();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        urduView = findViewById(R.id.tvUrduT);
        urduView.setTypeface(urduTypeface);
        thesaurusView = findViewById(R.id.tvThrT);
        synonymsView = findViewById(R.id.tvSysT);
        antonymsView = findViewById(R.id.tvAntT);

        thesaurusView.setTypeface(englishTypeface);
        synonymsView.setTypeface(englishTypeface);
        antonymsView.setTypeface(englishTypeface);
        dictionaryDb = new DictionaryDbHelper(this, "enurdudic.db");
        antonymsDb = new DictionaryDbHelper(this, "antonyms.db");
        synonymsDb = new DictionaryDbHelper(this, "synonyms.db");
        thesaurusDb = new DictionaryDbHelper(this, "thesaurus.db");
        // The "word" extra becomes searchWord for the life of the activity and is also the first
        // currentWord. It is rendered only after the views and all four helpers exist.
        searchWord = getIntent().getStringExtra("word");
        showWord(searchWord);
        setActionBarTitle(searchWord);
        currentWord = searchWord;
        // Share sends currentWord, so it follows link navigation; any exception while sharing is
        // swallowed.
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareWord(currentWord);
                } catch (Exception e) {
                }
            }
        });
        favoriteButton = findViewById(R.id.savedWords);
        // The favourite toggle acts on searchWord, not on a word reached through links, and
        // refreshes the icon after each change.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dictionaryDb.isFavourite(searchWord)) {
                    dictionaryDb.removeFavourite(searchWord);
                    updateFavoriteIcon(searchWord);
                    AppHelper.showToast(DetailActivity.this,
                            "Removed from favorite", Toast.LENGTH_SHORT);
                } else {
                    dictionaryDb.addToFavourites(searchWord
                            , 0);
                    updateFavoriteIcon(searchWord);
                    AppHelper.showToast(DetailActivity.this, "Added to favorite", Toast.LENGTH_SHORT);
                }
            }
        });
        // The init callback sets the voice locale: app setting 1 picks UK English and any other
        // value picks US English. The null check covers the callback arriving before the
        // constructor's result is assigned to speech.
        speech = new TextToSpeech(this, status -> {
            if (speech != null) {
                if (AppHelper.getAppSetting(DetailActivity.this) == 1)
                    speech.setLanguage(Locale.UK);
                else
                    speech.setLanguage(Locale.US);
            }
        });
        // Text size and the favourite icon are applied last, once every view and the dictionary
        // helper exist.
        applyTextSize(loadTextSize());
        updateFavoriteIcon(searchWord);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.eut_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Speech is stopped and released before the four database helpers are closed.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
        dictionaryDb.close();
        antonymsDb.close();
        synonymsDb.close();
        thesaurusDb.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            finishOrReset();
            return true;
        }
        // This item speaks currentWord aloud and flushes anything already queued. API levels
        // before 21 use the older speak overload, and any failure is ignored.
        if (item.getItemId() == R.id.share_detail) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    speech.speak(currentWord, TextToSpeech.QUEUE_FLUSH, null);
                else
                    speech.speak(currentWord, TextToSpeech.QUEUE_FLUSH, null, null);
            } catch (Exception e) {
            }
            return true;
        }
        if (item.getItemId() == R.id.text_size) {
            showFontSizeDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a title-less dialog whose slider adds 0 to 30 pixels to the _10ssp dimension and
     * applies the result live to all cards.
     */
    private void showFontSizeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // Without a layout inflater, no dialog is shown.
        if (layoutInflater != null) {
            final View dialogView = layoutInflater.inflate(R.layout.setting_dialog,
                    findViewById(R.id.dialog_root_element));
            TextView ok = dialogView.findViewById(R.id.ok_font),
                    reset = dialogView.findViewById(R.id.reset_font);
            SeekBar seekBar = dialogView.findViewById(R.id.change_font_size_sb);
            seekBar.incrementProgressBy(5);
            seekBar.setMax(30);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Example: progress 12 with a 26 px _10ssp gives 38 px. The size is applied at
                    // once but saved only by OK.
                    fontSize = progress + getResources().getDimension(R.dimen._10ssp);
                    applyTextSize(fontSize);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because fontSize is a field, 0 means neither the slider nor reset has been
                    // used since the activity started, and nothing is saved. Closing the dialog
                    // without OK keeps the on-screen size for this activity only.
                    if (fontSize != 0) saveTextSize(fontSize);
                    dialog.dismiss();
                }
            });

            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset restores and saves the same _11ssp default that loadTextSize falls
                    // back to.
                    fontSize = getResources().getDimension(R.dimen._11ssp);
                    saveTextSize(fontSize);
                    applyTextSize(fontSize);
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialogView);
            dialog.show();
        }
    }
}

/*
 * Provides an Urdu-to-English lookup screen driven by an on-screen Urdu keyboard. Letter keys
 * append their tag text to a search field whose system keyboard is suppressed. Each text change
 * calls searchWord, which queries the dictionary database on a background thread and posts the
 * suggestions back to a list. Tapping a suggestion records it in history, loads its definitions
 * and opens showMeaningDialog, where the meaning can be spoken through the shared TextToSpeech
 * engine and the word toggled as a favourite. Closing that dialog advances a stored counter that
 * shows an interstitial ad every fourth time. onCreateView must run first, because it creates the
 * engine, opens the database and wires the views that the lifecycle callbacks and click handlers
 * use.
 */
package app.dictionary.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.adapter.WordAdapter;
import androidx.core.content.ContextCompat;
import app.core.AppHelper;
import app.db.DictionaryDbHelper;
import app.model.WordMeaning;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own click listener for every keyboard key and as the init listener for the
 * TextToSpeech engine it creates, so onClick and onInit receive callbacks for views and services
 * this class owns.
 */
public class UrduToEnglishFragment extends Fragment implements TextToSpeech.OnInitListener, View.OnClickListener {
    /**
     * Holds the 41 letter keys that setupButtons fills from ids b1 to b41; its loop dereferences
     * every slot, so each id must exist in the inflated layout.
     */
    private final Button[] letterButtons = new Button[41];
    /**
     * The two keyboard pages the shift key swaps in onClick: whichever is visible becomes gone and
     * the other becomes visible.
     */
    private LinearLayout keyboardLayout;
    private LinearLayout alternateKeyboardLayout;
    private Button shiftButton;
    private EditText searchView;
    private ListView suggestionList;
    private Button backspaceButton;
    private TextToSpeech tts;
    /**
     * suggestions is read by the item click listener at tap time; meanings holds the definitions
     * of the word tapped last.
     */
    private List<WordMeaning> suggestions, meanings;
    /**
     * Incremented by each searchWord call that starts a query; a posted result is applied only if
     * its captured id still equals this value, so only the newest query reaches the list.
     */
    private int searchCount;
    private DictionaryDbHelper dictionaryDb;
    private InterstitialAd mInterstitialAd;
    /**
     * Favourite state of the word in the dialog opened last; it is set when that dialog opens and
     * flipped by its star button.
     */
    private boolean favourite;
    private Typeface typeface;
    /**
     * When true, the next non-empty searchWord call starts no query and clears the flag instead.
     */
    private boolean skipNextSearch;

    /**
     * Hides the soft keyboard and clears focus from whatever view holds it; from Android P on, the
     * window token comes from the activity's content root rather than from the focused view. Does
     * nothing if the fragment is detached or no view has focus.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                            getActivity().findViewById(android.R.id.content).getWindowToken() :
                            view.getWindowToken(), 0);
                }
                view.clearFocus();
            }
        }
    }


    /**
     * Looks up the keyboard views and registers this fragment as the click listener for the 41
     * letters plus space, backspace and shift. It must run on the inflated layout before any key
     * click, because onClick compares the clicked view against shiftButton and backspaceButton.
     */
    private void setupButtons(View view) {
        typeface = AppHelper.loadJnnFont(getActivity());
        letterButtons[0] = view.findViewById(R.id.b1);
        letterButtons[1] = view.findViewById(R.id.b2);
        letterButtons[2] = view.findViewById(R.id.b3);
        letterButtons[3] = view.findViewById(R.id.b4);
        letterButtons[4] = view.findViewById(R.id.b5);
        letterButtons[5] = view.findViewById(R.id.b6);
        letterButtons[6] = view.findViewById(R.id.b7);
        letterButtons[7] = view.findViewById(R.id.b8);
        letterButtons[8] = view.findViewById(R.id.b9);
        letterButtons[9] = view.findViewById(R.id.b10);
        letterButtons[10] = view.findViewById(R.id.b11);
        letterButtons[11] = view.findViewById(R.id.b12);
        letterButtons[12] = view.findViewById(R.id.b13);
        letterButtons[13] = view.findViewById(R.id.b14);
        letterButtons[14] = view.findViewById(R.id.b15);
        letterButtons[15] = view.findViewById(R.id.b16);
        letterButtons[16] = view.findViewById(R.id.b17);
        letterButtons[17] = view.findViewById(R.id.b18);
        letterButtons[18] = view.findViewById(R.id.b19);
        letterButtons[19] = view.findViewById(R.id.b20);
        letterButtons[20] = view.findViewById(R.id.b21);
        letterButtons[21] = view.findViewById(R.id.b22);
        letterButtons[22] = view.findViewById(R.id.b23);
        letterButtons[23] = view.findViewById(R.id.b24);
        letterButtons[24] = view.findViewById(R.id.b25);
        letterButtons[25] = view.findViewById(R.id.b26);
        letterButtons[26] = view.findViewById(R.id.b27);
        letterButtons[27] = view.findViewById(R.id.b28);
        letterButtons[28] = view.findViewById(R.id.b29);
        letterButtons[29] = view.findViewById(R.id.b30);
        letterButtons[30] = view.findViewById(R.id.b31);
        letterButtons[31] = view.findViewById(R.id.b32);
        letterButtons[32] = view.findViewById(R.id.b33);
        letterButtons[33] = view.findViewById(R.id.b34);
        letterButtons[34] = view.findViewById(R.id.b35);
        letterButtons[35] = view.findViewById(R.id.b36);
        letterButtons[36] = view.findViewById(R.id.b37);
        letterButtons[37] = view.findViewById(R.id.b38);
        letterButtons[38] = view.findViewById(R.id.b39);
        letterButtons[39] = view.findViewById(R.id.b40);
        letterButtons[40] = view.findViewById(R.id.b41);


        Button space = view.findViewById(R.id.space);
        backspaceButton = view.findViewById(R.id.backspace);
        shiftButton = view.findViewById(R.id.shift);
        keyboardLayout = view.findViewById(R.id.isInvisible);
        alternateKeyboardLayout = view.findViewById(R.id.toInvisible);

        // Set the font for the buttons dynamically
        for (int i = 0; i < letterButtons.length; i++) {
            // Gives each key the bold Urdu font; a missing id would leave a null slot and throw
            // here.
            letterButtons[i].setTypeface(typeface, Typeface.BOLD);
            letterButtons[i].setOnClickListener(this);
        }
        // Space has no branch of its own in onClick, so it falls to the default branch and appends
        // its tag like a letter.
        space.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        shiftButton.setOnClickListener(this);
    }

    // Shows the interstitial on every fourth call, otherwise advances the counter
    private void maybeShowAd() {
        if (getActivity() != null) {

            int count = AppHelper.getAdCount(getActivity());
            // If no ad is loaded when the count reaches a multiple of four, the counter stays
            // unchanged and a load starts, so the next call tries to show again. Trace: stored
            // values 1, 2 and 3 become 2, 3 and 4; at 4 the ad is shown and the count reset to 1.
            if (count % 4 == 0) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(getActivity());
                    AppHelper.setAdCount(getActivity(), 1);
                } else {
                    loadInterstitialAd();
                }
            } else {
                AppHelper.setAdCount(getActivity(), count + 1);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        searchView.setFocusable(false);
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        searchView.setFocusable(false);
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        searchView.setFocusable(false);

        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Forces the keyboard open for the focused view and then hides it again
                    // through a second InputMethodManager lookup, so it ends hidden.
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

    }

    /**
     * QUEUE_FLUSH drops any speech still playing or queued, so each call replaces what came
     * before.
     */
    private void speak(String message) {
        tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Runs a suggestion query for the given text on a new single-thread executor and posts the
     * result to the main thread, where the list is filled or hidden. Empty input starts no query;
     * it shows a no-suggestion toast and hides the list.
     */
    private void searchWord(final CharSequence requiredString) {
        if (requiredString.length() != 0) {
            if (!skipNextSearch) {
                suggestions = null;
                // Capturing the incremented counter tags this query. Example: typing two letters
                // quickly starts queries 1 and 2; if query 1 finishes after query 2 began,
                // searchCount is 2, so query 1's result is dropped.
                final int searchId = ++searchCount;
                // A new executor is made for each search; it is shut down on the main thread once
                // its single result has been applied or discarded.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<WordMeaning> found = dictionaryDb.getUrduSuggestions(requiredString.toString());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A newer search or a left screen shows nothing from this one.
                                if (searchId != searchCount || getActivity() == null) {
                                    executor.shutdown();
                                    return;
                                }
                                suggestions = found;
                                if (getActivity() != null && suggestions != null && suggestions.size() > 0) {
                                    suggestionList.setVisibility(View.VISIBLE);
                                    WordAdapter wordAdapter = new WordAdapter(getActivity(), suggestions);
                                    suggestionList.setAdapter(wordAdapter);
                                } else {
                                    // Also reached when the query returns null or an empty list:
                                    // the toast names the searched text and the list is hidden.
                                    AppHelper.showToast(getActivity(), requiredString + " " + getResources().getString(R.string.notext) + " ", Toast.LENGTH_SHORT);
                                    suggestionList.setVisibility(View.GONE);
                                }
                                // The listener is registered again on each applied result and
                                // reads the suggestions field at tap time, so a tapped position is
                                // looked up in the latest list.
                                suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int which_item, long id) {
                                        try {
                                            String tappedWord = suggestions.get(which_item).getWord();
                                            // History is written before the definitions load, so a
                                            // tapped word is recorded even if no dialog follows.
                                            dictionaryDb.addToHistory(tappedWord, 1);
                                            meanings = dictionaryDb.getUrduDefinitions(tappedWord);
                                            StringBuilder text = new StringBuilder();
                                            // More than one definition becomes a numbered list;
                                            // for example, meanings a and b give 1. a and 2. b on
                                            // separate lines, shown under the tapped word. A
                                            // single definition shows its own entry's word and
                                            // meaning. An empty list throws at get(0) and the
                                            // catch below drops it, so no dialog opens.
                                            if (meanings != null && meanings.size() > 1) {
                                                for (int i = 0; i < meanings.size(); i++) {
                                                    text.append(i + 1).append(". ").append(meanings.get(i).getMeaning()).append("\n");
                                                }
                                                showMeaningDialog(tappedWord, text.toString());
                                            } else if (meanings != null) {
                                                WordMeaning meaning = meanings.get(0);
                                                String entryWord = meaning.getWord();
                                                String entryMeaning = meaning.getMeaning();
                                                showMeaningDialog(entryWord, entryMeaning);
                                            }
                                        } catch (Exception ignore) {

                                        }
                                    }
                                });
                                executor.shutdown();
                            }
                        });
                    }
                });
            } else {
                skipNextSearch = false;
            }
        } else {
            AppHelper.showToast(getActivity(), "No Suggestion for " + requiredString, Toast.LENGTH_SHORT);
            suggestionList.setVisibility(View.GONE);
        }
    }

    /**
     * Requests an interstitial and stores it in mInterstitialAd once it loads. Dismissing a shown
     * ad clears the field and starts the next load. A failed load has no handler here, so the
     * field keeps its previous value, and maybeShowAd starts a new load when it finds none.
     */
    private void loadInterstitialAd() {
        if (getActivity() != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    mInterstitialAd = null;
                                    loadInterstitialAd();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Builds a non-cancelable, centred, full-width dialog for one entry. The view styled by
     * getRobotFont, wordUrToEn, receives the meaning, and the Urdu-font view meansUrToEn receives
     * the word. Tapping that text or the speaker button speaks the meaning. The keyboard is hidden
     * whether or not the fragment is attached.
     */
    private void showMeaningDialog(final String word, final String meaning) {
        if (getActivity() != null) {
            final Dialog meaningDialog = new Dialog(getActivity());
            if (meaningDialog.getWindow() != null)
                meaningDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            meaningDialog.setContentView(R.layout.urtoeng_dialog);
            // Back presses and outside taps do not close the dialog; only the cancel button
            // dismisses it, and that button also advances the ad counter.
            meaningDialog.setCancelable(false);
            Window window = meaningDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            wlp.dimAmount = 0.5f;
            window.setAttributes(wlp);
            meaningDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView wordView = meaningDialog.findViewById(R.id.wordUrToEn);
            Typeface englishType = AppHelper.getRobotFont(getActivity());
            wordView.setTypeface(englishType);
            wordView.setText(meaning);
            TextView meansView = meaningDialog.findViewById(R.id.meansUrToEn);
            meansView.setTypeface(AppHelper.loadJnnFont(getActivity()));
            meansView.setText(word);
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    speak(meaning);
                }
            });
            final ImageButton favouriteButton = meaningDialog.findViewById(R.id.favUrToEn);
            // The assignment loads the stored favourite state into the shared field, and the star
            // icon follows it: white when the word is not a favourite, yellow when it is.
            if (!(favourite = dictionaryDb.isFavourite(word))) {
                favouriteButton.setBackground(getIconDrawable(getActivity(), R.drawable.ic_favourite_white));
            } else {
                favouriteButton.setBackground(getIconDrawable(getActivity(), R.drawable.ic_favourite_yellow));
            }
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // Toggles against the field rather than querying the database again. It
                        // writes the change, swaps the icon and confirms with a toast that joins
                        // the word, an Urdu full stop and the resource string.
                        if (favourite) {
                            dictionaryDb.removeFavourite(word);
                            favouriteButton.setBackground(getIconDrawable(getActivity(), R.drawable.ic_favourite_white));
                            AppHelper.showToast(getActivity(), word + "۔ " + getActivity().getResources().getString(R.string.removed_ur), Toast.LENGTH_SHORT);
                            favourite = false;
                        } else {
                            dictionaryDb.addToFavourites(word, 1);
                            favouriteButton.setBackground(getIconDrawable(getActivity(), R.drawable.ic_favourite_yellow));
                            AppHelper.showToast(getActivity(), word + "۔ " + getActivity().getResources().getString(R.string.added_ur), Toast.LENGTH_SHORT);
                            favourite = true;
                        }
                    }
                }
            });
            View speakView = meaningDialog.findViewById(R.id.speakMeaningsUrToEn);
            speakView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speak(meaning);
                }
            });
            Button cancelButton = meaningDialog.findViewById(R.id.cancelUrToEn);
            cancelButton.setTypeface(englishType);
            meaningDialog.findViewById(R.id.cancelUrToEn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty speech with QUEUE_FLUSH cuts off any meaning still being read before
                    // the dialog closes.
                    speak("");
                    meaningDialog.dismiss();
                    hideKeyboard();
                    maybeShowAd();
                }
            });
            meaningDialog.show();
        }
        hideKeyboard();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public Drawable getIconDrawable(FragmentActivity context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return getResources().getDrawable(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadInterstitialAd();
        View rootView = inflater.inflate(R.layout.urdutoeng, container, false);
        typeface = AppHelper.loadJnnFont(getActivity());
        hideKeyboard();
        tts = new TextToSpeech(getActivity(), this);
        suggestions = new ArrayList<>();
        dictionaryDb =  new DictionaryDbHelper(getActivity(), "enurdudic.db");
        try {
            dictionaryDb.openDatabase();
            setupButtons(rootView);
            suggestionList = rootView.findViewById(R.id.listView2);
            searchView = rootView.findViewById(R.id.searchView2);
            searchView.setTypeface(typeface);
            // TYPE_NULL stops the system keyboard from editing the field, so text changes come
            // only from the on-screen keys, the erase button and setText calls.
            searchView.setInputType(InputType.TYPE_NULL);
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                }
            });
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String searchSequence = s.toString();
                    if (searchSequence.length() > 0) {
                        searchWord(searchSequence);
                    } else {
                        // Clearing the field falls back to a search for the first letter ا, so the
                        // list shows words starting with it rather than going empty.
                        searchWord("ا");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the list with words starting with ا as soon as the screen opens.
        searchWord("ا");
        rootView.findViewById(R.id.btn_erase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires onTextChanged, which already searches for ا; the explicit call
                // then starts a second query, whose newer id makes the list take only its result.
                searchView.setText("");
                searchWord("ا");
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Speech is stopped and the engine released before super.onDestroy(), and the database is
        // closed after it.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
        dictionaryDb.close();
    }

    @Override
    public void onInit(int status) {
        // Runs when the engine created in onCreateView is ready. It selects UK English and shows a
        // toast when that language lacks data or support, or when the engine failed to start.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                AppHelper.showToast(getActivity(), "Your Device Is Not Missing TTS", Toast.LENGTH_SHORT);
            }
        } else {
            AppHelper.showToast(getActivity(), "Your Device Is Missing TTS", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View clicked) {
        if (clicked == shiftButton) {
            if (alternateKeyboardLayout.getVisibility() == View.VISIBLE) {
                alternateKeyboardLayout.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
            } else {
                keyboardLayout.setVisibility(View.GONE);
                alternateKeyboardLayout.setVisibility(View.VISIBLE);
            }
        } else if (clicked == backspaceButton) {
            CharSequence text = searchView.getText().toString();
            if (text.length() > 0) {
                // Trace for backspace on the text ab: setting empty text starts a search for ا,
                // then setting a starts a newer search, so only the search for a shows its result.
                searchView.setText("");
                searchView.setText(text.subSequence(0, text.length() - 1));
            }
        } else {
            String buttonText = (String) clicked.getTag();
            searchView.setText(searchView.getText().toString() + buttonText);
        }
    }
}

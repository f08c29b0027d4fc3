/*
 * Shows the saved search history as a filterable list and opens each entry either as a detail
 * screen or as an in-place meaning dialog. onCreateView opens the dictionary database, loads the
 * history into a WordListAdapter, and wires the search box, microphone, clear-history and erase
 * buttons. Speech results come back through a launcher that lists the recognised phrases; picking
 * one fills the search box, whose watcher filters the list. The meaning dialog reads and toggles
 * favourite state in the database, speaks text through the TextToSpeech engine created here, and
 * on closing counts toward an interstitial ad that is reloaded after each dismissal.
 */
package app.dictionary.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter.WordListAdapter;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import app.db.DictionaryDbHelper;
import app.model.WordMeaning;
import app.core.AppHelper;
import com.eltefen.DetailActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own TextToSpeech init listener, so onInit runs once the engine built in onCreateView
 * is ready.
 */
public class HistoryFragment extends Fragment implements TextToSpeech.OnInitListener
{
    /**
     * Created and opened in onCreateView and closed in onDestroy; every list, dialog and favourite
     * action reads through it.
     */
    private DictionaryDbHelper database;
    private EditText searchView;
    private TextToSpeech tts;
    /**
     * Bound to the list in onCreateView; the search watcher filters it and the clear-history
     * action empties its items.
     */
    private WordListAdapter historyAdapter;

    /**
     * Holds at most one loaded ad; it is null until a load succeeds and again after each
     * dismissal.
     */
    private InterstitialAd interstitialAd;
    /**
     * Replaced by the list from getHistory, so item clicks and the clear check read the entries
     * loaded when the view was created.
     */
    private ArrayList<WordMeaning> words;
    private ActivityResultLauncher<Intent> speechLauncher;
    /**
     * Shared between showWordDialog and its favourite button, so each tap flips the stored state
     * and the icon together.
     */
    private boolean isFavourite;
    /**
     * Set on each tap of an entry whose type is 1 and read only within that tap.
     */
    private List<WordMeaning> matches;

    /**
     * Uses registerForActivityResult, which needs the fragment not yet started, so it is called on
     * both exit paths of onCreateView.
     */
    private void registerSpeechLauncher()
    {
        speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult o) {
                // A cancelled or failed recognition returns without opening anything.
                if (o.getResultCode() == Activity.RESULT_OK) {
                    try {
                        Intent data = o.getData();
                        // The result may arrive after the fragment has left its activity, and a
                        // dialog cannot be built without one.
                        if (HistoryFragment.this.getActivity() == null || data == null) {
                            return;
                        }
                        // If the list is null, the dialog still opens, but with no items.
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if (HistoryFragment.this.getActivity() != null) {
                            final Dialog suggestDialog = new Dialog(HistoryFragment.this.getActivity());
                            suggestDialog.setTitle("Speeched Suggestion");
                            suggestDialog.setContentView(R.layout.speak_dialog);
                            final ListView listViews = suggestDialog.findViewById(R.id.listViews);
                            if (result != null) {
                                final ListAdapter listAdapter = new ArrayAdapter(HistoryFragment.this.getActivity(), android.R.layout.simple_list_item_1, result);
                                listViews.setAdapter(listAdapter);
                                listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Copies the chosen phrase into the search box and puts
                                        // the cursor at its end; the text watcher then filters the
                                        // history list.
                                        String word = listViews.getItemAtPosition(i).toString();
                                        searchView.setText(word);
                                        searchView.setSelection(word.length());
                                        suggestDialog.dismiss();
                                    }
                                });
                            }
                            // Any exception while building the dialog is swallowed, so a bad
                            // result opens nothing instead of crashing.
                            suggestDialog.show();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    // Shows the interstitial on every fourth call, otherwise advances the counter
    private void showAdIfDue() {
        if (getActivity() != null) {
            final int counter = AppHelper.getAdCount(getActivity());
            // Counter 3 is stored as 4; at the next call 4 % 4 is 0, so the ad shows and the
            // counter drops to 1, giving 1, 2, 3, 4, show. If no ad is loaded at that point the
            // counter stays at 4, so the next call tries again.
            if (counter % 4 == 0) {
                if (interstitialAd != null) {
                    interstitialAd.show(getActivity());
                    AppHelper.setAdCount(getActivity(), 1);
                } else {
                    // Starts a load so that an ad may be ready the next time the counter is a
                    // multiple of four.
                    loadInterstitial();
                }
            } else {
                AppHelper.setAdCount(getActivity(), counter + 1);
            }
        }
    }

    private void speakWord(String word)
    {
        // QUEUE_FLUSH drops whatever the engine is still saying before speaking the new text.
        tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void loadInterstitial() {
        if (getActivity() != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The loaded ad is kept in the field. When the callback's onAdDismissedFullScreenContent() runs, it is dropped and
            // a new load starts, so at most one ad is held at a time.
            InterstitialAd.load(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The callback's parameter shadows the field, so the qualified name stores it.
                    HistoryFragment.this.interstitialAd = interstitialAd;
                    HistoryFragment.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the field before reloading stops showAdIfDue from showing
                            // the dismissed ad again.
                            HistoryFragment.this.interstitialAd = null;
                            loadInterstitial();
                        }
                    });
                }
            });
        }
    }

    /**
     * DetailActivity receives the tapped word under the "word" extra.
     */
    private void openDetails(String word)
    {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("word", word);
        startActivity(intent);
    }
    /**
     * Builds a centred, non-cancellable dialog, so it closes only through the hisCancel button.
     */
    private void showWordDialog(final String word, final String meaning)
    {
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity());
            if (dialog.getWindow() != null) {
                // The feature has to be requested before setContentView.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(R.layout.history_dialog);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The dim applies to the activity behind the dialog.
            windowParams.gravity = Gravity.CENTER;
            windowParams.dimAmount = 0.5f;
            window.setAttributes(windowParams);
            // Full width, height fitted to content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView wordTextView = dialog.findViewById(R.id.hisWord);
            TextView meanTextView = dialog.findViewById(R.id.hisMean);
            Typeface wordType = AppHelper.getRobotFont(getActivity());
            Typeface meanType = AppHelper.loadJnnFont(getActivity());
            wordTextView.setTypeface(wordType);
            meanTextView.setTypeface(meanType);
            // The hisWord view shows the meaning text and hisMean shows the word, each in its own
            // typeface from AppHelper.
            wordTextView.setText(meaning);
            meanTextView.setText(word);
            dialog.findViewById(R.id.hisWord).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the hisWord text and tapping the speaker button both speak the same
                    // meaning text.
                    speakWord(meaning);
                }
            });
            dialog.findViewById(R.id.hisSpeak).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    speakWord(meaning);
                }
            });
            Button ok = dialog.findViewById(R.id.hisCancel);
            ok.setTypeface(wordType);
            dialog.findViewById(R.id.hisCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Speaking an empty string with QUEUE_FLUSH cuts off any speech still playing
                    // before the dialog closes.
                    speakWord("");
                    dialog.dismiss();
                    // Each close of the dialog counts once toward the interstitial cycle.
                    showAdIfDue();
                }
            });


            // Read once when the dialog opens; after that only the button below changes it,
            // keeping it equal to the stored state.
            isFavourite = database.isFavourite(word);


            final ImageButton favouriteButton = dialog.findViewById(R.id.hisFavourite);

            // White means the word is not a favourite, yellow means it is.
            favouriteButton.setBackground(loadIcon(getActivity(), !isFavourite ? R.drawable.ic_favourite_white : R.drawable.ic_favourite_yellow));
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFavourite) {
                        database.removeFavourite(word);
                        favouriteButton.setBackground(loadIcon(getActivity(), R.drawable.ic_favourite_white));
                        AppHelper.showToast(getActivity(), word + " is Removed to favourite list", Toast.LENGTH_SHORT);
                        isFavourite = false;
                    } else {
                        // The word is stored with the value 1, the same value that marks a history
                        // entry as opening this dialog.
                        database.addToFavourites(word, 1);
                        favouriteButton.setBackground(loadIcon(getActivity(), R.drawable.ic_favourite_yellow));
                        AppHelper.showToast(getActivity(), word + " is Added to favourite list", Toast.LENGTH_SHORT);
                        isFavourite = true;
                    }
                }
            });
            dialog.show();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public Drawable loadIcon(FragmentActivity context, int img) {
        Drawable drawable;
        // From API 21 the drawable comes through ContextCompat; older versions use
        // getResources().getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = ContextCompat.getDrawable(context, img);
        } else {
            drawable = getResources().getDrawable(img);
        }
        return drawable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preloads an ad so one can be ready by the fourth dialog close.
        loadInterstitial();
        View v = inflater.inflate(R.layout.history, container, false);
        // Passing this as the listener means onInit reports whether the engine started and sets
        // its language.
        tts = new TextToSpeech(getActivity(), this);
        ListView listView;
        words = new ArrayList<>();
        // Opens the bundled "enurdudic.db" dictionary; openDatabase below may throw, which drops
        // into the catch block.
        database = new DictionaryDbHelper(getActivity(), "enurdudic.db");
        // If opening the database or wiring any view throws, the list, search, mic, clear and
        // erase handlers are left unset, and only the speech launcher is registered.
        try {
            database.openDatabase();
            listView = v.findViewById(R.id.listView1);
            words.clear();
            // The earlier empty list is discarded and the adapter below is built on this history
            // list.
            words = database.getHistory();
            if (getActivity() != null) {
                historyAdapter = new WordListAdapter(getActivity(), words);
                listView.setAdapter(historyAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Entries of type 0 open the detail screen, type 1 opens the meaning
                        // dialog, and any other type does nothing.
                        WordMeaning wordMeaning = words.get(i);
                        String typedWords = wordMeaning.getWord();
                        int type = wordMeaning.getType();
                        if (type == 0) {
                            openDetails(typedWords);
                        } else if (type == 1) {
                            // The match list goes into the field, which is overwritten on the next
                            // tap.
                            matches = database.getUrduDefinitions(typedWords);
                            final StringBuilder result = new StringBuilder();
                            String en = "";
                            // Several matches become one numbered block, e.g. meanings "a" and "b"
                            // give "1. a\n2. b\n". A single match shows that entry's own word and
                            // meaning instead of the tapped text. A null or empty result opens no
                            // dialog.
                            if (matches != null && matches.size() > 1) {
                                for (int ii = 0; ii < matches.size(); ii++) {
                                    result.append(ii + 1).append(". ")
                                            .append(matches.get(ii).getMeaning()).append("\n");
                                }
                                en = result.toString();
                            } else if (matches != null && matches.size() > 0) {
                                WordMeaning m = matches.get(0);
                                typedWords = m.getWord();
                                en = m.getMeaning();
                            } else {
                                return;
                            }
                            // With several matches the tapped word stays as the title and the
                            // numbered block is the meaning.
                            showWordDialog(typedWords, en);
                        }
                    }
                });
                searchView = v.findViewById(R.id.searchView1);
                searchView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String text = charSequence.toString();
                        // Both hooks filter with the full current text, so the adapter is filtered
                        // twice per edit with the same string.
                        historyAdapter.filter(text);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String text = editable.toString();
                        historyAdapter.filter(text);
                    }
                });
                v.findViewById(R.id.hisMic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intentRecognizeSpeech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        // Free-form speech, in the "en-US" language.
                        intentRecognizeSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        intentRecognizeSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                        try {

                            // With no speech-recognition app installed, launch throws
                            // ActivityNotFoundException and a toast explains it.
                            speechLauncher.launch(intentRecognizeSpeech);
                        } catch (ActivityNotFoundException e) {
                            AppHelper.showToast(getActivity(), "Sorry! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT);
                        }
                    }
                });
                v.findViewById(R.id.toClear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for confirmation only when the history loaded at creation was not
                        // empty.
                        if (words.size() > 0 && getActivity() != null) {
                            new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                                    .setMessage("Are you sure you want to delete search history?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // When clearHistory returns true, the adapter's own
                                            // items are emptied and redrawn so the list shows
                                            // nothing without reloading.
                                            if (database.clearHistory()) {
                                                historyAdapter.items.clear();
                                                historyAdapter.notifyDataSetChanged();
                                            } else {
                                                AppHelper.showToast(getActivity(), "History deleted!", Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }).setNegativeButton(android.R.string.no, null).show();
                        } else {
                            AppHelper.showToast(getActivity(), "No Records Found!", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Without the database there is nothing to list, search or erase.
            registerSpeechLauncher();
            return v;
        }
        // Wired after the try block, so it is set only when the database and all views were set up
        // without error.
        v.findViewById(R.id.btn_erase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setText("");
            }
        });
        registerSpeechLauncher();
        return v;
    }


    @Override
    public void onDestroy() {
        // Stopping and shutting down the engine releases the speech service bound in onCreateView.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
        // Closed after super.onDestroy, once the fragment no longer needs any history or favourite
        // queries.
        database.close();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null) {
            // Hides the soft keyboard when the fragment pauses, using the window token of
            // whichever view holds focus.
            final View focusedView = getActivity().getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        }

    }


    @Override
    public void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS)
        {
            // Uses UK English; missing or unsupported language data shows a toast, while the
            // engine stays in use.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                AppHelper.showToast(getActivity(), "Your Device Is Not Missing TTS", Toast.LENGTH_SHORT);
            }

        } else
        {
            // Any status other than SUCCESS means the engine did not start, and a toast tells the
            // user.
            AppHelper.showToast(getActivity(), "Your Device Is Missing TTS", Toast.LENGTH_SHORT);
        }

    }


}

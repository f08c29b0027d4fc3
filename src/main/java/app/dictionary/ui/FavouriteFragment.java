/*
 * Shows the user's saved favourites from the dictionary database in a searchable list, where
 * tapping an entry opens a detail screen or a meanings dialog depending on its dictionary code.
 * onCreateView builds everything. It starts loading an interstitial ad, creates the text-to-speech
 * engine and opens the database. It then fills the list through refreshFavourites and wires up
 * search filtering, voice input and the erase button. Voice results return through the launcher
 * set up in registerSpeechLauncher and are written into the search box, whose text changes drive
 * the adapter's filter. The meanings dialog reads text aloud through the shared TextToSpeech
 * field, and closing it counts toward showing the interstitial.
 */
package app.dictionary.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.eltefen.DetailActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.FavouriteAdapter;
import app.core.AppHelper;
import app.db.DictionaryDbHelper;
import app.model.FavouriteEntry;
import app.model.WordMeaning;

/**
 * Registers itself as the TextToSpeech init listener, so onInit picks the speech language once the
 * engine is ready.
 */
public class FavouriteFragment extends Fragment implements TextToSpeech.OnInitListener {
    private ListView favListView;
    private EditText searchEdit;
    /**
     * Rows from the last refreshFavourites call; the list click handler looks an entry up here by
     * its row position.
     */
    private ArrayList<FavouriteEntry> favourites;
    private FavouriteAdapter adapter;
    private DictionaryDbHelper dbHelper;
    /**
     * Urdu definitions fetched for the most recently tapped entry whose dictionary code is 1.
     */
    private List<WordMeaning> meanings;


    /**
     * Assigned by registerSpeechLauncher, which onCreateView calls on both its success and failure
     * paths.
     */
    private ActivityResultLauncher<Intent> speechLauncher;
    private TextToSpeech tts;
    @SuppressLint("StaticFieldLeak")
    private static FavouriteFragment instance;

    public FavouriteFragment() {
    }

    /**
     * Returns null until some instance has run onCreateView.
     */
    public static FavouriteFragment getInstance() {
        return instance;
    }


    /**
     * Null until a load succeeds, and null again after each dismissal until the next load
     * finishes.
     */
    private InterstitialAd interstitialAd;


    private void registerSpeechLauncher() {
        speechLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // handle the result


                        if (result.getResultCode() == Activity.RESULT_OK) {
                            try {

                                Intent intent = result.getData();
                                // Returns quietly if the fragment has lost its activity or the
                                // recognizer sent no data.
                                if (getActivity() == null || intent == null) return;
                                ArrayList<String> matches = intent
                                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                                // Lists the recognizer's candidate phrases; tapping one fills the
                                // search box and puts the cursor at the end, and the text watcher
                                // then filters the list.
                                Dialog dialog = new Dialog(getActivity());
                                dialog.setTitle("Speeched Suggestion");
                                dialog.setContentView(R.layout.speak_dialog);

                                final ListView listView = dialog.findViewById(R.id.listViews);
                                // If there are no matches the dialog still opens, with an empty
                                // list.
                                if (matches != null) {
                                    listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, matches));

                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
                                            String phrase = listView.getItemAtPosition(i).toString();

                                            searchEdit.setText(phrase);
                                            searchEdit.setSelection(phrase.length());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                // Any exception while building or showing the dialog is dropped,
                                // so voice search simply does nothing.
                                dialog.show();
                            } catch (Exception ignored) {

                            }
                        }
                    }
                });
    }


    /**
     * Uses a counter kept through AppHelper. When the count is a multiple of 4 and an ad is
     * loaded, the ad is shown and the count resets to 1; starting from 1, the calls at 1, 2 and 3
     * raise the count to 4, and the fourth call shows the ad. If no ad is ready, a load starts and
     * the count stays the same, so the next call tries again.
     */
    private void maybeShowInterstitial() {
        if (getActivity() == null) return;
        int count = AppHelper.getAdCount(getActivity());

        if (count % 4 == 0) {
            if (interstitialAd != null) {
                interstitialAd.show(getActivity());
                AppHelper.setAdCount(getActivity(), 1);
            } else {
                loadInterstitialAd();

            }
        } else {
            AppHelper.setAdCount(getActivity(), count + 1);


        }
    }


    private void speak(String str) {
        // QUEUE_FLUSH drops any speech still queued, so speak("") in the cancel handler cuts off
        // reading in progress.
        tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Loading is asynchronous. Only success is handled, so after a failed load the field stays
     * null and maybeShowInterstitial starts a new load at its next multiple of 4.
     */
    private void loadInterstitialAd() {
        if (getActivity() == null) return;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clears the used ad and loads the next one, so one is ready for
                                // the next showing.
                                interstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    }
                });
    }


    /**
     * Passes the chosen word to DetailActivity under the extra key "word".
     */
    private void openDetail(String word) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("word", word);
        startActivity(intent);

    }

    /**
     * Builds a centred dialog that cannot be cancelled by back or an outside tap, so only the
     * cancel button closes it.
     */
    private void showFavDialog(String word, String meaning) {

        if (getActivity() == null) return;

        final Dialog dialog = new Dialog(getActivity());

        // requestFeature has to run before setContentView, so the title bar is removed first.
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fav_dialog);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();


        wlp.gravity = Gravity.CENTER;
        // Dims the screen behind the dialog to half brightness.
        wlp.dimAmount = 0.5f;
        window.setAttributes(wlp);


        // Full screen width, with height fitted to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView wordView = dialog.findViewById(R.id.favDialogWord);
        TextView meanView = dialog.findViewById(R.id.favDialogMeans);
        Button button = dialog.findViewById(R.id.favCancel);


        // The font from getRobotFont goes on the word view and the button, and the one from
        // loadJnnFont on the meanings view.
        Typeface typeface = AppHelper.getRobotFont(getActivity());
        Typeface meanTypeface = AppHelper.loadJnnFont(getActivity());

        wordView.setTypeface(typeface);
        meanView.setTypeface(meanTypeface);
        button.setTypeface(typeface);


        wordView.setText(meaning);
        meanView.setText(word);


        // Both the speaker icon and the favDialogWord view read the meaning text aloud.
        dialog.findViewById(R.id.favSpeak).setOnClickListener(v -> speak(meaning));

        dialog.findViewById(R.id.favDialogWord).setOnClickListener(v -> speak(meaning));
        // Cancel stops speech first, then closes the dialog, then counts the close toward the
        // interstitial.
        dialog.findViewById(R.id.favCancel).setOnClickListener(v -> {
            speak("");
            dialog.dismiss();
            maybeShowInterstitial();
        });
        // INVISIBLE hides the button but keeps its space in the layout.
        dialog.findViewById(R.id.favDialogButton).setVisibility(View.INVISIBLE);
        dialog.show();

    }


    /**
     * Needs dbHelper and favListView from onCreateView. Reloads the rows and installs a new
     * adapter, and getInstance lets other code call it after the favourites change.
     */
    public void refreshFavourites() {
        if (getActivity() == null) return;
        favourites = dbHelper.getFavourites();
        adapter = new FavouriteAdapter(getActivity(), favourites);
        favListView.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts loading early so an ad can be ready by the first fourth dialog close.
        loadInterstitialAd();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        tts = new TextToSpeech(getActivity(), this);
        instance = this;
        //List
        favourites = new ArrayList<>();
        //open database and get words
        dbHelper = new DictionaryDbHelper(getActivity(), "enurdudic.db");
        // A failure here is swallowed, and the screen gets no listeners, only the speech launcher.
        try {
            // If opening fails, the catch below skips all the list, search and mic wiring.
            dbHelper.openDatabase();

            favListView = view.findViewById(R.id.favListView);

            // favListView must be assigned before this call, which sets its adapter.
            refreshFavourites();

            favListView.setOnItemClickListener((adapterView, view1, i, l) -> {
                FavouriteEntry favouriteEntry = favourites.get(i);
                String word = favouriteEntry.getWord();
                int dicCode = favouriteEntry.getDicCode();
                // Code 0 opens the detail screen, code 1 shows Urdu meanings in a dialog, and any
                // other code does nothing.
                if (dicCode == 0) {
                    //start DetailActivity
                    openDetail(word);
                } else if (dicCode == 1) {

                    meanings = dbHelper.getUrduDefinitions(word);

                    StringBuilder stringBuilder = new StringBuilder();
                    // With several meanings they are numbered one per line, so meanings A and B
                    // become "1. A\n2. B\n", shown with the tapped word. With exactly one, the
                    // stored word and meaning of that definition are used, and with none nothing
                    // is shown.
                    if (meanings != null && meanings.size() > 1) {
                        for (int j = 0; j < meanings.size(); j++) {
                            stringBuilder.append(j + 1)
                                    .append(". ")
                                    .append(meanings.get(j).getMeaning())
                                    .append("\n");

                        }
                        showFavDialog(word, stringBuilder.toString());
                    } else if (meanings != null && meanings.size() > 0) {
                        WordMeaning wordMeaning = meanings.get(0);
                        String entryWord = wordMeaning.getWord();
                        String entryMeaning = wordMeaning.getMeaning();

                        showFavDialog(entryWord, entryMeaning);
                    }


                }

            });


            //search
            searchEdit = view.findViewById(R.id.favSearchView);
            //search
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String text = charSequence.toString();
                    // This callback and afterTextChanged each filter with the whole current text,
                    // so every edit runs the filter twice with the same string.
                    adapter.filter(text);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    String text = editable.toString();
                    adapter.filter(text);

                }
            });

            //speech to text
            view.findViewById(R.id.favMic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for free-form US English recognition, whose result arrives in the
                    // callback from registerSpeechLauncher.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                    try {
                        speechLauncher.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        AppHelper.showToast(getActivity(), "Sorry! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT);
                    }
                }
            });
        } catch (Exception ignored) {
            // Without the database there is nothing to list, search or erase.
            registerSpeechLauncher();
            return view;
        }


        // Clearing the text triggers the watcher, which filters with an empty string.
        view.findViewById(R.id.btn_erase).setOnClickListener(v -> searchEdit.setText(""));

        registerSpeechLauncher();
        return view;
    }


    /**
     * Stops any speech in progress and releases the engine; a new one is created in the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroyView();
        dbHelper.close();
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null && imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onInit(int status) {
        // On success asks for UK English and shows a toast if that language's data is missing or
        // unsupported; if the engine itself failed to start, a different toast is shown.
        if (status == TextToSpeech.SUCCESS) {


            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                //If your device doesn't support language you set above
                AppHelper.showToast(getActivity(), "Your Device Is Not Missing TTS", Toast.LENGTH_SHORT);
            }
        } else {
            AppHelper.showToast(getActivity(), "Your Device Is Missing TTS", Toast.LENGTH_SHORT);
        }
    }
}

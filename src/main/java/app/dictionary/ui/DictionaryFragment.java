/*
 * Drives a dictionary search screen. Typed or spoken text is looked up by word prefix in the main
 * database and the matches fill a list; tapping one records it in history and opens the detail
 * screen. onCreateView sets dataDir, starts text-to-speech, checks the three extra databases and
 * opens the main one. It then wires the search box, mic and erase buttons, runs a first search for
 * "a" and registers the speech launcher. Each search queries on its own executor and posts back to
 * the main thread, where the shared searchCount drops stale results. Missing archives are either
 * downloaded, with progress in statusText, or extracted from a local copy.
 */
package app.dictionary.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;

import com.eltefen.DetailActivity;
import com.eltefen.services.FileLoadService;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adapter.WordListAdapter;
import app.core.AppHelper;
import app.core.DictionaryFiles;
import app.db.DictionaryDbHelper;
import app.model.WordMeaning;
import net.lingala.zip4j.ZipFile;

public class DictionaryFragment extends Fragment implements TextToSpeech.OnInitListener {

	/**
	 * Last status text shown for a download. The listener writes it on start, progress, completion
	 * and failure.
	 */
	private String statusMessage = "";
	private TextToSpeech tts;
	private DictionaryDbHelper dictionary;
	/**
	 * When true, the next non-empty search is skipped and the flag is cleared instead.
	 */
	private boolean suppressSearch;
	/**
	 * Set to null when a search starts and replaced on the main thread by the latest result. The
	 * list's click listener indexes into it at tap time.
	 */
	private List<WordMeaning> suggestions;
	/**
	 * Incremented by every started search. A posted result is applied only while its captured id
	 * still equals this value.
	 */
	private int searchCount;
	private TextView statusText;
	/**
	 * Application data directory plus "/databases", where archives are extracted and the three
	 * extra database files are looked for.
	 */
	private String dataDir;
	private ActivityResultLauncher<Intent> speechLauncher;
	private EditText searchInput;
	private ListView suggestionList;


	/**
	 * Passes the chosen word to DetailActivity under the extra key "word".
	 */
	private void openDetail(String word) {
		Intent i = new Intent(getActivity(), DetailActivity.class);
		i.putExtra("word", word);
		startActivity(i);
	}

	/**
	 * Each file is paired with a 0-based index for the needs check and with dicCount = index + 1
	 * for the download. For example, thesaurus.db uses index 2 and dicCount 3, which
	 * downloadDictionary turns back into 2.
	 */
	private void checkDatabases() {
		File antonyms = new File(dataDir, "antonyms.db");
		File synonyms = new File(dataDir, "synonyms.db");
		File thesaurus = new File(dataDir, "thesaurus.db");

		if (DictionaryFiles.needsDbDownload(antonyms, 0))
			downloadDictionary(getActivity(), DictionaryFiles.DB_URLS[0], DictionaryFiles.ZIP_FILE_NAMES[0], 1);
		if (DictionaryFiles.needsDbDownload(synonyms, 1))
			downloadDictionary(getActivity(), DictionaryFiles.DB_URLS[1], DictionaryFiles.ZIP_FILE_NAMES[1], 2);
		if (DictionaryFiles.needsDbDownload(thesaurus, 2))
			downloadDictionary(getActivity(), DictionaryFiles.DB_URLS[2], DictionaryFiles.ZIP_FILE_NAMES[2], 3);
	}

	/**
	 * On RESULT_OK with data, shows a dialog listing the recognized phrases. Picking one writes it
	 * into the search box, which fires the text watcher and so runs a search. Any exception in
	 * this path is swallowed.
	 */
	private void registerSpeechLauncher() {
		speechLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult activityResult) {
						if (activityResult.getResultCode() == Activity.RESULT_OK) {
							try {

								Intent data = activityResult.getData();
								// A detached fragment has no context for the dialog, so the result
								// is dropped.
								if (getActivity() == null) return;
								if (data != null) {

									ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
									final Dialog dialog = new Dialog(getActivity());
									dialog.setTitle("Speeched Suggestion");
									dialog.setContentView(R.layout.speak_dialog);

									final ListView list = dialog.findViewById(R.id.listViews);
									// With no result list, the dialog is still shown but has no
									// adapter and so no items.
									if (result != null)
										list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, result));
									list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

											String str = list.getItemAtPosition(position).toString();
											searchInput.setText(str);
											// Puts the cursor after the inserted text.
											searchInput.setSelection(str.length());
											dialog.dismiss();
										}
									});
									dialog.show();
								}
							} catch (Exception ignored) {

							}
						}
					}
				}
		);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.engtourdu, container, false);
		suggestionList = view.findViewById(R.id.listViewX);
		statusText = view.findViewById(R.id.dwn_dictionaryX);
		// Without getActivity() only the launcher is registered, and searchInput, dictionary and tts stay
		// null.
		if (getActivity() == null) {
			registerSpeechLauncher();
			return view;
		}

		dataDir = getActivity().getApplicationInfo().dataDir + "/databases";
		tts = new TextToSpeech(getActivity(), this);
		suggestions = new ArrayList<>();
		// Must follow the dataDir assignment, because the database files are built from dataDir.
		checkDatabases();

		dictionary = new DictionaryDbHelper(getActivity(), "enurdudic.db");
		try {
			// A failure here, or in the wiring below, lands in the catch. In that case the erase
			// button and the initial search are skipped.
			dictionary.openDatabase();

			searchInput = view.findViewById(R.id.searchViewX);
			Button micButton = view.findViewById(R.id.speak_btnX);
			searchInput.setTypeface(AppHelper.getRobotFont(getActivity()));

			searchInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String query = s.toString();
					// An emptied box searches "a" instead, so the list falls back to words
					// starting with "a" rather than being hidden.
					if (query.length() > 0)
						search(query);
					else
						search("a");
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			micButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
					try {
						speechLauncher.launch(intent);
					} catch (ActivityNotFoundException e) {
						AppHelper.showToast(getActivity(), "Sorry! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			// Without the database there is nothing to search or erase.
			registerSpeechLauncher();
			return view;
		}
		// Clearing the text already fires the watcher's search("a"); the explicit call starts a
		// second one. Because each call bumps searchCount, only the later result is shown.
		view.findViewById(R.id.btn_erase).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchInput.setText("");
				search("a");
			}
		});
		search("a");
		// Runs on every return path, because the mic button launches speechLauncher and it is only
		// assigned here.
		registerSpeechLauncher();
		return view;
	}

	// Downloads the archive when it is needed, otherwise extracts the local copy.
	private void downloadDictionary(Context context, final String databaseUrl, final String databaseName, int dicCount) {
		if (getActivity() == null) return;
		final String databasePath = getActivity().getApplicationInfo().dataDir + "/dbs/";
		final File databaseFile = new File(databasePath, databaseName);
		final String databaseDirectory = dataDir;

		// Takes the 0-based index, so dicCount 1 maps to index 0.
		if (DictionaryFiles.needsZipDownload(databaseFile, dicCount - 1)) {
			// The archive is saved under the "/dbs/" folder, unzipped with the password into
			// dataDir, overwriting existing files, and deleted after unzipping.
			FileLoadService.DownloadRequest request = new FileLoadService.DownloadRequest(databaseUrl, databasePath);
			request.setUnzip(true);
			request.setOverwrite(true);
			request.setPassword("ZIP_PASSWORD_PLACEHOLDER");
			request.setDeleteAfterUnzip(true);
			request.setUnzipPath(databaseDirectory);

			FileLoadService.Downloader.download(request, new FileLoadService.DownloadListener() {

				// onStart replaces this with the stored count, so 1 survives only when getActivity() is null
				// there.
				int downCounter = 1;

				@Override
				public void onStart() {
					statusText.setVisibility(View.VISIBLE);
					statusMessage = "Downloading Dictionaries";
					statusText.setText(statusMessage);
					// Uses the stored count of the dictionary being fetched, so the progress text
					// numbers it.
					if (getActivity() != null)
						downCounter = AppHelper.getDicCount(getActivity());
				}

				@Override
				public void onProgress(int progress) {
					// For example, downCounter 2 and progress 45 give "Downloading Dictionary 2 of
					// 3 - 45% ".
					String message = "Downloading Dictionary " + (downCounter) + " of 3 - " + progress + "% ";
					statusMessage = message;
					statusText.setText(message);
				}

				@Override
				public void onComplete() {
					// The view is hidden before the completion text is set, so that text is not
					// visible.
					statusText.setVisibility(View.GONE);
					statusMessage = "Downloading : Completed";
					statusText.setText(statusMessage);
					if (getActivity() != null) {
						// After the third dictionary the stored count goes back to 0; otherwise it
						// advances. For example, 1 stores 2 and 3 stores 0.
						if (downCounter % 3 == 0)
							AppHelper.setDicCount(getActivity(), 0);
						else
							AppHelper.setDicCount(getActivity(), ++downCounter);
					}
				}

				@Override
				public void onFailed() {
					// The stored count is left unchanged and the status stays visible.
					statusMessage = "Downloading : Connection failed";
					statusText.setText(statusMessage);
				}
			}).start(context);
		} else {
			// The archive is already present under "/dbs/", so it is extracted straight into
			// dataDir.
			unzip(databaseFile.getPath(), dataDir);
		}
	}

	// Extracts the archive into destination, using the password when it is encrypted.
	private void unzip(String src, String destination) {

		try {
			ZipFile zipArchive = new ZipFile(src);
			if (zipArchive.isEncrypted()) zipArchive.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
			File dataBasePath = new File(destination);
			// Stays true when the folder already exists; if mkdirs fails, nothing is extracted.
			// Errors are logged, never thrown.
			boolean folderReady = true;
			if (!dataBasePath.exists()) {
				folderReady = dataBasePath.mkdirs();
			}
			if (folderReady) {
				zipArchive.extractAll(destination);
			}
		} catch (Exception e) {
			Log.e("Unzip zip", "Unzip exception", e);
		}

	}

	/**
	 * An empty query hides the list with a toast. A non-empty query is either skipped once, when
	 * suppressSearch is set, or run against the database.
	 */
	private void search(CharSequence query) {

		if (query.length() != 0) {
			if (!suppressSearch) {
				// Until the result arrives, a tap on the list reads null here, and the click
				// handler's catch swallows the resulting exception.
				suggestions = null;
				// Captures this search's number so the posted callback can tell if a newer one
				// started.
				final int searchId = ++searchCount;
				// A fresh executor per search. The main-thread callback shuts it down on both its
				// early-return and normal paths.
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(new Runnable() {
					@Override
					public void run() {
						// This runs off the main thread. The field that the click listener below
						// reads is set on the main thread, and only from the latest search.
						List<WordMeaning> found = dictionary.searchWordPrefix(query.toString());
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								// A newer search or a left screen shows nothing from this one.
								if (searchId != searchCount || getActivity() == null) {
									executor.shutdown();
									return;
								}
								suggestions = found;
								// A null or empty result shows a toast and hides the list.
								if (suggestions != null && suggestions.size() > 0) {
									suggestionList.setVisibility(View.VISIBLE);
									if (getActivity() != null) {
										WordListAdapter adapter = new WordListAdapter(getActivity(), suggestions);
										suggestionList.setAdapter(adapter);
									}
								} else {
									AppHelper.showToast(getActivity(), "No Suggestion for " + query, Toast.LENGTH_SHORT);
									suggestionList.setVisibility(View.GONE);
								}

								// Re-set after each applied result; it reads the suggestions field
								// when tapped, not the list captured here.
								suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										try {
											WordMeaning wordMeaning = suggestions.get(position);
											// The word is saved to history with 0 before its
											// detail screen opens.
											dictionary.addToHistory(wordMeaning.getWord(), 0);
											openDetail(wordMeaning.getWord());
										} catch (Exception e) {

										}
									}
								});
								executor.shutdown();
							}
						});


					}
				});
			} else {
				// This query is dropped, and the following one runs normally.
				suppressSearch = false;
			}
		} else {
			AppHelper.showToast(getActivity(), "No Suggestion for " + query, Toast.LENGTH_SHORT);
			suggestionList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// tts exists only if onCreateView got past its getActivity() check. Speech is stopped before the
		// engine is shut down.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();

		dictionary.close();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the soft keyboard from whichever view has focus, if any.
		if (getActivity() == null) return;
		InputMethodManager imm;
		View view = getActivity().getCurrentFocus();

		if (view != null) {
			imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}


	@Override
	public void onInit(int status) {
		// On success, tries UK English and shows a toast if its data is missing or unsupported.
		// Any other status shows a toast as well.
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(Locale.UK);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				AppHelper.showToast(getActivity(), "Your Device Is Not Missing TTS", Toast.LENGTH_SHORT);
			}
		} else {
			AppHelper.showToast(getActivity(), "Your Device Is Missing TTS", Toast.LENGTH_SHORT);
		}
	}
}

/*
 * Each test launches MainActivity through TestSupport, drives the English screen, and uses await
 * until the asynchronous lookups or downloads settle. The search tests compare the adapter's words
 * with the full list shown for an empty box. They also check that a tap starts DetailActivity and
 * records a history row of type 0. The download tests run a local FilesHost, or one stopped at
 * once so every connection fails. They then observe the status TextView, the dictionary count
 * stored through AppHelper, and the files left in the data and database folders.
 */
package app.dictionary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eltefen.DetailActivity;
import com.eltefen.MainActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.adapter.WordListAdapter;
import app.core.AppHelper;
import app.core.DictionaryFiles;
import app.db.DictionaryDbHelper;
import app.model.WordMeaning;
import host.FilesHost;
import support.TestSupport;

/** English to Urdu search on the first screen, and the dictionary downloads it starts. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryFragmentTest {
    /**
     * The words shown for an empty box and after erase, in the form List.toString prints them.
     */
    private static final String A = "[abandon, able, about, apple, arrive]";
    /**
     * The password of the archives FilesHost serves; it opens one of them and encrypts the
     * repacked copy so the app can open it the same way.
     */
    private static final char[] PW = "ZIP_PASSWORD_PLACEHOLDER".toCharArray();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchListsPrefixWordsAndOpensTappedWord() {
        MainActivity activity = TestSupport.launch();
        EditText box = activity.findViewById(R.id.searchViewX);
        ListView list = activity.findViewById(R.id.listViewX);
        // The first list arrives asynchronously after launch, so each check waits for it.
        await(() -> A.equals(words(list)));

        box.setText("zq");
        // A prefix with no matches hides the list and shows a toast that names the text.
        await(() -> list.getVisibility() == View.GONE);
        assertEquals("No Suggestion for zq", ShadowToast.getTextOfLatestToast());

        box.setText("");
        await(() -> list.getVisibility() == View.VISIBLE && A.equals(words(list)));

        box.setText("ab");
        await(() -> "[abandon, able, about]".equals(words(list)));
        // Position 1 of [abandon, able, about] is "able".
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("able", started.getStringExtra("word"));
        DictionaryDbHelper db = new DictionaryDbHelper(context, "enurdudic.db");
        db.openDatabase();
        List<WordMeaning> history = db.getHistory();
        db.close();
        // Exactly one history row, for the tapped word, with type 0 for English to Urdu.
        assertEquals(1, history.size());
        assertEquals("able", history.get(0).getWord());
        assertEquals(0, history.get(0).getType());

        activity.findViewById(R.id.btn_erase).performClick();
        await(() -> A.equals(words(list)));
        // Erase empties the box and brings back the full list.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void onlyTheLatestSearchIsShownAndNoneAfterTheScreenIsLeft() throws Exception {
        MainActivity activity = TestSupport.launch();
        EditText box = activity.findViewById(R.id.searchViewX);
        ListView list = activity.findViewById(R.id.listViewX);
        await(() -> A.equals(words(list)));
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Holds the lookup for "zq" so that it completes after the later lookup for "ab". The list
        // must still show the "ab" results and stay visible, so an older result cannot replace a
        // newer one.
        TestSupport.HeldLookups held = TestSupport.holdLookups(screen, "dictionary", "zq");
        box.setText("zq");
        box.setText("ab");
        await(() -> "[abandon, able, about]".equals(words(list)));
        held.release();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.performItemClick(null, 1, 1);
        assertEquals("able", shadowOf(activity).getNextStartedActivity().getStringExtra("word"));

        // Second case: the held lookup is released after the history screen has replaced this one,
        // and finishing it must not throw even though its view is gone.
        held = TestSupport.holdLookups(screen, "dictionary", "zq");
        box.setText("zq");
        TestSupport.show(activity, R.id.btn_history);
        held.release();
    }

    @Test
    public void withoutItsDatabaseTheScreenWaitsIdle() {
        // A directory in place of the database file stops it from opening. The screen must still
        // launch, and erase must still clear the box.
        assertTrue(context.getDatabasePath("enurdudic.db").mkdirs());
        MainActivity activity = TestSupport.launch();
        activity.findViewById(R.id.btn_erase).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.searchViewX)).getText().toString());
    }

    @Test
    public void downloadsUnpackTheThreeDatabases() throws Exception {
        FilesHost host = new FilesHost();
        host.start();
        try {
            // The downloads post their progress as the screen's view is made: listen from then on.
            List<String> shown = new ArrayList<>();
            TextWatcher watcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) {
                }

                public void onTextChanged(CharSequence s, int a, int b, int c) {
                    shown.add(s.toString());
                }

                public void afterTextChanged(Editable s) {
                }
            };
            FragmentManager.FragmentLifecycleCallbacks views = new FragmentManager.FragmentLifecycleCallbacks() {
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle b) {
                    ((TextView) v.findViewById(R.id.dwn_dictionaryX)).addTextChangedListener(watcher);
                }
            };
            ((Application) context).registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class}, (o, m, args) -> {
                        // The proxy implements ActivityLifecycleCallbacks so only
                        // onActivityCreated needs handling. There it registers the fragment
                        // callbacks before the screen's view exists; every other method is void,
                        // so returning null suits them.
                        if (m.getName().equals("onActivityCreated"))
                            ((FragmentActivity) args[0]).getSupportFragmentManager().registerFragmentLifecycleCallbacks(views, false);
                        return null;
                    }));
            TextView status = TestSupport.launch().findViewById(R.id.dwn_dictionaryX);
            File zips = new File(context.getApplicationInfo().dataDir, "dbs");
            // The downloads are done when all three databases are full size, each zip has been
            // deleted, and the status view is hidden.
            await(() -> {
                for (int i = 0; i < 3; i++) {
                    if (DictionaryFiles.needsDbDownload(context.getDatabasePath(DictionaryFiles.DB_FILE_NAMES[i]), i)
                            || new File(zips, DictionaryFiles.ZIP_FILE_NAMES[i]).exists()) return false;
                }
                return status.getVisibility() == View.GONE;
            });
            // The downloads run in turn, so the counts shown rise 1, 2, 3 and the stored count wraps to 0.
            List<String> counts = new ArrayList<>();
            for (String s : shown) {
                // Turns a status such as "Downloading Dictionary 2 of 3 - 45% " into "2"; any
                // other text stays longer than one character and is skipped. Consecutive repeats
                // are collapsed, so counts records the order in which the dictionaries began.
                String n = s.replaceAll("^Downloading Dictionary ([1-3]) of 3 - \\d+% $", "$1");
                if (n.length() == 1 && (counts.isEmpty() || !counts.get(counts.size() - 1).equals(n))) counts.add(n);
            }
            assertEquals(shown.toString(), "[1, 2, 3]", counts.toString());
            assertEquals(0, AppHelper.getDicCount(context));
        } finally {
            // Stopping the host in finally frees it even when an assertion fails.
            host.stop();
        }
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        closedHost();
        TextView status = TestSupport.launch().findViewById(R.id.dwn_dictionaryX);
        // With nothing listening on the port, the status view reports the connection failure.
        await(() -> "Downloading : Connection failed".equals(status.getText().toString()));
    }

    @Test
    public void archiveOnDiskIsUnzippedWithoutDownload() throws Exception {
        File tmp = context.getCacheDir();
        // Extracts the served antonyms database into the cache dir so it can be repacked.
        new ZipFile(new File(FilesHost.ROOT, "fsapps/appdb/antonyms.zip"), PW).extractFile("antonyms.db", tmp.getPath());
        ZipParameters p = new ZipParameters();
        // The copy is stored uncompressed and encrypted with standard zip encryption, using the
        // same password the app unzips with.
        p.setCompressionMethod(CompressionMethod.STORE);
        p.setEncryptFiles(true);
        p.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
        File zip = new File(context.getApplicationInfo().dataDir, "dbs/antonyms.zip");
        zip.getParentFile().mkdirs();
        new ZipFile(zip, PW).addFile(new File(tmp, "antonyms.db"), p);
        // The repacked archive must already pass the size check for index 0, so the app treats it
        // as present and does not fetch it.
        assertFalse(DictionaryFiles.needsZipDownload(zip, 0));
        // Every download fails from here on, so a full antonyms.db after launch can only come from
        // unzipping the archive on disk.
        closedHost();
        TestSupport.launch();
        assertFalse(DictionaryFiles.needsDbDownload(context.getDatabasePath("antonyms.db"), 0));
    }

    /** Points the proxy at a closed port, so every download fails. */
    private static void closedHost() throws Exception {
        FilesHost host = new FilesHost();
        host.start();
        host.stop();
    }

    private static void await(BooleanSupplier done) {
        TestSupport.idleUntil(done);
        // Asserting after idleUntil turns a condition that never became true into a test failure.
        assertTrue(done.getAsBoolean());
    }

    private static String words(ListView list) {
        // Reads the adapter's items field directly. With no adapter yet it returns "", which never
        // equals a word list.
        return list.getAdapter() == null ? "" : ((WordListAdapter) list.getAdapter()).items.stream()
                .map(WordMeaning::getWord).collect(Collectors.toList()).toString();
    }
}

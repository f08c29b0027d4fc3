/*
 * Checks that the launcher shows the dictionary screen first and that each bottom button shows its
 * screen; each visible view tree is printed for reading, not asserted. A local FilesHost runs for
 * the whole test, so the font file that the app fetches can be compared byte for byte with the one
 * served from FilesHost.ROOT.
 */
package com.eltefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.dictionary.ui.DictionaryFragment;
import app.dictionary.ui.FavouriteFragment;
import app.dictionary.ui.HistoryFragment;
import app.dictionary.ui.UrduToEnglishFragment;
import host.FilesHost;
import support.TestSupport;

/** The start: the launcher shows each screen in turn and prints what it shows; the font arrives. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsEachScreenAndFetchesTheFont() throws Exception {
        // Started before the activity launches so the font fetch can reach it; the finally block
        // stops it even when an assertion fails.
        FilesHost host = new FilesHost();
        host.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            MainActivity activity = TestSupport.launch();
            // The first screen appears without any tap.
            assertScreen(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container), DictionaryFragment.class);
            assertScreen(activity, R.id.btn_ur_en, UrduToEnglishFragment.class);
            assertScreen(activity, R.id.btn_history, HistoryFragment.class);
            assertScreen(activity, R.id.btn_favourites, FavouriteFragment.class);
            // Returning to English–Urdu shows the dictionary screen again.
            assertScreen(activity, R.id.btn_en_ur, DictionaryFragment.class);

            byte[] served = Files.readAllBytes(new File(FilesHost.ROOT, "fsapps/fonts/JNNFont.ttf").toPath());
            File font = new File(app.getApplicationInfo().dataDir, "JNNFont.ttf");
            // Waits until the downloaded file is at least as long as the served one, then compares
            // the bytes.
            TestSupport.idleUntil(() -> font.length() >= served.length);
            assertArrayEquals(served, Files.readAllBytes(font.toPath()));
        } finally {
            host.stop();
        }
    }

    private static void assertScreen(MainActivity activity, int button, Class<? extends Fragment> screen) {
        assertScreen(TestSupport.show(activity, button), screen);
    }

    private static void assertScreen(Fragment shown, Class<? extends Fragment> screen) {
        assertTrue(screen.isInstance(shown));
        // The header and tree are printed only; nothing checks the output.
        System.out.println("== " + screen.getSimpleName());
        print(shown.requireView(), "  ");
    }

    /**
     * Walks the visible tree and skips any view that is not VISIBLE, along with its children.
     * Views without an id use the entry name of android.R.id.empty. Lists print each adapter row:
     * the row itself when it is a TextView, otherwise its `Words` child or nothing. Other
     * TextViews print their class, name and text. Groups recurse at the same indent, and other
     * leaf views print nothing.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getResources().getResourceEntryName(view.getId() == View.NO_ID ? android.R.id.empty : view.getId());
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                items.append(row instanceof TextView ? ((TextView) row).getText() : ((TextView) row.findViewById(R.id.Words) != null ? ((TextView) row.findViewById(R.id.Words)).getText() : "")).append("; ");
            }
            System.out.println(indent + "list " + name + ": " + items);
        } else if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}

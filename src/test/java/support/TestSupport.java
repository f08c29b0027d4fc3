package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.eltefen.MainActivity;
import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import net.lingala.zip4j.ZipFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.db.DictionaryDbHelper;
import app.model.WordMeaning;
import host.FilesHost;

/** What the job tests share: the launcher as the program starts it, and waits on background work. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until done holds (background threads post their results to it), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Presses the launcher's button for a screen and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T show(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Unzips the stand-in host's archives into the databases folder, where the downloads put them. */
    public static void installDatabases(Context context) throws Exception {
        File databases = context.getDatabasePath("enurdudic.db").getParentFile();
        for (String name : new String[]{"antonyms", "synonyms", "thesaurus"}) {
            ZipFile zip = new ZipFile(new File(FilesHost.ROOT, "fsapps/appdb/" + name + ".zip"));
            zip.setPassword("ZIP_PASSWORD_PLACEHOLDER".toCharArray());
            zip.extractAll(databases.getPath());
        }
    }

    /**
     * Puts in a screen's database field a helper whose lookups of one query wait, once read, until
     * release(): so that lookup ends after the ones started later.
     */
    public static HeldLookups holdLookups(Fragment screen, String field, String query) throws Exception {
        HeldLookups held = new HeldLookups(screen.requireContext(), query);
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(screen, held);
        return held;
    }

    public static final class HeldLookups extends DictionaryDbHelper {
        private final String query;
        private final CountDownLatch gate = new CountDownLatch(1);
        private volatile Thread worker;
        private volatile boolean ended;

        HeldLookups(Context context, String query) {
            super(context, "enurdudic.db");
            this.query = query;
            openDatabase();
        }

        @Override
        public List<WordMeaning> searchWordPrefix(String text) {
            return hold(text, super.searchWordPrefix(text));
        }

        @Override
        public List<WordMeaning> getUrduSuggestions(String text) {
            return hold(text, super.getUrduSuggestions(text));
        }

        private List<WordMeaning> hold(String text, List<WordMeaning> found) {
            if (text.equals(query)) {
                worker = Thread.currentThread();
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                ended = true;
            }
            return found;
        }

        /** Lets the held lookup end, waits until its worker has posted the result, and runs the main looper. */
        public void release() throws InterruptedException {
            for (int i = 0; worker == null; i++) {
                if (i == 500) throw new AssertionError("no lookup of " + query);
                Thread.sleep(10);
            }
            gate.countDown();
            while (!ended || worker.getState() == Thread.State.RUNNABLE || worker.getState() == Thread.State.BLOCKED)
                Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

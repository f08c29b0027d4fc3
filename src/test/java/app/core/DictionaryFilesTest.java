/*
 * For each of the three dictionary indexes, checks that a zip or database file needs downloading
 * when it is absent or one byte short of its expected size. At that size or above, it does not.
 */
package app.core;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.function.BiPredicate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DictionaryFilesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void absentOrShortFilesNeedDownloadFullOnesDoNot() throws Exception {
        // Expected sizes by index: zip[i] and db[i] both belong to dictionary i.
        long[] zip = {202897, 3401251, 8283011}, db = {458752, 9392128, 20897792};
        for (int i = 0; i < 3; i++) {
            check(zip[i], i, DictionaryFiles::needsZipDownload);
            check(db[i], i, DictionaryFiles::needsDbDownload);
        }
    }

    private void check(long size, int i, BiPredicate<File, Integer> needs) throws Exception {
        File f = new File(tmp.getRoot(), i + "-" + size);
        // The file does not exist yet when this first check runs.
        assertTrue(needs.test(f, i));
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size - 1);
            assertTrue(needs.test(f, i));
            r.setLength(size);
            assertFalse(needs.test(f, i));
            r.setLength(size + 1);
            assertFalse(needs.test(f, i));
        }
    }
}

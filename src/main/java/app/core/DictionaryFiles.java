package app.core;

import java.io.File;

public class DictionaryFiles {

    public static final String[] DB_FILE_NAMES = {
        "antonyms.db",
        "synonyms.db",
        "thesaurus.db"
    };

    public static final String[] DB_URLS = {
        "http://files.example/fsapps/appdb/antonyms.zip",
        "http://files.example/fsapps/appdb/synonyms.zip",
        "http://files.example/fsapps/appdb/thesaurus.zip"
    };

    /** The file names of the archives in {@code DB_URLS}. */
    public static final String[] ZIP_FILE_NAMES = {
        "antonyms.zip",
        "synonyms.zip",
        "thesaurus.zip"
    };

    /** Minimum byte size per index (antonyms, synonyms, thesaurus), checked by needsZipDownload. */
    private static final long[] ZIP_SIZES = {202897L, 3401251L, 8283011L};

    /** Minimum byte size per index (antonyms, synonyms, thesaurus), checked by needsDbDownload. */
    private static final long[] DB_SIZES = {458752L, 9392128L, 20897792L};

    /**
     * Returns {@code true} when the file is absent or smaller than the expected size
     * in {@code ZIP_SIZES} for the given index.
     */
    public static boolean needsZipDownload(File localZip, int index) {
        return !localZip.exists() || localZip.length() < ZIP_SIZES[index];
    }

    /**
     * Returns {@code true} when the file is absent or smaller than the expected size
     * in {@code DB_SIZES} for the given index.
     */
    public static boolean needsDbDownload(File localDb, int index) {
        return !localDb.exists() || localDb.length() < DB_SIZES[index];
    }

    public static StringBuilder concat(String dir, String fileName) {
        return new StringBuilder().append(dir).append(fileName);
    }
}

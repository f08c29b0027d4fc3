/*
 * Holds the file.separator system property, read once at interface initialisation.
 */
package app.bytes;

public interface PathSeparators {
    String separator = initSeparator();

    static String initSeparator() {
        return System.getProperty("file.separator");
    }
}

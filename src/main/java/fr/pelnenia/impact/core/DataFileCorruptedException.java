/*
 * Signals, as an IOException, that a given data file is corrupted, with the file's absolute path
 * in the message and the File itself kept for handlers.
 */
package fr.pelnenia.impact.core;

import java.io.File;
import java.io.IOException;

public class DataFileCorruptedException extends IOException {
    private final File file;

    public DataFileCorruptedException(final File file) {
        super("File \"" + file.getAbsolutePath() + "\" is corrupted.");
        this.file = file;
    }

    /**
     * Same message, with t kept as the cause.
     */
    public DataFileCorruptedException(final File file, Throwable t) {
        super("File \"" + file.getAbsolutePath() + "\" is corrupted.", t);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

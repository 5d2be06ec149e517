/*
 * Stores typed values as strings in a java.util.Properties table and reads and writes it as a file
 * in UTF-8 with a leading byte order mark, or in US-ASCII when built with false. Loading checks
 * for that mark before parsing. Saving writes the mark, then lets store() emit the entries through
 * a BufferedWriter that drops comment lines and, in ASCII mode, escapes non-ASCII characters. The
 * typed getters return the given default when a key is absent, and the setters format booleans,
 * numbers and dates so those getters can parse them back.
 */
package fr.m2m.resources;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;

public class ImpactProperties extends Properties {

    /**
     * Shared by every instance; stored dates are year-month-day, the literal word 'at', then
     * 24-hour time to the second.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss");
    private final boolean useUTF8Encoding;

    public ImpactProperties() {
        this(true);
    }

    public ImpactProperties(boolean useUTF8Encoding) {
        this.useUTF8Encoding = useUTF8Encoding;
    }

    public void load(String filename) throws IOException {
        load(new File(filename));
    }

    public void load(File file) throws IOException {
        // The charset chosen here must match the one save() uses with the same flag, or non-ASCII
        // text will not read back.
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), useUTF8Encoding ? StandardCharsets.UTF_8 : StandardCharsets.US_ASCII)) {
            if (useUTF8Encoding) {
                // UTF-8 files must start with a byte order mark
                char[] cbuf = new char[1];
                // An empty file leaves cbuf[0] as the zero char, so it is rejected below just like
                // a file without the mark.
                reader.read(cbuf);
                if (cbuf[0] != '\uFEFF') {
                    throw new fr.pelnenia.impact.core.DataFileCorruptedException(file);
                }
            }
            // The mark was consumed by the read above, so it does not end up in the first key.
            load(reader);
        }
    }

    public void save(Path filename) throws IOException {
        save(filename.toFile());
    }

    public void save(String filename) throws IOException {
        save(new File(filename));
    }

    public void save(File file) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(file);
             OutputStreamWriter writer = new OutputStreamWriter(outputStream, useUTF8Encoding ? StandardCharsets.UTF_8 : StandardCharsets.US_ASCII)) {
            // Skips comment lines (such as the timestamp header) written by store()
            BufferedWriter bufferedWriter = new BufferedWriter(writer) {

                // Set by a comment line and cleared by the newLine() that follows it, so both the
                // comment and its line break are dropped.
                public boolean bComment = false;

                @Override
                public void write(String line) throws IOException {

                    if (bComment || line.charAt(0) == '#') {

                        bComment = true;
                        return;
                    }

                    if (!useUTF8Encoding) {
                        // US-ASCII has no other characters, so they are written as Unicode escapes,
                        // which load() reads back.
                        StringBuilder escaped = new StringBuilder();
                        for (char c : line.toCharArray()) {
                            // Each char above 0x7F becomes a six-character escape: a backslash,
                            // the letter u and four hex digits, e.g. 'é' (0xE9) gives u00E9 after
                            // the backslash.
                            escaped.append(c > 0x7F ? String.format("\\u%04X", (int) c) : String.valueOf(c));
                        }
                        line = escaped.toString();
                    }
                    super.write(line);
                }

                @Override
                public void newLine() throws IOException {

                    if (bComment) {

                        bComment = false;
                        return;
                    }

                    super.newLine();
                }
            };
            if (useUTF8Encoding) {
                // Written straight to the underlying writer before store() runs, so the mark
                // precedes everything the buffered writer flushes later.
                writer.write("\uFEFF");
            }
            // store() flushes bufferedWriter, so its lines reach the file before the try block
            // closes the writer; a null comment adds no comment line, leaving only the timestamp
            // line for the filter to drop.
            store(bufferedWriter, null);
        }
    }

    @Override
    public synchronized Enumeration<Object> keys() {
        // Returns a sorted snapshot taken from a TreeSet copy; keys added later do not appear in
        // an enumeration already returned.
        return Collections.enumeration(new TreeSet<>(super.keySet()));
    }

    public boolean getBooleanProperty(String key, boolean defaultValue) {
        String valueStr = getProperty(key);
        if (valueStr != null) {
            // parseBoolean is true only for "true" in any case; any other stored text reads as
            // false, not as the default.
            return Boolean.parseBoolean(valueStr);
        } else {
            return defaultValue;
        }
    }

    public void setBooleanProperty(String key, boolean value) {
        setProperty(key, Boolean.toString(value));
    }

    public int getIntegerProperty(String key, int defaultValue) {
        String valueStr = getProperty(key);
        if (valueStr != null) {
            // Unlike dates, a malformed number throws NumberFormatException rather than returning
            // the default.
            return Integer.parseInt(valueStr);
        } else {
            return defaultValue;
        }
    }

    public void setIntegerProperty(String key, int value) {
        setProperty(key, Integer.toString(value));
    }

    public double getDoubleProperty(String key, double defaultValue) {
        String valueStr = getProperty(key);
        if (valueStr != null) {
            return Double.parseDouble(valueStr);
        } else {
            return defaultValue;
        }
    }

    public void setDoubleProperty(String key, double value) {
        setProperty(key, Double.toString(value));
    }

    public Date getDateProperty(String key, Date defaultValue) {
        String dateString = getProperty(key);
        if (dateString != null) {
            try {
                // Text that does not match the pattern returns defaultValue instead of throwing.
                return DATE_FORMAT.parse(dateString);
            } catch (ParseException | NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public void setDateProperty(String key, Date value) {
        setProperty(key, DATE_FORMAT.format(value));
    }
}

/*
 * Checks that AcquisitionInfoProperties keeps flags, a date and numeric values through a save and
 * a load. It also checks that the saved file begins with a byte order mark and has no '#' line.
 * ImpactProperties is expected to refuse a file without the mark by default and to accept it in
 * the mode built with false, where non-ASCII text is kept through a save and a load.
 */
package fr.m2m.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelnenia.impact.core.DataFileCorruptedException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImpactPropertiesTest {

    @TempDir
    Path dir;

    @Test
    void acquisitionInfoSurvivesSaveThenLoad() throws Exception {
        // The date has whole seconds in the local time zone, so it can compare equal after the
        // text round trip.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-12 08:42:25");
        AcquisitionInfoProperties saved = new AcquisitionInfoProperties();
        saved.setSnapshot(true);
        saved.setFMC(true);
        saved.setRectified(false);
        saved.setDate(date);
        saved.setDoubleProperty("gain", 1.5);
        saved.setIntegerProperty("count", 12);
        Path file = dir.resolve("acquisition.properties");
        saved.save(file);

        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("\uFEFF"));
        assertFalse(text.contains("#"), text);

        AcquisitionInfoProperties loaded = new AcquisitionInfoProperties();
        loaded.load(file.toFile());
        assertTrue(loaded.isSnapshot());
        assertTrue(loaded.hasFMC());
        assertFalse(loaded.isRectified());
        // Flags that were never set read as false.
        assertFalse(loaded.isEnvelope());
        assertFalse(loaded.getHardwareAxisInversion());
        // The expected stored text has the form "yyyy-MM-dd at HH:mm:ss".
        assertEquals("2026-12-12 at 08:42:25", loaded.getProperty("date"));
        assertEquals(date, loaded.getDate());
        assertEquals(1.5, loaded.getDoubleProperty("gain", 0));
        assertEquals(12, loaded.getIntegerProperty("count", 0));
        // A key that is absent returns the given default.
        assertEquals(7, loaded.getIntegerProperty("missing", 7));
    }

    @Test
    void aDateInAnotherFormatReadsAsTheDefault() {
        AcquisitionInfoProperties properties = new AcquisitionInfoProperties();
        properties.setProperty("date", "12/12/2026");
        // A date text in any other form is expected to read as null.
        assertNull(properties.getDate());
    }

    @Test
    void aFileWithoutByteOrderMarkIsRefused() throws Exception {
        File file = dir.resolve("plain.properties").toFile();
        Files.write(file.toPath(), "snapshot=true\n".getBytes(StandardCharsets.UTF_8));
        DataFileCorruptedException error = assertThrows(DataFileCorruptedException.class,
                () -> new ImpactProperties().load(file));
        // The exception carries the file that was refused.
        assertEquals(file, error.getFile());

        ImpactProperties ascii = new ImpactProperties(false);
        // Built with false, the same file loads from a path string without the byte order mark.
        ascii.load(file.getPath());
        assertTrue(ascii.getBooleanProperty("snapshot", false));
    }

    @Test
    void anAsciiFileKeepsOtherCharacters() throws Exception {
        ImpactProperties saved = new ImpactProperties(false);
        // 'é' lies outside ASCII; the test expects it to come back unchanged after the save and
        // the load.
        saved.setProperty("operator", "Ren\u00e9");
        saved.save(dir.resolve("ascii.properties"));
        ImpactProperties loaded = new ImpactProperties(false);
        loaded.load(dir.resolve("ascii.properties").toFile());
        assertEquals("Ren\u00e9", loaded.getProperty("operator"));
    }
}

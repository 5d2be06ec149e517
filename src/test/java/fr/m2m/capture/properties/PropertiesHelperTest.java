/*
 * Writes a properties file into a temporary folder before each test and loads it, then reads typed
 * values from it. The reads cover booleans, ints, doubles, strings, lists, auto-mode booleans,
 * hexadecimal ints and defaults. The enum constant names are the keys, and a missing key's error
 * message is expected to name both the key and the file.
 */
package fr.m2m.capture.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.capture.properties.PropertiesHelper.NumericFormat;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesHelperTest {

    /**
     * The constant names must match the keys written in load; MISSING is left out of the file on
     * purpose.
     */
    enum Key { ENABLED, EMPTY, MODE, FORCED, OFF, COUNT, MASK, RATIO, NAME, LEVELS, CODES, MISSING }

    @TempDir
    Path dir;

    private File file;
    private final PropertiesHelper properties = new PropertiesHelper();

    /**
     * A fresh file is written and loaded before each test, so one test's reads cannot affect
     * another.
     */
    @BeforeEach
    void load() throws IOException {
        file = dir.resolve("settings.properties").toFile();
        Files.write(file.toPath(), Arrays.asList("ENABLED=TRUE", "EMPTY=", "MODE=Auto", "FORCED=true", "OFF=yes",
                "COUNT=42", "MASK=FFFFFFFF", "RATIO=0.25", "NAME=probe", "LEVELS=1.5;2,3 4", "CODES=10,ff"),
                StandardCharsets.UTF_8);
        properties.load(file);
    }

    @Test
    void typedReadsFromAFile() {
        assertTrue(properties.getBool(Key.ENABLED));
        // The test expects "yes" to read as false.
        assertFalse(properties.getBool(Key.OFF));
        assertEquals(42, properties.getInt(Key.COUNT));
        assertEquals(0.25, properties.getDouble(Key.RATIO));
        assertEquals("probe", properties.getStr(Key.NAME));
        // ';', ',' and ' ' are all accepted as separators in "1.5;2,3 4".
        assertEquals(Arrays.asList(1.5, 2.0, 3.0, 4.0), properties.getDoubleList(Key.LEVELS));
        // A single value reads as a list of one element.
        assertEquals(Arrays.asList(42), properties.getIntList(Key.COUNT));
    }

    @Test
    void autoBooleansAreSharedInstances() {
        // MODE=Auto is expected to give auto mode, and the same instance is returned again on the
        // second call.
        IAutoProperty<Boolean> auto = properties.getAutoBool(Key.MODE);
        assertTrue(auto.isAutoMode());
        assertSame(auto, properties.getAutoBool(Key.MODE));
        assertFalse(properties.getAutoBool(Key.FORCED).isAutoMode());
        assertTrue(properties.getAutoBool(Key.FORCED).getValue());
        assertFalse(properties.getAutoBool(Key.OFF).getValue());
    }

    @Test
    void hexadecimalIntsAndLists() {
        // FFFFFFFF fills all 32 bits, which gives -1; "42" read as hexadecimal is 4*16+2=66.
        assertEquals(-1, properties.getInt(Key.MASK, NumericFormat.HEXADECIMAL));
        assertEquals(66, properties.getInt(Key.COUNT, NumericFormat.HEXADECIMAL));
        assertEquals(Arrays.asList(16, 255), properties.getIntList(Key.CODES, NumericFormat.HEXADECIMAL));
        // "ff" is not a decimal number, so the decimal read throws.
        assertThrows(NumberFormatException.class, () -> properties.getIntList(Key.CODES));
        // An empty value gives an empty list.
        assertEquals(Collections.emptyList(), properties.getIntList(Key.EMPTY));
        assertEquals(Collections.emptyList(), properties.getDoubleList(Key.EMPTY));
    }

    @Test
    void defaults() {
        // The default is used both when the value is empty and when the key is missing; OFF's own
        // value overrides the default.
        assertTrue(properties.getBool(Key.EMPTY, true));
        assertTrue(properties.getBool(Key.MISSING, true));
        assertFalse(properties.getBool(Key.OFF, true));
        assertEquals("none", properties.getStr(Key.MISSING, "none"));
        assertEquals("probe", properties.getStr(Key.NAME, "none"));
    }

    @Test
    void aMissingKeyNamesItsFile() {
        // The message includes the loaded file's absolute path, while a helper that was never
        // loaded names only the key.
        RuntimeException error = assertThrows(RuntimeException.class, () -> properties.getInt(Key.MISSING));
        assertEquals("Failed to load key <MISSING> from <" + file.getAbsolutePath() + "> properties file !",
                error.getMessage());
        RuntimeException unloaded = assertThrows(RuntimeException.class, () -> new PropertiesHelper().getStr(Key.NAME));
        assertEquals("Failed to load key <NAME> !", unloaded.getMessage());
    }
}

package fr.pelnenia.impact.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LogSettingsTest {

    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream stderr;

    @BeforeEach
    void captureStandardError() {
        stderr = System.err;
        System.setErr(new PrintStream(err, true));
    }

    @AfterEach
    void restoreStandardError() {
        System.setErr(stderr);
    }

    private String[] lines() {
        String text = new String(err.toByteArray(), StandardCharsets.UTF_8);
        return text.isEmpty() ? new String[0] : text.split("\\R");
    }

    @Test
    void printLnPrefixNamesTheCaller() {
        LogSettings.printLn("hello");
        LogSettings.printLn("a", 1, null);
        String[] lines = lines();
        assertEquals(2, lines.length);
        String prefix = "[" + LogSettingsTest.class.getName() + ".printLnPrefixNamesTheCaller (L";
        assertTrue(lines[0].matches("\\d+;" + java.util.regex.Pattern.quote(prefix) + "\\d+\\)\\] : hello"), lines[0]);
        assertTrue(lines[1].contains(prefix) && lines[1].endsWith("] : a1null"), lines[1]);
        assertTrue(LogSettings.getLogPrefix().startsWith(prefix));
    }

    @Test
    void getStackStartsAtTheCaller() {
        String[] stack = LogSettings.getStack();
        assertEquals(new Throwable().getStackTrace().length, stack.length);
        assertNotNull(stack[stack.length - 1]);
        assertTrue(stack[0].matches("at getStackStartsAtTheCaller\\(LogSettingsTest\\.java:\\d+\\)"), stack[0]);
    }

    @Test
    void conditionalErrorsPrintOnceUntilReset() {
        LogSettings.printLnCond("probe", "lost");
        LogSettings.printLnCond("probe", "lost");
        LogSettings.resetCond("probe");
        LogSettings.resetCond("probe");
        LogSettings.printLnCond("probe", "lost again");
        String[] lines = lines();
        assertEquals(3, lines.length);
        assertTrue(lines[0].endsWith("probe [KO] lost"), lines[0]);
        assertTrue(lines[1].endsWith("probe [OK] (error count=2)"), lines[1]);
        assertTrue(lines[2].endsWith("probe [KO] lost again"), lines[2]);
    }

    @Test
    void byteSizesAreGroupedByThree() {
        assertEquals("1,234,567", LogSettings.convertByteSizeToString(1234567));
        assertEquals("0", LogSettings.convertByteSizeToString(0));
    }
}

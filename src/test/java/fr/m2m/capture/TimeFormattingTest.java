/*
 * Checks how TimeTools formats nanosecond counts and measures a run, and how Chrono from
 * LogSettings formats milliseconds.
 */
package fr.m2m.capture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelnenia.impact.core.LogSettings.Chrono;
import org.junit.jupiter.api.Test;

class TimeFormattingTest {

    @Test
    void formatTimePicksTheLargestReadableUnit() {
        // The expected outputs keep values below 1000 in ns, give two decimals for µs and ms, and
        // give three for seconds.
        assertEquals("999 ns", TimeTools.formatTime(999));
        assertEquals("1.50 \u00b5s", TimeTools.formatTime(1500));
        assertEquals("2.50 ms", TimeTools.formatTime(2500000));
        assertEquals("3.000 s", TimeTools.formatTime(3000000000L));
    }

    @Test
    void runDurationMeasuresTheRun() {
        long duration = TimeTools.getRunDuration(() -> {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // Only a lower bound is checked, since a 20 ms sleep lasts at least 20,000,000 ns but can
        // run longer.
        assertTrue(duration >= 20000000L, "duration " + duration);
    }

    @Test
    void chronoFormatsMillisecondsWithSpaceGrouping() {
        // The expected text is rounded to one decimal and uses a space as the thousands separator,
        // after the label.
        assertEquals("load (Duration: 1 234.6ms)", Chrono.formatDeltaMs(1000, 1234568800L, "load"));
        Chrono chrono = new Chrono();
        chrono.start();
        chrono.stop();
        assertTrue(chrono.getDeltaMsStr("x").matches("x \\(Duration: \\d+\\.\\dms\\)"), chrono.getDeltaMsStr("x"));
    }
}

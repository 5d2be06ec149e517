/*
 * Builds a burst from a gaussian centred on sample 100 times a cosine at 0.2 cycles per sample,
 * then checks that the computed envelope matches the gaussian at every sample and peaks at 100.
 * The convolution computer is checked on 256 samples within 1e-3, and EnvelopeComputer3 on 300
 * samples within 1e-9.
 */
package fr.m2m.capture.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.capture.collection.list.DoubleList;
import fr.m2m.capture.collection.list.adapted.DoubleAdaptedList;
import org.junit.jupiter.api.Test;

class EnvelopeComputerTest {

    /** A gaussian tone burst centred on sample 100, whose true envelope is the gaussian. */
    private static double burst(int k) {
        // 0.2 cycles per sample means a period of 5 samples under the gaussian.
        return envelope(k) * Math.cos(2 * Math.PI * 0.2 * k);
    }

    private static double envelope(int k) {
        return Math.exp(-Math.pow((k - 100) / 15.0, 2));
    }

    private static void assertEnvelope(DoubleList computed, int size, double tolerance) {
        assertEquals(size, computed.size());
        int peak = 0;
        for (int k = 0; k < size; k++) {
            assertEquals(envelope(k), computed.get(k), tolerance, "sample " + k);
            // A strict comparison keeps the first maximum, so a tie after sample 100 would not
            // move the peak.
            if (computed.get(k) > computed.get(peak)) {
                peak = k;
            }
        }
        assertEquals(100, peak);
    }

    @Test
    void convolutionEnvelopeOfToneBurst() {
        assertEnvelope(new EnvelopeComputer(256).compute(new DoubleAdaptedList(256, EnvelopeComputerTest::burst)), 256, 1e-3);
    }

    @Test
    void fftEnvelopeOfToneBurstPaddedToAPowerOfTwo() {
        assertEnvelope(new EnvelopeComputer3(300).compute(new DoubleAdaptedList(300, EnvelopeComputerTest::burst)), 300, 1e-9);
    }
}

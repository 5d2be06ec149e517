/*
 * Checks that DoubleListLazy runs its generator once per index and runs it again after reset,
 * using a generator that counts its own calls.
 */
package fr.m2m.capture.collection.lazy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoubleListLazyTest {

    private int calls;

    private double generate() {
        // The pre-increment makes the first call return 10, the second 20 and the third 30, so
        // each returned value shows which call produced it.
        return ++calls * 10;
    }

    @Test
    void computesOncePerIndexUntilReset() {
        DoubleListLazy lazy = new DoubleListLazy();
        assertFalse(lazy.isComputed(3));
        assertEquals(10, lazy.computeIfAbsent(3, this::generate));
        assertEquals(10, lazy.computeIfAbsent(3, this::generate));
        // The second read of index 3 came from the cache, so the count is still 1.
        assertEquals(1, calls);
        assertTrue(lazy.isComputed(3));
        assertEquals(20, lazy.computeIfAbsent(4, this::generate));

        lazy.reset();
        assertFalse(lazy.isComputed(3));
        assertEquals(30, lazy.computeIfAbsent(3, this::generate));
        assertEquals(3, calls);
    }
}

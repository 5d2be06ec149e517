package fr.pelnenia.impact.core.utils.maths;

import java.util.stream.IntStream;

public class MathUtil {

    /**
     * The integers from first to last, both included; empty when last is below first.
     */
    public static int[] range(int first, int last) {
        // Example: range(2, 4) gives {2, 3, 4}, and range(4, 2) gives an empty array.
        return IntStream.rangeClosed(first, last).toArray();
    }
}

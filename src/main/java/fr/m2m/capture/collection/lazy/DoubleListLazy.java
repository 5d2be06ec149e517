/*
 * Caches one double per integer index, produced on first request by a caller-supplied generator
 * and kept until reset clears it.
 */
package fr.m2m.capture.collection.lazy;

import fr.m2m.capture.collection.generator.DoubleGenerator;

import java.util.HashMap;
import java.util.Map;

public class DoubleListLazy {

    private final Map<Integer, Double> values = new HashMap<>();

    public double computeIfAbsent(int i, DoubleGenerator generator) {
        Double value = values.get(i);
        // A null lookup means the index has no stored value, so the generator runs at most once
        // per index between resets.
        if (value == null) {
            value = generator.generate();
            values.put(i, value);
        }
        return value;
    }

    public void reset() {
        values.clear();
    }

    public boolean isComputed(int i) {
        return values.get(i) != null;
    }
}

/*
 * Read-only list of floats whose defaults all rest on size and get. The iterator, search, sublists
 * and the double and int views read the source through get on each call rather than copying it.
 */
package fr.m2m.capture.collection.list;

import fr.m2m.capture.collection.iterator.FloatIterator;

import java.util.NoSuchElementException;

public interface FloatList {
    /** The size of the collection. */
    int size();
    /** Is the collection empty ? */
    default boolean isEmpty() {
        return size() <= 0;
    }

    /** The accessor. */
    float get(int i);

    /** The default iterator */
    default FloatIterator iterator() {
        return new FloatIterator() {
            public int index = 0;

            @Override
            public float next() throws NoSuchElementException {
                return get(index++);
            }

            @Override
            public boolean hasNext() {
                // Size is re-read on every call, so the iterator follows the list's current
                // length.
                return index < size();
            }
        };
    }

    /** A contains implementation based on the iterator. */
    default boolean contains(float value) {
        FloatIterator it = iterator();
        // Comparison is ==, so a NaN value is never found, while 0.0f and -0.0f match each other.
        while (it.hasNext())
            if (it.next() == value)
                return true;
        return false;
    }

    /** find first value and return it index. */
    default int findFirst(float value, int defaultIndex) {
        for (int i = 0; i < size(); i++)
            if (get(i) == value)
                return i;
        // Returned unchanged when no element matches; a caller passing -1 gets -1.
        return defaultIndex;
    }

    default FloatList subList(final int startIndex, final int endIndex) {
        return new FloatList() {
            @Override
            public int size() {
                // endIndex is inclusive: subList(2, 5) has size 4, and get(0) reads source index
                // 2.
                return endIndex - startIndex + 1;
            }

            @Override
            public float get(int i) {
                return FloatList.this.get(i + startIndex);
            }
        };
    }

    /** As Double representation. */
    default DoubleList asDouble() {
        return new DoubleList() {
            @Override
            public int size() {
                return FloatList.this.size();
            }

            @Override
            public double get(int i) {
                // Widening float to double is exact, so each value reads back unchanged.
                return FloatList.this.get(i);
            }
        };
    }

    /** As Integer representation. */
    default IntList asInt() {
        return new IntList() {
            @Override
            public int size() {
                return FloatList.this.size();
            }

            @Override
            public int get(int i) {
                // The cast truncates toward zero, so 2.7f gives 2; NaN gives 0, and out-of-range
                // values clamp to the int limits.
                return (int)FloatList.this.get(i);
            }
        };
    }
}

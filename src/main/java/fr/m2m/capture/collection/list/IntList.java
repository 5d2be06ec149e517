/*
 * Read-only list of ints whose defaults all rest on size and get. The iterator, search, sublists
 * and the double and float views read the source through get on each call rather than copying it.
 */
package fr.m2m.capture.collection.list;

import fr.m2m.capture.collection.iterator.IntIterator;

import java.util.NoSuchElementException;

public interface IntList {
    /** The size of the collection. */
    int size();
    /** Is the collection empty ? */
    default boolean isEmpty() {
        return size() <= 0;
    }

    /** The accessor. */
    int get(int i);

    /** The default iterator */
    default IntIterator iterator() {
        return new IntIterator() {
            public int index = 0;

            @Override
            public int next() throws NoSuchElementException {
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
    default boolean contains(int value) {
        IntIterator it = iterator();
        // Plain int equality is used, and the first match stops the scan.
        while (it.hasNext())
            if (it.next() == value)
                return true;
        return false;
    }

    /** find first value and return it index. */
    default int findFirst(int value, int defaultIndex) {
        for (int i = 0; i < size(); i++)
            if (get(i) == value)
                return i;
        // Returned unchanged when no element matches; a caller passing -1 gets -1.
        return defaultIndex;
    }

    default IntList subList(final int startIndex, final int endIndex) {
        return new IntList() {
            @Override
            public int size() {
                // endIndex is inclusive: subList(2, 5) has size 4, and get(0) reads source index
                // 2.
                return endIndex - startIndex + 1;
            }

            @Override
            public int get(int i) {
                return IntList.this.get(i + startIndex);
            }
        };
    }

    /** As Double representation. */
    default DoubleList asDouble() {
        return new DoubleList() {
            @Override
            public int size() {
                return IntList.this.size();
            }

            @Override
            public double get(int i) {
                // Converting int to double is exact for every int value.
                return IntList.this.get(i);
            }
        };
    }

    /** As Float representation. */
    default FloatList asFloat() {
        return new FloatList() {
            @Override
            public int size() {
                return IntList.this.size();
            }

            @Override
            public float get(int i) {
                // A float holds 24 significant bits, so large ints round: 16777217 reads back as
                // 16777216.0.
                return IntList.this.get(i);
            }
        };
    }
}

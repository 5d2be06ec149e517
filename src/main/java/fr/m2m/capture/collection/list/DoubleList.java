/*
 * Read-only list of doubles defined by size and get alone, with every other operation a default
 * built on those two. Iteration, search, sublists and the float and int views read the source
 * through get on each call, so they copy nothing and show later changes in the underlying data.
 */
package fr.m2m.capture.collection.list;

import fr.m2m.capture.collection.iterator.DoubleIterator;

import java.util.NoSuchElementException;

/** Simple interface that represent a collection of Double values. **/
public interface DoubleList {
    /** The size of the collection. */
    int size();
    /** Is the collection empty ? */
    default boolean isEmpty() {
        return size() <= 0;
    }

    /** The accessor. */
    double get(int i);

    /** The default iterator */
    default DoubleIterator iterator() {
        return new DoubleIterator() {
            public int index = 0;

            @Override
            public double next() throws NoSuchElementException {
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
    default boolean contains(double value) {
        DoubleIterator it = iterator();
        // Comparison is ==, so a NaN value is never found, while 0.0 and -0.0 match each other.
        while (it.hasNext())
            if (it.next() == value)
                return true;
        return false;
    }

    /** find first value and return it index. */
    default int findFirst(double value, int defaultIndex) {
        for (int i = 0; i < size(); i++)
            if (get(i) == value)
                return i;
        // Returned unchanged when no element matches; a caller passing -1 gets -1.
        return defaultIndex;
    }

    default DoubleList subList(final int startIndex, final int endIndex) {
        return new DoubleList() {
            @Override
            public int size() {
                // endIndex is inclusive: subList(2, 5) has size 4, and get(0) reads source index
                // 2.
                return endIndex - startIndex + 1;
            }

            @Override
            public double get(int i) {
                return DoubleList.this.get(i + startIndex);
            }
        };
    }

    /** As Float representation. */
    default FloatList asFloat() {
        return new FloatList() {
            @Override
            public int size() {
                return DoubleList.this.size();
            }

            @Override
            public float get(int i) {
                return (float)DoubleList.this.get(i);
            }
        };
    }

    /** As Integer representation. */
    default IntList asInt() {
        return new IntList() {
            @Override
            public int size() {
                return DoubleList.this.size();
            }

            @Override
            public int get(int i) {
                // The cast truncates toward zero, so 2.7 gives 2 and -2.7 gives -2; NaN gives 0,
                // and out-of-range values clamp to the int limits.
                return (int)DoubleList.this.get(i);
            }
        };
    }
}

package fr.m2m.capture.collection.list;

import fr.m2m.capture.collection.iterator.BooleanIterator;

import java.util.NoSuchElementException;

/** Simple interface that represent a collection of Boolean values. **/
public interface BooleanList {
    /** The size of the collection. */
    int size();
    /** Is the collection empty ? */
    default boolean isEmpty() {
        return size() <= 0;
    }

    /** The accessor. */
    boolean get(int i);

    /** The default iterator */
    default BooleanIterator iterator() {
        // The iterator calls get and size live on each step, so it reflects the list as it is at
        // that moment.
        return new BooleanIterator() {
            public int index = 0;

            @Override
            public boolean next() throws NoSuchElementException {
                // Past the end this throws whatever get throws, not necessarily
                // NoSuchElementException.
                return get(index++);
            }

            @Override
            public boolean hasNext() {
                return index < size();
            }
        };
    }

    /** A contains implementation based on the iterator. */
    default boolean contains(boolean value) {
        BooleanIterator it = iterator();
        while (it.hasNext())
            if (it.next() == value)
                return true;
        return false;
    }

    /** find first value and return it index. */
    default int findFirst(boolean value, int defaultIndex) {
        // Returns defaultIndex when the value is absent or the list is empty.
        for (int i = 0; i < size(); i++)
            if (get(i) == value)
                return i;
        return defaultIndex;
    }

    /**
     * Both bounds are inclusive: subList(2, 4) has size 3 and its index 0 reads element 2. No copy
     * is made and no bounds are checked.
     */
    default BooleanList subList(final int startIndex, final int endIndex) {
        return new BooleanList() {
            @Override
            public int size() {
                return endIndex - startIndex + 1;
            }

            @Override
            public boolean get(int i) {
                return BooleanList.this.get(i + startIndex);
            }
        };
    }
}

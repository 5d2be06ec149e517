package fr.m2m.capture.collection.iterator;

import java.util.NoSuchElementException;

/** Iterator over primitive boolean values, without boxing. */
public interface BooleanIterator {
    boolean hasNext();

    /**
     * Call hasNext first; past the end, next throws NoSuchElementException.
     */
    boolean next() throws NoSuchElementException;
}

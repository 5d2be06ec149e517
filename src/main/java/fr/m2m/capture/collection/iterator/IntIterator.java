package fr.m2m.capture.collection.iterator;

import java.util.NoSuchElementException;

/** Iterator over primitive int values, without boxing. */
public interface IntIterator {
    boolean hasNext();

    /**
     * Call hasNext first; past the end, next throws NoSuchElementException.
     */
    int next() throws NoSuchElementException;
}

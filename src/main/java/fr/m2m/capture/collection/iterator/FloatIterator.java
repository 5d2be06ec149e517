package fr.m2m.capture.collection.iterator;

import java.util.NoSuchElementException;

/** Iterator over primitive float values, without boxing. */
public interface FloatIterator {
    boolean hasNext();

    /**
     * Call hasNext first; past the end, next throws NoSuchElementException.
     */
    float next() throws NoSuchElementException;
}

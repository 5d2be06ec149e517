package fr.m2m.capture.collection.iterator;

import java.util.NoSuchElementException;

/** Iterator over primitive double values, without boxing. */
public interface DoubleIterator {
    boolean hasNext();

    /**
     * Call hasNext first; past the end, next throws NoSuchElementException.
     */
    double next() throws NoSuchElementException;
}

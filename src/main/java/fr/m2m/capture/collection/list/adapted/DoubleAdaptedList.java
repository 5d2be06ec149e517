/*
 * Exposes an indexed accessor as a DoubleList of fixed size; get forwards the index unchanged, and
 * the size is the one the constructor was given, never checked against the accessor.
 */
package fr.m2m.capture.collection.list.adapted;

import fr.m2m.capture.collection.accessor.indexed.DoubleIndexedAccessor;
import fr.m2m.capture.collection.list.DoubleList;

public class DoubleAdaptedList implements DoubleList {

    private final int size;
    private final DoubleIndexedAccessor accessor;

    public DoubleAdaptedList(int size, DoubleIndexedAccessor accessor) {
        this.size = size;
        this.accessor = accessor;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public double get(int i) {
        return accessor.access(i);
    }
}

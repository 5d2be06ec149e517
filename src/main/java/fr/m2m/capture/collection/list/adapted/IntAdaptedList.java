/*
 * Wraps an int accessor as an IntList of the given fixed size, forwarding each get index
 * unchanged; the size is taken as given and never checked against the accessor.
 */
package fr.m2m.capture.collection.list.adapted;

import fr.m2m.capture.collection.accessor.indexed.IntIndexedAccessor;
import fr.m2m.capture.collection.list.IntList;

public class IntAdaptedList implements IntList {

    private final int size;
    private final IntIndexedAccessor accessor;

    public IntAdaptedList(int size, IntIndexedAccessor accessor) {
        this.size = size;
        this.accessor = accessor;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int get(int i) {
        return accessor.access(i);
    }
}

/*
 * Presents a window of a float accessor as a FloatList: view index i reads accessor index offset
 * plus i, and any index at or beyond size yields NaN instead of reaching the accessor.
 */
package fr.m2m.capture.collection.list.adapted;

import fr.m2m.capture.collection.accessor.indexed.FloatIndexedAccessor;
import fr.m2m.capture.collection.list.FloatList;

public class FloatAdaptedList implements FloatList {

    private final int size;
    private final int offset;
    private final FloatIndexedAccessor accessor;

    public FloatAdaptedList(int size, FloatIndexedAccessor accessor) {
        // A zero offset makes view index i the same as accessor index i.
        this(size, 0, accessor);
    }

    public FloatAdaptedList(int size, int offset, FloatIndexedAccessor accessor) {
        this.size = size;
        this.accessor = accessor;
        this.offset = offset;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public float get(int i) {
        final int ii = offset + i;
        // The bound is the view's own size; index i reads accessor index offset + i.
        if (i < size) {
            return accessor.access(ii);
        }
        // NaN marks a read past the view's end; with size 3, get(3) returns it.
        return Float.NaN;
    }
}

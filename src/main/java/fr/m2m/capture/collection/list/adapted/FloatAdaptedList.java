package fr.m2m.capture.collection.list.adapted;

import fr.m2m.capture.collection.accessor.indexed.FloatIndexedAccessor;
import fr.m2m.capture.collection.list.FloatList;

/**
 * View over an accessor, optionally starting at an offset into it.
 */
public class FloatAdaptedList implements FloatList {

    private final int size;
    private final int offset;
    private final FloatIndexedAccessor accessor;

    public FloatAdaptedList(int size, FloatIndexedAccessor accessor) {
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
        // The bound compares offset + i against size, so with a nonzero offset the last offset
        // indices read NaN instead of calling the accessor.
        if (ii < size) {
            return accessor.access(i + offset);
        }
        return Float.NaN;
    }
}

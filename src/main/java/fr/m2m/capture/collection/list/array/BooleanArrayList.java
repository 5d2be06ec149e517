/*
 * BooleanList over a boolean array held by reference; size is the array length, and get indexes
 * the array directly.
 */
package fr.m2m.capture.collection.list.array;

import fr.m2m.capture.collection.list.BooleanList;

public class BooleanArrayList implements BooleanList {

    private final boolean values[];

    public BooleanArrayList(boolean... values) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public boolean get(int i) {
        return values[i];
    }
}

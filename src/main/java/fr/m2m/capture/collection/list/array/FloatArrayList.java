/*
 * FloatList backed by the given float array, kept by reference, so later writes to that array show
 * through get.
 */
package fr.m2m.capture.collection.list.array;

import fr.m2m.capture.collection.list.FloatList;

public class FloatArrayList implements FloatList {

    private final float values[];

    public FloatArrayList(float... values) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public float get(int i) {
        return values[i];
    }
}

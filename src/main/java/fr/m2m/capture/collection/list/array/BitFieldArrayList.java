/*
 * Reads booleans packed eight per byte, least significant bit first, with a size held separately
 * from the array length.
 */
package fr.m2m.capture.collection.list.array;

import fr.m2m.capture.collection.list.BooleanList;

public class BitFieldArrayList implements BooleanList{

    private final byte[] values;
    private final int size;

    public BitFieldArrayList(byte[] values, int size) {
        this.values = values;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean get(int index) {
        // Index 10 gives byte 1 and mask 4 (bit 2); a byte index beyond the array reads as false.
        final int byteIndex = index / 8;
        final byte mask = (byte) (1 << index%8);
        if (byteIndex < values.length) {
            return (values[byteIndex] & mask) == mask;
        }
        return false;
    }
}

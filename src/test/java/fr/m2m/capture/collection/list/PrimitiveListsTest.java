/*
 * Checks the primitive list types: iteration, contains and findFirst; inclusive sublists; the
 * asInt, asFloat and asDouble views; bit-field reading; and adapted lists with an offset. The
 * adapted lists take a size and a function of the index, and the array lists take their values
 * directly.
 */
package fr.m2m.capture.collection.list;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.capture.collection.iterator.DoubleIterator;
import fr.m2m.capture.collection.list.adapted.DoubleAdaptedList;
import fr.m2m.capture.collection.list.adapted.FloatAdaptedList;
import fr.m2m.capture.collection.list.adapted.IntAdaptedList;
import fr.m2m.capture.collection.list.array.BitFieldArrayList;
import fr.m2m.capture.collection.list.array.BooleanArrayList;
import fr.m2m.capture.collection.list.array.FloatArrayList;
import org.junit.jupiter.api.Test;

class PrimitiveListsTest {

    @Test
    void iterationContainsAndFindFirst() {
        // The values are 0, 1.5, 3 and 4.5, which sum to 9.
        DoubleList list = new DoubleAdaptedList(4, i -> i * 1.5);
        double sum = 0;
        for (DoubleIterator it = list.iterator(); it.hasNext(); ) {
            sum += it.next();
        }
        assertEquals(9.0, sum);
        assertTrue(list.contains(3.0));
        assertFalse(list.contains(2.0));
        // findFirst returns the index of the first match, and the given fallback when there is
        // none.
        assertEquals(2, list.findFirst(3.0, -1));
        assertEquals(-1, list.findFirst(2.0, -1));

        BooleanList booleans = new BooleanArrayList(false, true, true);
        assertEquals(1, booleans.findFirst(true, -1));
        assertFalse(new BooleanArrayList(true).contains(false));
        assertTrue(new BooleanArrayList().isEmpty());
        // A list of size 0 has no index to return, so the fallback 7 comes back.
        assertEquals(7, new IntAdaptedList(0, i -> i).findFirst(3, 7));
        assertTrue(new FloatArrayList(1f, 2f).contains(2f));
    }

    @Test
    void subListsHaveInclusiveBounds() {
        IntList ints = new IntAdaptedList(10, i -> i * 10);
        // Both bounds are included, so subList(2, 4) has three elements: 20, 30 and 40.
        IntList sub = ints.subList(2, 4);
        assertEquals(3, sub.size());
        assertEquals(20, sub.get(0));
        assertEquals(40, sub.get(2));
        assertEquals(3, new DoubleAdaptedList(5, i -> i).subList(1, 3).size());
        assertEquals(4f, new FloatArrayList(1f, 2f, 3f, 4f).subList(2, 3).get(1));
        // subList(1, 1) holds just the element at index 1, which is false.
        assertTrue(new BooleanArrayList(true, false, true).subList(1, 1).contains(false));
        assertFalse(new BooleanArrayList(true, false, true).subList(2, 2).contains(false));
    }

    @Test
    void asViewsConvertEachValue() {
        DoubleList doubles = new DoubleAdaptedList(2, i -> i == 0 ? 2.9 : -2.9);
        // The expected int view truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
        assertEquals(2, doubles.asInt().get(0));
        assertEquals(-2, doubles.asInt().get(1));
        assertEquals(2.9f, doubles.asFloat().get(0));
        FloatList floats = new FloatArrayList(1.5f, Float.MAX_VALUE);
        assertEquals(1.5, floats.asDouble().get(0));
        // Java's float-to-int narrowing clamps Float.MAX_VALUE to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, floats.asInt().get(1));
        IntList ints = new IntAdaptedList(1, i -> 16777217);
        assertEquals(16777217.0, ints.asDouble().get(0));
        // 16777217 is 2^24 + 1, which a double holds exactly but a float rounds to 16777216.
        assertEquals(16777216f, ints.asFloat().get(0));
    }

    @Test
    void bitFieldReadsLeastSignificantBitFirst() {
        // Bits are read least significant first: 0b101 sets indices 0 and 2, and 0b100 in the
        // second byte sets index 8 + 2 = 10.
        BooleanList bits = new BitFieldArrayList(new byte[] { 0b101, 0b100 }, 16);
        assertEquals(16, bits.size());
        assertTrue(bits.get(0));
        assertFalse(bits.get(1));
        assertTrue(bits.get(2));
        assertTrue(bits.get(10));
        assertFalse(bits.get(9));
        assertTrue(new BitFieldArrayList(new byte[] { (byte) 0x80 }, 8).get(7));
        // The test expects an index at the size to read as false rather than throw.
        assertFalse(bits.get(16));
    }

    @Test
    void floatAdaptedListReadsFromItsOffset() {
        // The offset 2 shifts each read: get(i) gives the function at i + 2, so get(0) is 20 and
        // get(4) is 60; the test expects NaN past the size.
        FloatList list = new FloatAdaptedList(5, 2, i -> i * 10f);
        assertEquals(5, list.size());
        assertEquals(20f, list.get(0));
        assertEquals(40f, list.get(2));
        assertEquals(60f, list.get(4));
        assertTrue(Float.isNaN(list.get(5)));
        assertEquals(30f, new FloatAdaptedList(5, i -> i * 10f).get(3));
    }
}

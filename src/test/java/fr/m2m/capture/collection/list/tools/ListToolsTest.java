/*
 * Checks the static helpers of the typed ListTools classes (copy, copyTo, accumulate, zip,
 * transform, extract, nplicate, empty) together with the operator constants they take and
 * BinaryOperator.selector. Each test builds small lists and traces the expected values by hand.
 */
package fr.m2m.capture.collection.list.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.m2m.capture.collection.list.BooleanList;
import fr.m2m.capture.collection.list.DoubleList;
import fr.m2m.capture.collection.list.IntList;
import fr.m2m.capture.collection.list.adapted.DoubleAdaptedList;
import fr.m2m.capture.collection.list.adapted.IntAdaptedList;
import fr.m2m.capture.collection.list.array.BooleanArrayList;
import fr.m2m.capture.collection.list.array.FloatArrayList;
import fr.m2m.capture.collection.opertor.binary.BinaryOperator;
import fr.m2m.capture.collection.opertor.binary.BooleanBinaryOperator;
import fr.m2m.capture.collection.opertor.binary.DoubleBinaryOperator;
import fr.m2m.capture.collection.opertor.binary.FloatBinaryOperator;
import fr.m2m.capture.collection.opertor.binary.IntBinaryOperator;
import fr.m2m.capture.collection.opertor.unary.BooleanUnaryOperator;
import fr.m2m.capture.collection.opertor.unary.DoubleUnaryOperator;
import fr.m2m.capture.collection.opertor.unary.FloatUnaryOperator;
import fr.m2m.capture.collection.opertor.unary.IntUnaryOperator;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class ListToolsTest {

    /**
     * Holds 1, 2, 3 and 4, since index i maps to i + 1.
     */
    private final IntList oneToFour = new IntAdaptedList(4, i -> i + 1);

    @Test
    void copyAndCopyToWithAnOffset() {
        assertArrayEquals(new int[] { 1, 2, 3, 4 }, IntListTools.copy(oneToFour));
        int[] ints = new int[6];
        // The offset 2 writes the four values into ints[2] to ints[5] and leaves the first two
        // slots at 0.
        IntListTools.copyTo(oneToFour, ints, 2);
        assertArrayEquals(new int[] { 0, 0, 1, 2, 3, 4 }, ints);
        assertArrayEquals(new float[] { 1f, 2f }, FloatListTools.copy(new FloatArrayList(1f, 2f)));
        double[] doubles = new double[3];
        DoubleListTools.copyTo(new DoubleAdaptedList(2, i -> 7), doubles, 1);
        assertArrayEquals(new double[] { 0, 7, 7 }, doubles);
        assertArrayEquals(new boolean[] { true, false }, BooleanListTools.copy(new BooleanArrayList(true, false)));
        // Four values at offset 1 need a length of 5, so a length of 4 is expected to throw.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> IntListTools.copyTo(oneToFour, new int[4], 1));
    }

    @Test
    void accumulateFoldsFromTheLeft() {
        assertEquals(10, IntListTools.accumulate(oneToFour, IntBinaryOperator.ADD));
        // The fold starts from the seed 2 and goes left to right: 2-1=1, 1-2=-1, -1-3=-4, -4-4=-8.
        assertEquals(-8, IntListTools.accumulate(oneToFour, 2, IntBinaryOperator.SUB));
        // Without a seed the fold starts at the first element, which is why the product is 24 and
        // not 0.
        assertEquals(24, IntListTools.accumulate(oneToFour, IntBinaryOperator.MULT));
        // nplicate takes the value first and the count second, as zip below confirms: nplicate(5,
        // 1) is [5].
        assertEquals(5, IntListTools.accumulate(IntListTools.nplicate(5, 1), IntBinaryOperator.ADD));
        // An empty list returns the seed unchanged.
        assertEquals(9, IntListTools.accumulate(IntListTools.empty(), 9, IntBinaryOperator.ADD));
        // 1.5/1=1.5, 1.5/2=0.75, 0.75/3=0.25.
        assertEquals(0.25, DoubleListTools.accumulate(new DoubleAdaptedList(3, i -> i + 1), 1.5, DoubleBinaryOperator.DIV));
        // The fold starts from 1 with no seed, so 1/2 gives 0.5.
        assertEquals(0.5f, FloatListTools.accumulate(new FloatArrayList(1f, 2f), FloatBinaryOperator.DIV));
        // true^false=true, true^true=false, false^true=true.
        assertTrue(BooleanListTools.accumulate(new BooleanArrayList(true, false, true, true), BooleanBinaryOperator.XOR));
        // The seed true ANDed with true and then with false gives false.
        assertFalse(BooleanListTools.accumulate(new BooleanArrayList(true, false), true, BooleanBinaryOperator.AND));
    }

    @Test
    void zipStopsAtTheShorterList() {
        // [1,2,3,4] zipped with [10,10] keeps two pairs, so index 1 is 2*10=20.
        IntList zipped = IntListTools.zip(oneToFour, IntListTools.nplicate(10, 2), IntBinaryOperator.MULT);
        assertEquals(2, zipped.size());
        assertEquals(20, zipped.get(1));
        // Only two pairs, (true,true) and (false,true), are read, because the second list is
        // shorter.
        BooleanList equal = BooleanListTools.zip(new BooleanArrayList(true, false, true),
                new BooleanArrayList(true, true), BooleanBinaryOperator.ID);
        assertArrayEquals(new boolean[] { true, false }, BooleanListTools.copy(equal));
        // [2,2,2] minus [0.5] keeps one pair, 2-0.5=1.5.
        assertEquals(1.5, DoubleListTools.zip(DoubleListTools.nplicate(2, 3), DoubleListTools.nplicate(0.5, 1),
                DoubleBinaryOperator.SUB).get(0));
        assertEquals(3f, FloatListTools.zip(new FloatArrayList(1f), new FloatArrayList(2f), FloatBinaryOperator.ADD).get(0));
    }

    @Test
    void transformAppliesTheOperatorOnRead() {
        assertArrayEquals(new int[] { 2, 3, 4, 5 }, IntListTools.copy(IntListTools.transform(oneToFour, IntUnaryOperator.INC)));
        assertEquals(0, IntListTools.transform(oneToFour, IntUnaryOperator.DEC).get(0));
        // Negating Integer.MIN_VALUE overflows back to itself in two's complement.
        assertEquals(Integer.MIN_VALUE, IntUnaryOperator.NEG.operate(Integer.MIN_VALUE));
        assertEquals(-2.0, DoubleListTools.transform(DoubleListTools.nplicate(2, 1), DoubleUnaryOperator.NEG).get(0));
        assertEquals(-1f, FloatListTools.transform(new FloatArrayList(1f), FloatUnaryOperator.NEG).get(0));
        assertFalse(BooleanListTools.transform(BooleanListTools.nplicate(true, 2), BooleanUnaryOperator.NOT).get(1));
    }

    @Test
    void extractReadsAPropertyOfEachElement() {
        List<String> words = Arrays.asList("a", "abc", "ab");
        // The extracted lengths are 1, 3 and 2, read in list order.
        DoubleList lengths = DoubleListTools.extract(words, String::length);
        assertEquals(3, lengths.size());
        assertEquals(3.0, lengths.get(1));
        assertEquals(2f, FloatListTools.extract(words, String::length).get(2));
    }

    @Test
    void integerOperatorsTruncateAndFollowTheLeftSign() {
        // Integer division truncates toward zero, and the remainder takes the dividend's sign:
        // -7/2=-3 and -7%2=-1.
        assertEquals(-3, IntBinaryOperator.DIV.operate(-7, 2));
        assertEquals(-1, IntBinaryOperator.MOD.operate(-7, 2));
        // An int remainder by zero throws, while a double division by zero gives infinity.
        assertThrows(ArithmeticException.class, () -> IntBinaryOperator.MOD.operate(1, 0));
        assertTrue(Double.isInfinite(DoubleBinaryOperator.DIV.operate(1, 0)));
        assertTrue(BooleanBinaryOperator.OR.operate(false, true));
        assertEquals(1f, FloatBinaryOperator.SUB.operate(3f, 2f));
        assertEquals(5.0, DoubleBinaryOperator.MULT.operate(2, 2.5));
    }

    @Test
    void selectorKeepsTheSmallerAndTheLeftOnATie() {
        // The selector returns the smaller argument by natural order, whichever side it is on.
        BinaryOperator<String> selector = BinaryOperator.selector();
        assertEquals("a", selector.operate("b", "a"));
        String left = new String("x");
        // Two equal but distinct strings are passed, so the == check proves that the left one is
        // kept on a tie.
        assertTrue(left == selector.operate(left, new String("x")));
    }

    @Test
    void emptyListsRejectEveryIndex() {
        assertTrue(IntListTools.empty().isEmpty());
        // The test expects an empty list to throw NoSuchElementException for index 0.
        assertThrows(NoSuchElementException.class, () -> IntListTools.empty().get(0));
        assertThrows(NoSuchElementException.class, () -> DoubleListTools.empty().get(0));
        assertThrows(NoSuchElementException.class, () -> FloatListTools.empty().get(0));
        assertThrows(NoSuchElementException.class, () -> BooleanListTools.empty().get(0));
    }
}

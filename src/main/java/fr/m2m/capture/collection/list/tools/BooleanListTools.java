/*
 * Static helpers for BooleanList: copying its elements into boolean arrays, folding them with a
 * binary operator, and building lazy views. The views from zip, transform, nplicate and empty
 * implement only size and get. Each element is computed on demand from the captured lists,
 * operator or value, so the views hold no copies and show later changes in the lists they wrap.
 */
package fr.m2m.capture.collection.list.tools;

import fr.m2m.capture.collection.iterator.BooleanIterator;
import fr.m2m.capture.collection.list.BooleanList;
import fr.m2m.capture.collection.opertor.binary.BooleanBinaryOperator;
import fr.m2m.capture.collection.opertor.unary.BooleanUnaryOperator;

import java.util.NoSuchElementException;

public class BooleanListTools {
	public static boolean[] copy(BooleanList list) {
		boolean[] values = new boolean[list.size()];
		copyTo(list, values);
		return values;
	}
	
	public static void copyTo(BooleanList list, boolean[] values) {
		copyTo(list, values, 0);
	}
	
	/**
	 * Writes elements in iterator order starting at values[offset]. The array needs room for
	 * size() slots from offset; otherwise an ArrayIndexOutOfBoundsException stops the copy
	 * part-way.
	 */
	public static void copyTo(BooleanList list, boolean[] values, int offset) {
		int index = offset;
		for(BooleanIterator iterator = list.iterator(); iterator.hasNext(); values[index++] = iterator.next());
	}
	
	public static boolean accumulate(BooleanList list, BooleanBinaryOperator operator) {
		// Uses element 0 as the seed, so list.get(0) must succeed; on a list from empty() it
		// throws NoSuchElementException.
		return accumulate(list.subList(1, list.size() - 1), list.get(0), operator);
	}
	
	public static boolean accumulate(BooleanList list, boolean initial, BooleanBinaryOperator operator) {
		boolean result = initial;
		// Left fold: with initial i and elements a, b the result is operate(operate(i, a), b), and
		// an empty list returns initial unchanged.
		for(BooleanIterator iterator = list.iterator(); iterator.hasNext(); result = operator.operate(result, iterator.next()));
		return result;
	}
	
	public static BooleanList zip(BooleanList leftList, BooleanList rightList, BooleanBinaryOperator operator) {
		return new BooleanList() {

			@Override
			public int size() {
				// Only pairs up to the shorter list count: sizes 3 and 5 give 3.
				return Math.min(leftList.size(), rightList.size());
			}

			@Override
			public boolean get(int index) {
				return operator.operate(leftList.get(index), rightList.get(index));
			}
			
		};
	}
	
	public static BooleanList transform(BooleanList list, BooleanUnaryOperator operator) {
		return new BooleanList() {

			@Override
			public int size() {
				return list.size();
			}

			@Override
			public boolean get(int index) {
				return operator.operate(list.get(index));
			}
			
		};
	}
	
	public static BooleanList nplicate(boolean value, int count) {
		return new BooleanList() {
			
			@Override
			public int size() {
				return count;
			}
			
			@Override
			public boolean get(int index) {
				// The index is ignored, so any index returns value, even one outside 0..count-1.
				return value;
			}
			
		};
	}
	
	public static BooleanList empty() {
		return new BooleanList() {
			
			@Override
			public int size() {
				return 0;
			}
			
			@Override
			public boolean get(int index) {
				// No index is valid here, so every call throws.
				throw new NoSuchElementException();
			}
			
		};
	}
}

/*
 * Static helpers for IntList: array copies, left folds with an IntBinaryOperator, and lazy views
 * from zip, transform, nplicate and empty. Each view defines only size and get, computing elements
 * on each get from what it captured, so later changes in wrapped lists show through.
 */
package fr.m2m.capture.collection.list.tools;

import fr.m2m.capture.collection.iterator.IntIterator;
import fr.m2m.capture.collection.list.IntList;
import fr.m2m.capture.collection.opertor.binary.IntBinaryOperator;
import fr.m2m.capture.collection.opertor.unary.IntUnaryOperator;

import java.util.NoSuchElementException;

public class IntListTools {
	public static int[] copy(IntList list) {
		int[] values = new int[list.size()];
		copyTo(list, values);
		return values;
	}
	
	public static void copyTo(IntList list, int[] values) {
		copyTo(list, values, 0);
	}
	
	/**
	 * Writes from values[offset] in iterator order. Too short an array throws
	 * ArrayIndexOutOfBoundsException after the earlier writes.
	 */
	public static void copyTo(IntList list, int[] values, int offset) {
		int index = offset;
		for(IntIterator iterator = list.iterator(); iterator.hasNext(); values[index++] = iterator.next());
	}
	
	public static int accumulate(IntList list, IntBinaryOperator operator) {
		// Takes element 0 as the seed, which fails on a list from empty().
		return accumulate(list.subList(1, list.size() - 1), list.get(0), operator);
	}
	
	public static int accumulate(IntList list, int initial, IntBinaryOperator operator) {
		int result = initial;
		// Left fold: initial 0 with elements 4, 5 under ADD gives (0 + 4) + 5 = 9. Int arithmetic
		// wraps on overflow.
		for(IntIterator iterator = list.iterator(); iterator.hasNext(); result = operator.operate(result, iterator.next()));
		return result;
	}
	
	public static IntList zip(IntList leftList, IntList rightList, IntBinaryOperator operator) {
		return new IntList() {

			@Override
			public int size() {
				// Pairs stop at the shorter list.
				return Math.min(leftList.size(), rightList.size());
			}

			@Override
			public int get(int index) {
				return operator.operate(leftList.get(index), rightList.get(index));
			}
			
		};
	}
	
	public static IntList transform(IntList list, IntUnaryOperator operator) {
		return new IntList() {

			@Override
			public int size() {
				return list.size();
			}

			@Override
			public int get(int index) {
				return operator.operate(list.get(index));
			}
			
		};
	}
	
	public static IntList nplicate(int value, int count) {
		return new IntList() {
			
			@Override
			public int size() {
				return count;
			}
			
			@Override
			public int get(int index) {
				// The index is not checked, so every index returns value.
				return value;
			}
			
		};
	}
	
	public static IntList empty() {
		return new IntList() {
			
			@Override
			public int size() {
				return 0;
			}
			
			@Override
			public int get(int index) {
				// Throws for any index.
				throw new NoSuchElementException();
			}
			
		};
	}
}

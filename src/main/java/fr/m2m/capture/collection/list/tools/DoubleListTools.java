/*
 * Static helpers for DoubleList: copying into double arrays, left folds with a
 * DoubleBinaryOperator, and lazy views built by zip, transform, extract, nplicate and empty. Each
 * view implements only size and get and computes an element only when get is called. It reads the
 * wrapped lists or values at that moment, so the results follow later changes to those lists and
 * re-run the operator or accessor on every call.
 */
package fr.m2m.capture.collection.list.tools;

import fr.m2m.capture.collection.accessor.property.DoublePropertyAccessor;
import fr.m2m.capture.collection.iterator.DoubleIterator;
import fr.m2m.capture.collection.list.DoubleList;
import fr.m2m.capture.collection.opertor.binary.DoubleBinaryOperator;
import fr.m2m.capture.collection.opertor.unary.DoubleUnaryOperator;

import java.util.List;
import java.util.NoSuchElementException;

public class DoubleListTools {
	public static double[] copy(DoubleList list) {
		double[] values = new double[list.size()];
		copyTo(list, values);
		return values;
	}
	
	public static void copyTo(DoubleList list, double[] values) {
		copyTo(list, values, 0);
	}
	
	/**
	 * Fills values from offset in iterator order. Too small an array throws
	 * ArrayIndexOutOfBoundsException after the earlier slots are written.
	 */
	public static void copyTo(DoubleList list, double[] values, int offset) {
		int index = offset;
		for(DoubleIterator iterator = list.iterator(); iterator.hasNext(); values[index++] = iterator.next());
	}
	
	public static double accumulate(DoubleList list, DoubleBinaryOperator operator) {
		// The seed is list.get(0); this call fails on a list from empty().
		return accumulate(list.subList(1, list.size() - 1), list.get(0), operator);
	}
	
	public static double accumulate(DoubleList list, double initial, DoubleBinaryOperator operator) {
		double result = initial;
		// Folds from the left: initial 1.0 with elements 2.0, 3.0 under ADD gives (1.0 + 2.0) +
		// 3.0 = 6.0. An empty list yields initial.
		for(DoubleIterator iterator = list.iterator(); iterator.hasNext(); result = operator.operate(result, iterator.next()));
		return result;
	}
	
	public static DoubleList zip(DoubleList leftList, DoubleList rightList, DoubleBinaryOperator operator) {
		return new DoubleList() {

			@Override
			public int size() {
				// The view is as long as the shorter input, so indexes past it are never paired.
				return Math.min(leftList.size(), rightList.size());
			}

			@Override
			public double get(int index) {
				return operator.operate(leftList.get(index), rightList.get(index));
			}
			
		};
	}
	
	public static DoubleList transform(DoubleList list, DoubleUnaryOperator operator) {
		return new DoubleList() {

			@Override
			public int size() {
				return list.size();
			}

			@Override
			public double get(int index) {
				return operator.operate(list.get(index));
			}
			
		};
	}
	
	/**
	 * Presents one double property of each object in a java.util.List as a DoubleList. The
	 * accessor runs on every get, and size follows the list's current size.
	 */
	public static <T> DoubleList extract(List<T> list, DoublePropertyAccessor<T> accessor) {
		return new DoubleList() {

			@Override
			public int size() {
				return list.size();
			}

			@Override
			public double get(int index) {
				return accessor.access(list.get(index));
			}
			
		};
	}
	
	public static DoubleList nplicate(double value, int count) {
		return new DoubleList() {
			
			@Override
			public int size() {
				return count;
			}
			
			@Override
			public double get(int index) {
				// The index is never checked, so any index returns value.
				return value;
			}
			
		};
	}
	
	public static DoubleList empty() {
		return new DoubleList() {
			
			@Override
			public int size() {
				return 0;
			}
			
			@Override
			public double get(int index) {
				// Throws for every index, because the view has no elements.
				throw new NoSuchElementException();
			}
			
		};
	}
}

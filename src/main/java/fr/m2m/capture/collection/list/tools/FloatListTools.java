/*
 * Static helpers for FloatList that mirror the double version: array copies, left folds, and lazy
 * views from zip, transform, extract, nplicate and empty. Each view overrides only size and get.
 * It computes elements on each get from the captured lists, operator, accessor or value, so it
 * keeps no copy and tracks later changes in what it wraps.
 */
package fr.m2m.capture.collection.list.tools;

import fr.m2m.capture.collection.accessor.property.FloatPropertyAccessor;
import fr.m2m.capture.collection.iterator.FloatIterator;
import fr.m2m.capture.collection.list.FloatList;
import fr.m2m.capture.collection.opertor.binary.FloatBinaryOperator;
import fr.m2m.capture.collection.opertor.unary.FloatUnaryOperator;

import java.util.List;
import java.util.NoSuchElementException;

public class FloatListTools {
	public static float[] copy(FloatList list) {
		float[] values = new float[list.size()];
		copyTo(list, values);
		return values;
	}
	
	public static void copyTo(FloatList list, float[] values) {
		copyTo(list, values, 0);
	}
	
	/**
	 * Copies in iterator order from values[offset]. The array must hold size() more slots past
	 * offset, or ArrayIndexOutOfBoundsException ends the copy part-way.
	 */
	public static void copyTo(FloatList list, float[] values, int offset) {
		int index = offset;
		for(FloatIterator iterator = list.iterator(); iterator.hasNext(); values[index++] = iterator.next());
	}
	
	public static float accumulate(FloatList list, FloatBinaryOperator operator) {
		// Element 0 seeds the fold, so the list needs at least one element; a list from empty()
		// throws NoSuchElementException here.
		return accumulate(list.subList(1, list.size() - 1), list.get(0), operator);
	}
	
	public static float accumulate(FloatList list, float initial, FloatBinaryOperator operator) {
		float result = initial;
		// Each step feeds the running result as left operand: initial 10f, elements 2f, 3f under
		// SUB gives (10 - 2) - 3 = 5f.
		for(FloatIterator iterator = list.iterator(); iterator.hasNext(); result = operator.operate(result, iterator.next()));
		return result;
	}
	
	public static FloatList zip(FloatList leftList, FloatList rightList, FloatBinaryOperator operator) {
		return new FloatList() {

			@Override
			public int size() {
				// The result is limited to the shorter list, so sizes 4 and 2 give 2.
				return Math.min(leftList.size(), rightList.size());
			}

			@Override
			public float get(int index) {
				return operator.operate(leftList.get(index), rightList.get(index));
			}
			
		};
	}
	
	public static FloatList transform(FloatList list, FloatUnaryOperator operator) {
		return new FloatList() {

			@Override
			public int size() {
				return list.size();
			}

			@Override
			public float get(int index) {
				return operator.operate(list.get(index));
			}
			
		};
	}
	
	/**
	 * Maps each object of a java.util.List to a float through the accessor, lazily on each get.
	 * Size tracks the list.
	 */
	public static <T> FloatList extract(List<T> list, FloatPropertyAccessor<T> accessor) {
		return new FloatList() {

			@Override
			public int size() {
				return list.size();
			}

			@Override
			public float get(int index) {
				return accessor.access(list.get(index));
			}
			
		};
	}
	
	public static FloatList nplicate(float value, int count) {
		return new FloatList() {
			
			@Override
			public int size() {
				return count;
			}
			
			@Override
			public float get(int index) {
				// Any index, in range or not, returns value.
				return value;
			}
			
		};
	}
	
	public static FloatList empty() {
		return new FloatList() {
			
			@Override
			public int size() {
				return 0;
			}
			
			@Override
			public float get(int index) {
				// Always throws, since the view is empty.
				throw new NoSuchElementException();
			}
			
		};
	}
}

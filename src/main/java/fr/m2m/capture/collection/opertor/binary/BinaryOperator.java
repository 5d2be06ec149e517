/*
 * Generic two-argument operator, with selector returning the smaller argument by compareTo.
 */
package fr.m2m.capture.collection.opertor.binary;

public interface BinaryOperator<T> {
	public T operate(T left, T right);
	
	public static <T extends Comparable<T>> BinaryOperator<T> selector() {
		return new BinaryOperator<T>() {

			@Override
			public T operate(T left, T right) {
				// Ties keep left: equal values return left. A null left throws
				// NullPointerException.
				if(left.compareTo(right) <= 0) {
					return left;
				} else {
					return right;
				}
			}
			
		};
	}
}

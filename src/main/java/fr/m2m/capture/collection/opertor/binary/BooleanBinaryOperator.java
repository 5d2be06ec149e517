/*
 * Boolean two-argument operator with four constants.
 */
package fr.m2m.capture.collection.opertor.binary;

public interface BooleanBinaryOperator {
	public boolean operate(boolean left, boolean right);
	
	/**
	 * Uses non-short-circuit &, which is harmless since both operands are already evaluated.
	 */
	public static final BooleanBinaryOperator AND	= new BooleanBinaryOperator() {
		public boolean operate(boolean left, boolean right) {
			return left & right;
		}
	};
	public static final BooleanBinaryOperator OR	= new BooleanBinaryOperator() {
		public boolean operate(boolean left, boolean right) {
			return left | right;
		}
	};
	/**
	 * True when exactly one side is true: true with false gives true, true with true gives false.
	 */
	public static final BooleanBinaryOperator XOR	= new BooleanBinaryOperator() {
		public boolean operate(boolean left, boolean right) {
			return (left && !right) || (!left && right);
		}
	};
	/**
	 * True when both sides are equal: false with false gives true, which is the complement of XOR.
	 */
	public static final BooleanBinaryOperator ID	= new BooleanBinaryOperator() {
		public boolean operate(boolean left, boolean right) {
			return (left && right) || (!left && !right);
		}
	};
}

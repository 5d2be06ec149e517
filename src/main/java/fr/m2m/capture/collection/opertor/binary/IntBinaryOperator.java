/*
 * Int two-argument operator with ADD, SUB, MULT, DIV and MOD constants.
 */
package fr.m2m.capture.collection.opertor.binary;

public interface IntBinaryOperator {
	public int operate(int left, int right);
	
	public static final IntBinaryOperator ADD	= new IntBinaryOperator() {
		public int operate(int left, int right) {
			return left + right;
		}
	};
	public static final IntBinaryOperator SUB	= new IntBinaryOperator() {
		public int operate(int left, int right) {
			return left - right;
		}
	};
	/**
	 * Int arithmetic wraps silently on overflow.
	 */
	public static final IntBinaryOperator MULT	= new IntBinaryOperator() {
		public int operate(int left, int right) {
			return left * right;
		}
	};
	/**
	 * Truncates toward zero: -7 / 2 gives -3. A zero divisor throws ArithmeticException.
	 */
	public static final IntBinaryOperator DIV	= new IntBinaryOperator() {
		public int operate(int left, int right) {
			return left / right;
		}
	};
	/**
	 * The remainder takes the sign of left: -7 % 3 gives -1. Zero right throws
	 * ArithmeticException.
	 */
	public static final IntBinaryOperator MOD	= new IntBinaryOperator() {
		public int operate(int left, int right) {
			return left % right;
		}
	};
}

/*
 * Float two-argument operator with ADD, SUB, MULT and DIV constants.
 */
package fr.m2m.capture.collection.opertor.binary;

public interface FloatBinaryOperator {
	public float operate(float left, float right);
	
	public static final FloatBinaryOperator ADD		= new FloatBinaryOperator() {
		public float operate(float left, float right) {
			return left + right;
		}
	};
	/**
	 * Computes left - right, so operand order changes the result.
	 */
	public static final FloatBinaryOperator SUB		= new FloatBinaryOperator() {
		public float operate(float left, float right) {
			return left - right;
		}
	};
	public static final FloatBinaryOperator MULT	= new FloatBinaryOperator() {
		public float operate(float left, float right) {
			return left * right;
		}
	};
	/**
	 * IEEE 754 float division: a zero divisor yields Infinity or NaN instead of throwing.
	 */
	public static final FloatBinaryOperator DIV		= new FloatBinaryOperator() {
		public float operate(float left, float right) {
			return left / right;
		}
	};
}

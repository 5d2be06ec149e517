/*
 * Double two-argument operator with ADD, SUB, MULT and DIV constants.
 */
package fr.m2m.capture.collection.opertor.binary;

public interface DoubleBinaryOperator {
	public double operate(double left, double right);
	
	public static final DoubleBinaryOperator ADD	= new DoubleBinaryOperator() {
		public double operate(double left, double right) {
			return left + right;
		}
	};
	/**
	 * Order matters: left - right, so fold with SUB subtracts each element from the running
	 * result.
	 */
	public static final DoubleBinaryOperator SUB	= new DoubleBinaryOperator() {
		public double operate(double left, double right) {
			return left - right;
		}
	};
	public static final DoubleBinaryOperator MULT	= new DoubleBinaryOperator() {
		public double operate(double left, double right) {
			return left * right;
		}
	};
	/**
	 * Follows IEEE 754: 1.0 / 0.0 gives Infinity and 0.0 / 0.0 gives NaN, with no exception.
	 */
	public static final DoubleBinaryOperator DIV	= new DoubleBinaryOperator() {
		public double operate(double left, double right) {
			return left / right;
		}
	};
}

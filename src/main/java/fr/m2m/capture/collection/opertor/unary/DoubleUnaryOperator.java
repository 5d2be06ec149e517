/*
 * Interface for a function from one double to another, with a NEG constant that returns the
 * negated input.
 */
package fr.m2m.capture.collection.opertor.unary;

/**
 * Operateur unaire sur des nombres reels
 */
public interface DoubleUnaryOperator {
    
    DoubleUnaryOperator NEG = new DoubleUnaryOperator() {
        @Override
        public double operate(final double val) {
            return -val;
        }
    };
    
    double operate(double val);
}

/*
 * Interface for a function from one int to another, with shared constants for negation, increment
 * and decrement.
 */
package fr.m2m.capture.collection.opertor.unary;

/**
 * Operateur unaire sur des entiers
 */
public interface IntUnaryOperator {
    
    /**
     * These use plain int arithmetic, so NEG of Integer.MIN_VALUE and INC of Integer.MAX_VALUE
     * both wrap to Integer.MIN_VALUE.
     */
    IntUnaryOperator NEG = new IntUnaryOperator() {
        @Override
        public int operate(final int val) {
            return -val;
        }
    };
    IntUnaryOperator INC = new IntUnaryOperator() {
        @Override
        public int operate(final int val) {
            return val + 1;
        }
    };
    IntUnaryOperator DEC = new IntUnaryOperator() {
        @Override
        public int operate(final int val) {
            return val - 1;
        }
    };
    
    int operate(int val);
}

/*
 * Interface for a function from one boolean to another, with a NOT constant that returns the
 * negation of its input.
 */
package fr.m2m.capture.collection.opertor.unary;

/**
 * Operateur unaire sur des booleen
 */
public interface BooleanUnaryOperator {
    
    BooleanUnaryOperator NOT = new BooleanUnaryOperator() {
        @Override
        public boolean operate(final boolean val) {
            return !val;
        }
    };
    
    boolean operate(boolean val);
}

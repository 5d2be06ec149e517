/*
 * Interface for a function from one float to another, with a NEG constant that returns the negated
 * input.
 */
package fr.m2m.capture.collection.opertor.unary;

/**
 * Operateur unaire sur des nombres reels
 */
public interface FloatUnaryOperator {
    
    FloatUnaryOperator NEG = new FloatUnaryOperator() {
        @Override
        public float operate(final float val) {
            return -val;
        }
    };
    
    float operate(float val);
}

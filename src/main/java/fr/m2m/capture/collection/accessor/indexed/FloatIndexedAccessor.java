package fr.m2m.capture.collection.accessor.indexed;

/** Gives the float value stored at an index. */
public interface FloatIndexedAccessor {
    /**
     * One abstract method, so a lambda can implement it.
     */
    float access(int i);
}

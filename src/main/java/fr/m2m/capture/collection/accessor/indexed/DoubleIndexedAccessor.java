package fr.m2m.capture.collection.accessor.indexed;

/** Gives the double value stored at an index. */
public interface DoubleIndexedAccessor {
    /**
     * One abstract method, so a lambda can implement it.
     */
    double access(int i);
}

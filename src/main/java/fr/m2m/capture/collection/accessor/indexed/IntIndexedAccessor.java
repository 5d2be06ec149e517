package fr.m2m.capture.collection.accessor.indexed;

/** Gives the int value stored at an index. */
public interface IntIndexedAccessor {
    /**
     * One abstract method, so a lambda can implement it.
     */
    int access(int i);
}

package fr.m2m.capture.collection.accessor.property;

/** Reads one double property of an object. */
public interface DoublePropertyAccessor<T> {
    /**
     * One abstract method, so a method reference like String::length fits.
     */
    double access(T object);
}

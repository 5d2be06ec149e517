package fr.m2m.capture.collection.accessor.property;

/** Reads one float property of an object. */
public interface FloatPropertyAccessor<T> {
    /**
     * One abstract method, so a method reference like String::length fits.
     */
    float access(T object);
}

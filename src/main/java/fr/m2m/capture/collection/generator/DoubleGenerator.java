package fr.m2m.capture.collection.generator;

/** Produces a double value on demand. */
public interface DoubleGenerator {
    /**
     * One abstract method; successive calls may return different values.
     */
    double generate();
}

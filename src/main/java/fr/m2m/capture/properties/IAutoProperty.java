package fr.m2m.capture.properties;

/** A value that may instead be left to automatic mode. */
public interface IAutoProperty<T> {
    /**
     * True when the setting is left to automatic mode rather than fixed.
     */
    boolean isAutoMode();

    T getValue();
}

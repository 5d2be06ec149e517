/*
 * Immutable pair of an auto-mode flag and a value, both fixed at construction and returned
 * unchanged by the two getters.
 */
package fr.m2m.capture.properties;

public class AutoProperty<T> implements IAutoProperty<T> {

    private final T value;
    private final boolean autoMode;

    public AutoProperty(boolean autoMode, T value) {
        this.value = value;
        this.autoMode = autoMode;
    }

    @Override
    public boolean isAutoMode() {
        return autoMode;
    }

    @Override
    public T getValue() {
        return value;
    }
}

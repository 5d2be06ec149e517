/*
 * Unchecked exception whose message names the missing property by its enum toString() value.
 */
package fr.m2m.capture.properties;

public class PropertyNotDefinedException extends RuntimeException {

    public PropertyNotDefinedException(Enum<?> property) {

        super("Property <" + property.toString() + "> is not defined !");
    }
}

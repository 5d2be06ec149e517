/*
 * Supplies a text through getValue, as LocalizedString does from a key.
 */
package fr.m2m.resources;

public interface ILocalizedString {

    String getValue();
}

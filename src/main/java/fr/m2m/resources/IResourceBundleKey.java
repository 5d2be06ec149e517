/*
 * Gives the entry name; a lambda such as () -> "greeting" is enough.
 */
package fr.m2m.resources;

public interface IResourceBundleKey {

    String getKey();
}

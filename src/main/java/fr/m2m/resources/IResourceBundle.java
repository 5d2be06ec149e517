package fr.m2m.resources;

/**
 * The texts of one language, with its fonts and flag; iterates over its own keys.
 */
public interface IResourceBundle extends Iterable<IResourceBundleKey> {

    ILocale getLocale();

    /**
     * The text of the key, following links and falling back to the referent bundle.
     */
    String getString(IResourceBundleKey key);

    /**
     * The value stored in this bundle as it is, or null.
     */
    String getRawString(IResourceBundleKey key);

    IFontBundle getFontBundle();

    String getFlagPath();

    IResourceBundle getReferentResourceBundle();

    /**
     * Reports whether this bundle is a root.
     */
    boolean isRoot();

    String getAbsolutePath();
}

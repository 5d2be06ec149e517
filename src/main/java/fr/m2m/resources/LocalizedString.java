package fr.m2m.resources;

/**
 * Reads its key from the bundle on each getValue, so it follows the bundle's changes.
 */
public class LocalizedString implements ILocalizedString {

    private final IResourceBundle resourceBundle;
    private final IResourceBundleKey key;

    public LocalizedString(IResourceBundle resourceBundle, IResourceBundleKey key) {

        // Neither argument is checked; a null bundle fails only when getValue runs.
        this.resourceBundle = resourceBundle;
        this.key = key;
    }

    @Override
    public String getValue() {

        // No caching: with a switcher bundle, the text follows the current locale.
        return resourceBundle.getString(key);
    }
}

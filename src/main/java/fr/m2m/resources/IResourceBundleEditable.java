/*
 * Adds writes to a bundle: setting, linking and removing keys, replacing its referent, reloading,
 * and saving, which may fail with an IOException.
 */
package fr.m2m.resources;

import java.io.IOException;

public interface IResourceBundleEditable extends IResourceBundle {

    void setString(IResourceBundleKey key, String value);

    void setLinkString(IResourceBundleKey key, IResourceBundleKey linkKey);

    void removeKey(IResourceBundleKey key);

    void setReferentResourceBundle(IResourceBundle referentResourceBundle);

    boolean isReferent(IResourceBundleEditable editable);

    void reload();

    void save() throws IOException;
}

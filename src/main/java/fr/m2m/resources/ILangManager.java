package fr.m2m.resources;

import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Gives the available languages, the current one, and their resource bundles.
 */
public interface ILangManager {

    /**
     * Changing it changes what the switcher bundle returns from then on.
     */
    void setCurrentLocale(ILocale locale);

    ILocale getCurrentLocale();

    /**
     * A bundle that always reads the current locale's bundle.
     */
    IResourceBundleEditable getResourceBundleSwitcher();

    /**
     * Example sets each of these in turn before reading its texts.
     */
    ILocale[] getAvailableLocale();

    IResourceBundleEditable getResourceBundle(ILocale locale);

    /**
     * The available locale of that language id, or null.
     */
    ILocale getLocale(String languageId);

    void reloadAll();

    /**
     * The pattern uses java.text.DecimalFormat syntax.
     */
    DecimalFormat createLocalizedDecimalFormat(String pattern);

    /**
     * Uses the given symbols in place of the locale's own.
     */
    DecimalFormat createLocalizedDecimalFormat(String pattern, DecimalFormatSymbols symbols);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}

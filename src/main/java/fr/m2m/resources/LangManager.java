/*
 * Discovers the languages available on disk, tracks which one is current, and creates each
 * language's resource bundle lazily and caches it. The constructor scans the language directory
 * and maps each accepted subdirectory to a locale keyed by the lower-cased text after its last
 * underscore. It then selects "en" as current and builds the bundle switcher. Changing the current
 * locale notifies registered PropertyChangeListeners under LOCALE_CHANGED, while the JVM default
 * locale is reset to US on every change, so the decimal formats created here use US symbols.
 */
package fr.m2m.resources;

import fr.pelnenia.impact.core.LogSettings;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class LangManager implements ILangManager {

    private final IResourcesProperties resourcesProperties;
    private ILocale[] availableLocale;
    private static String RESOURCES_DIR_PREFIX = "resources_";

    /**
     * Both maps are keyed by the lower-cased language id, e.g. "en" from a directory named
     * resources_EN.
     */
    private final Map<String, ILocale> availableLocaleMap = new HashMap<>();
    private final Map<String, File> localeDirMap = new HashMap<>();
    /**
     * Cache filled by getResourceBundle, holding one bundle per locale object once it has been
     * requested.
     */
    private final Map<ILocale, IResourceBundleEditable> resourceBundleMap;
    private ILocale currentLocale;
    private final IResourceBundleEditable resourceBundleSwitcher;

    public static final String LOCALE_CHANGED = "LangManager.LocaleChanged";
    private final PropertyChangeSupport pcsCurrentLocale;

    public LangManager(IResourcesProperties resourcesProperties) {

        this.resourcesProperties = resourcesProperties;
        this.resourceBundleMap = new HashMap<>();
        this.pcsCurrentLocale = new PropertyChangeSupport(this);

        // Must run before getLocale("en"), which reads the map filled here; with no "en" directory
        // the current locale starts as null and no event fires.
        initializeAvailableLocale();
        setCurrentLocale(getLocale("en"));
        resourceBundleSwitcher = new ResourceBundleSwitcher(this);
    }

    @Override
    public final void setCurrentLocale(ILocale locale) {

        ILocale prevLocale = currentLocale;

        currentLocale = locale;

        // Reset on every call whatever locale is chosen, so JVM-wide default formatting stays US,
        // e.g. "0.00" formats 1.5 as "1.50".
        java.util.Locale.setDefault(java.util.Locale.US);

        // Compared by reference; firePropertyChange also skips the event when old and new values
        // are equal and non-null.
        if (prevLocale != currentLocale) {

            pcsCurrentLocale.firePropertyChange(LOCALE_CHANGED, prevLocale, currentLocale);
        }
    }

    @Override
    public ILocale getCurrentLocale() {

        return currentLocale;
    }

    @Override
    public IResourceBundleEditable getResourceBundleSwitcher() {

        return resourceBundleSwitcher;
    }

    @Override
    public final ILocale[] getAvailableLocale() {

        // This is the internal array itself, so a caller that writes into it changes the manager's
        // list.
        return availableLocale;
    }

    private void initializeAvailableLocale() {

        File[] availableLocaleDir = (new File(resourcesProperties.getLangDirPath())).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (!file.isDirectory())
                    return false;
                String name = file.getName();
                // A name without the prefix is only logged; whether the directory is accepted
                // depends on ResourceBundle.isValid alone.
                if (!name.matches(RESOURCES_DIR_PREFIX + ".*"))
                    LogSettings.printLn("The directory <" + file.getName() + "> is not a valid directory of lang.");
                return ResourceBundle.isValid(file);
            }
        });

        // listFiles returns null when the path is not a readable directory, and that case fails
        // the same way as an empty one.
        if (availableLocaleDir == null || availableLocaleDir.length == 0) {

            throw new RuntimeException("No language available ! Can not launch GUI !");
        }

        availableLocale = new ILocale[availableLocaleDir.length];
        for (int i = 0; i < availableLocaleDir.length; i++) {

            String name = availableLocaleDir[i].getName();
            // Text after the last underscore, lower-cased: resources_FR gives "fr", and a name
            // with no underscore is used whole.
            String localeText = name.substring(name.lastIndexOf("_") + 1).toLowerCase();
            availableLocale[i] = getLocaleInternal(localeText);
            availableLocaleMap.put(localeText, availableLocale[i]);
            localeDirMap.put(localeText, availableLocaleDir[i]);
        }
    }

    private ILocale getLocaleInternal(String localeText) {

        return new Locale(localeText);
    }

    @Override
    public final IResourceBundleEditable getResourceBundle(ILocale locale) {

        IResourceBundleEditable ret = resourceBundleMap.get(locale);
        if (ret == null) {

            // The locale's language id must be one found at startup, otherwise localeDirMap.get
            // returns null and this line throws NullPointerException.
            String bundlePath = resourcesProperties.getLangDirPath() + "/" + localeDirMap.get(locale.getLanguageId()).getName();
            resourceBundleMap.put(locale, null);
            ret = new ResourceBundle(this, bundlePath, resourcesProperties.getFontDirPath(), locale);
            resourceBundleMap.put(locale, ret);
        }

        return ret;
    }

    @Override
    public ILocale getLocale(String languageId) {

        // Lower-cases the id, so "EN" finds "en"; an unknown id returns null.
        return availableLocaleMap.get(languageId.toLowerCase());
    }

    @Override
    public void reloadAll() {

        for (ILocale locale : getAvailableLocale()) {

            // Creates any bundle not yet cached before reloading it, so after this call every
            // available locale has a cached bundle.
            getResourceBundle(locale).reload();
        }
    }

    @Override
    public DecimalFormat createLocalizedDecimalFormat(String pattern) {

        return new DecimalFormat(pattern);
    }

    @Override
    public DecimalFormat createLocalizedDecimalFormat(String pattern, DecimalFormatSymbols symbols) {

        return new DecimalFormat(pattern, symbols);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {

        pcsCurrentLocale.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {

        pcsCurrentLocale.removePropertyChangeListener(listener);
    }
}

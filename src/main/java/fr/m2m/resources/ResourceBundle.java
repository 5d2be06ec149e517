/*
 * Loads one language's strings, its configuration and six fonts from a bundle directory, and
 * answers lookups through linked entries and a chain of fallback bundles. The constructor
 * canonicalizes the paths and calls load, which reads the string and config tables, gets the
 * fallback bundle from the language manager, then loads and registers the fonts. getString follows
 * a link prefix to another key in the same bundle, and it hands absent keys to the referent
 * bundle. Edits change only the in-memory tables until save writes them back.
 */
package fr.m2m.resources;

import fr.pelnenia.impact.core.LogSettings;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResourceBundle implements IResourceBundleEditable, IFontBundle {

	private static final String RESOURCE_NOT_FOUND = "?";
	private static final String DEFAULT_REFERENT_RESOURCE_BUNDLE_ID = "en";

	private static final String PREFIX_REF = "$#REF:";
	private static String BUNDLE_FILENAME = "bundle.properties";
	private static String FONT_FILENAME = "fonts.properties";
	private static String CONFIG_FILENAME = "config.properties";
	private static String FLAG_FILENAME = "flag.png";

	private final ILangManager langManager;
	private final ImpactProperties properties;
	private final ImpactProperties configProperties;
	private final ILocale locale;
	private final String bundlePath;
	private final String fontBundlePath;
	private final String flagPath;
	private boolean isRootBundle;
	/**
	 * Two slots per level, normal then bold, filled in that order by load.
	 */
	private final Font[] fonts = new Font[6];
	private IResourceBundle referentResourceBundle;

	private static boolean exists(File directory, String fileName) {
		return new File(directory, fileName).exists();
	}

	public static boolean isValid(String path) {
		return isValid(new File(path));
	}

	/**
	 * A directory counts as a bundle only when all four expected files are present; the font files
	 * named inside the font table are not checked.
	 */
	public static boolean isValid(File directory) {
		return exists(directory, BUNDLE_FILENAME) && exists(directory, FONT_FILENAME)
				&& exists(directory, CONFIG_FILENAME) && exists(directory, FLAG_FILENAME);
	}

	private static String cleanUpPath(String path) {
		try {
			// Backslashes become forward slashes so later joins with '/' stay uniform, e.g.
			// C:\lang\fr becomes C:/lang/fr.
			return new File(path).getCanonicalPath().replaceAll("\\\\", "\\/");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public ResourceBundle(ILangManager langManager, String path, String fontPath, ILocale locale) {
		this.langManager = langManager;
		this.locale = locale;

		this.bundlePath = cleanUpPath(path);
		this.fontBundlePath = cleanUpPath(fontPath);
		this.flagPath = cleanUpPath(bundlePath + "/" + FLAG_FILENAME);
		this.properties = new ImpactProperties();
		this.configProperties = new ImpactProperties();
		// load relies on the paths and the empty tables set above, and it asks langManager for the
		// referent bundle during construction.
		load();
	}

	private void load() {
		String referentLangId;

		// A missing or unreadable string or config file is only printed and leaves that table
		// empty, whereas a missing font table below aborts construction.
		try {
			properties.load(bundlePath + "/" + BUNDLE_FILENAME);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			configProperties.load(bundlePath + "/" + CONFIG_FILENAME);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// English, matched case-insensitively, is the root and has no referent. Any other language
		// uses REF_LANG from its config, or English when that is absent or empty, e.g. REF_LANG=es
		// sends misses to the es bundle.
		if (locale.getLanguageId().equalsIgnoreCase(DEFAULT_REFERENT_RESOURCE_BUNDLE_ID)) {
			referentLangId = null;
			isRootBundle = true; // Default language
		} else {
			referentLangId = configProperties.getProperty("REF_LANG", null);
			isRootBundle = false;
			if (referentLangId == null || referentLangId.isEmpty()) {
				referentLangId = DEFAULT_REFERENT_RESOURCE_BUNDLE_ID;
			}
		}

		if (referentLangId == null) {
			referentResourceBundle = null;
		} else {
			referentResourceBundle = langManager.getResourceBundle(langManager.getLocale(referentLangId));
		}

		// Local table for font names.
		ImpactProperties fontProperties = new ImpactProperties();
		try {
			fontProperties.load(bundlePath + "/" + FONT_FILENAME);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		int i = 0;

		// Slot order is level 1 normal, level 1 bold, level 2 normal and so on, which the index
		// arithmetic in getFont depends on.
		fonts[i++] = loadFont(fontBundlePath, fontProperties.getProperty("Font_Level_1_Normal"), false);
		fonts[i++] = loadFont(fontBundlePath, fontProperties.getProperty("Font_Level_1_Bold"), true);

		fonts[i++] = loadFont(fontBundlePath, fontProperties.getProperty("Font_Level_2_Normal"), false);
		fonts[i++] = loadFont(fontBundlePath, fontProperties.getProperty("Font_Level_2_Bold"), true);

		fonts[i++] = loadFont(fontBundlePath, fontProperties.getProperty("Font_Level_3_Normal"), false);
		fonts[i++] = loadFont(fontBundlePath, fontProperties.getProperty("Font_Level_3_Bold"), true);

		GraphicsEnvironment gevs = GraphicsEnvironment.getLocalGraphicsEnvironment();

		// Each call to load, including one from reload, registers the fonts with the local
		// graphics environment again.
		for (Font f : fonts) {
			gevs.registerFont(f);
		}
	}

	/**
	 * Cache shared by all bundles, keyed by full font path and style, so languages naming the same
	 * file share one Font instance per style.
	 */
	private static Map<String, Font> fontMap = new HashMap<String, Font>();

	/**
	 * Returns the cached Font for this path and style when present, otherwise reads the file as
	 * TrueType, caches the result and returns it; a missing or malformed file ends in a
	 * RuntimeException.
	 */
	private static Font loadFont(String fontDirectory, String fontFileName, boolean bold) {
		String fontPath = fontDirectory + "/" + fontFileName;
		// E.g. fonts/a.ttf and fonts/a.ttf (bold) are separate keys, so the two styles of one file
		// are cached apart.
		String fontKey = fontPath + (bold ? " (bold)" : "");
		Font font = fontMap.get(fontKey);
		if (font == null) {
			try (InputStream stream = new FileInputStream(fontPath)) {
				font = Font.createFont(Font.TRUETYPE_FONT, stream);
				// The bold flag derives a bold style, cached apart from the normal one.
				if (bold) {
					font = font.deriveFont(Font.BOLD);
				}
			} catch (FontFormatException | IOException e) {
				throw new RuntimeException(e);
			}
			fontMap.put(fontKey, font);
		}
		return font;
	}

	@Override
	public IFontBundle getFontBundle() {
		return this;
	}

	@Override
	public Font getFont(EFontLevel level, EFontType type) {
		// E.g. the third level (ordinal 2) in bold gives 2*2+1 = 5, the last slot; an ordinal
		// above 2 would index past the six slots and throw.
		int levelIndex = level.ordinal() * 2;
		int boldOffset = type == EFontType.FONT_BOLD ? 1 : 0;

		return fonts[levelIndex + boldOffset];
	}

	private IResourceBundleKey createResourceBundleKey(String key) {
		return new IResourceBundleKey() {
			@Override
			public String getKey() {
				return key;
			}
		};
	}

	@Override
	public String getString(IResourceBundleKey key) {
		String property = properties.getProperty(key.getKey(), null);

		// Linked entry: resolve the referenced key instead
		if (property != null && property.startsWith(PREFIX_REF)) {
			try {
				return getString(createResourceBundleKey(property.substring(PREFIX_REF.length())));
			} catch (StackOverflowError e) {
				return null;
			}
		}

		if (property == null) {
			// The absent key is passed whole to the referent, which applies its own links and
			// fallbacks, so a link stored there resolves against the referent's keys.
			if (referentResourceBundle != null) {
				return referentResourceBundle.getString(key);
			}
			LogSettings.printLn(
					"Resource not found [Key= " + key.getKey() + " ] in [IResourceBundle= " + getPath() + "]");
			// Only a bundle with no referent logs the miss and returns ? as a visible marker.
			property = RESOURCE_NOT_FOUND;
		}

		return property;
	}

	@Override
	public final boolean isRoot() {
		return isRootBundle;
	}

	@Override
	public void setString(IResourceBundleKey key, String value) {
		properties.setProperty(key.getKey(), value);
	}

	@Override
	public void removeKey(IResourceBundleKey key) {
		properties.remove(key.getKey());
	}

	private String getPath() {
		return bundlePath;
	}

	@Override
	public IResourceBundle getReferentResourceBundle() {
		return referentResourceBundle;
	}

	@Override
	public String getFlagPath() {
		return flagPath;
	}

	@Override
	public void reload() {
		// Clearing first keeps keys removed from disk from lingering; unsaved edits are lost, and
		// the referent is recomputed from the config file.
		properties.clear();
		configProperties.clear();
		load();
	}

	@Override
	public void save() throws IOException {
		// Writes both tables back, including a REF_LANG set through setReferentResourceBundle;
		// fonts are never written.
		configProperties.save(cleanUpPath(bundlePath + "/" + CONFIG_FILENAME));
		properties.save(cleanUpPath(bundlePath + "/" + BUNDLE_FILENAME));
	}

	@Override
	public String getAbsolutePath() {
		return bundlePath;
	}

	@Override
	public ILocale getLocale() {
		return locale;
	}

	@Override
	public Iterator<IResourceBundleKey> iterator() {
		return new Iterator<IResourceBundleKey>() {

			// Walks the live key set, so remove deletes the key from this bundle's strings.
			public Iterator<Object> it = properties.keySet().iterator();

			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public IResourceBundleKey next() {
				return createResourceBundleKey((String) it.next());
			}

			@Override
			public void remove() {
				it.remove();
			}
		};
	}

	@Override
	public void setReferentResourceBundle(IResourceBundle referentResourceBundle) {
		// The root language cannot take a referent; the choice is also stored as REF_LANG so that
		// save keeps it.
		if (isRoot()) {
			throw new RuntimeException();
		}
		this.referentResourceBundle = referentResourceBundle;
		configProperties.setProperty("REF_LANG", referentResourceBundle.getLocale().getLanguageId());
	}

	@Override
	public boolean isReferent(IResourceBundleEditable editable) {
		// Walks the editable's referent chain: true when this bundle has no referent, or when some
		// bundle on the chain holds the same locale object as this one; false when the chain ends
		// first. Each referent on the chain must be an IResourceBundleEditable, or the cast fails.
		if (getReferentResourceBundle() != null && locale != editable.getLocale()) {
			if (editable.getReferentResourceBundle() == null) {
				return false;
			}
			return isReferent((IResourceBundleEditable) editable.getReferentResourceBundle());
		}
		return true;
	}

	@Override
	public String getRawString(IResourceBundleKey key) {
		// Unlike getString, returns the stored value as is: a link keeps its $#REF: form and a
		// missing key gives null with no fallback.
		return properties.getProperty(key.getKey(), null);
	}

	@Override
	public void setLinkString(IResourceBundleKey key, IResourceBundleKey linkKey) {
		// Stores a link instead of text, so later changes to linkKey's value show through
		// getString for this key.
		properties.setProperty(key.getKey(), PREFIX_REF + linkKey.getKey());
	}
}

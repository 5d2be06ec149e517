/*
 * Presents the bundle for the language manager's current locale behind the same editable
 * interface, so callers keep one object while the language changes. A listener registered with the
 * manager fetches the bundle again on any property change event, ignoring the event's contents.
 * The constructor also fetches it once, and every other method forwards to whichever bundle is
 * current at call time.
 */
package fr.m2m.resources;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Iterator;

public class ResourceBundleSwitcher implements IResourceBundleEditable {

	private final LangManager langManager;
	private final PropertyChangeListener pclLanguageChanged;
	/**
	 * Replaced on each change event; an iterator obtained earlier stays bound to the bundle that
	 * produced it.
	 */
	private IResourceBundleEditable resourceBundle;

	public ResourceBundleSwitcher(LangManager langManager) {
		this.langManager = langManager;
		pclLanguageChanged = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				updateResourceBundle();
			}
		};
		langManager.addPropertyChangeListener(pclLanguageChanged);
		// Without this first fetch the field would stay null until the first event, and every
		// forwarding call would throw.
		updateResourceBundle();
	}

	private void updateResourceBundle() {
		resourceBundle = langManager.getResourceBundle(langManager.getCurrentLocale());
	}

	@Override
	public ILocale getLocale() {
		return resourceBundle.getLocale();
	}

	@Override
	public void reload() {
		// Only the current language's bundle is reloaded; bundles of other languages keep their
		// in-memory edits.
		resourceBundle.reload();
	}

	@Override
	public String getString(IResourceBundleKey key) {
		return resourceBundle.getString(key);
	}

	@Override
	public void save() throws IOException {
		resourceBundle.save();
	}

	@Override
	public IFontBundle getFontBundle() {
		return resourceBundle.getFontBundle();
	}

	@Override
	public void setString(IResourceBundleKey key, String value) {
		resourceBundle.setString(key, value);
	}

	@Override
	public String getFlagPath() {
		return resourceBundle.getFlagPath();
	}

	@Override
	public void setLinkString(IResourceBundleKey key, IResourceBundleKey linkKey) {
		resourceBundle.setLinkString(key, linkKey);
	}

	@Override
	public IResourceBundle getReferentResourceBundle() {
		return resourceBundle.getReferentResourceBundle();
	}

	@Override
	public void removeKey(IResourceBundleKey key) {
		resourceBundle.removeKey(key);
	}

	@Override
	public boolean isRoot() {
		return resourceBundle.isRoot();
	}

	@Override
	public void setReferentResourceBundle(IResourceBundle referentResourceBundle) {
		resourceBundle.setReferentResourceBundle(referentResourceBundle);
	}

	@Override
	public String getAbsolutePath() {
		return resourceBundle.getAbsolutePath();
	}

	@Override
	public String getRawString(IResourceBundleKey key) {
		return resourceBundle.getRawString(key);
	}

	@Override
	public boolean isReferent(IResourceBundleEditable editable) {
		return resourceBundle.isReferent(editable);
	}

	@Override
	public Iterator<IResourceBundleKey> iterator() {
		return resourceBundle.iterator();
	}
}

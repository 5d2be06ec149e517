/*
 * Joins several localized strings into one, in the order given, by calling getValue on each part
 * every time its own getValue is called, so no text is cached here. The second constructor wraps
 * each key in a LocalizedString bound to the given resource bundle.
 */
package fr.m2m.resources;

import java.util.ArrayList;
import java.util.List;

public class LocalizedStringConcat implements ILocalizedString {

    private final List<ILocalizedString> listLocalizedString;

    public LocalizedStringConcat(ILocalizedString... listLocalizedString) {

        this.listLocalizedString = new ArrayList<>();
        for (ILocalizedString localizedString : listLocalizedString) {

            this.listLocalizedString.add(localizedString);
        }
    }

    public LocalizedStringConcat(IResourceBundle resourceBundle, IResourceBundleKey... listKey) {

        this.listLocalizedString = new ArrayList<>();
        for (IResourceBundleKey key : listKey) {

            this.listLocalizedString.add(new LocalizedString(resourceBundle, key));
        }
    }

    @Override
    public String getValue() {

        StringBuilder sbBuilder = new StringBuilder();
        for (ILocalizedString localizedString : listLocalizedString) {

            sbBuilder.append(localizedString.getValue());
        }

        return sbBuilder.toString();
    }
}

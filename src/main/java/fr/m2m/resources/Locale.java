/*
 * Keeps the language id given to the constructor and returns it from getLanguageId.
 */
package fr.m2m.resources;

public class Locale implements ILocale {

    private final String languageId;

    public Locale(String languageId) {

        this.languageId = languageId;
    }

    @Override
    public String getLanguageId() {

        return languageId;
    }
}

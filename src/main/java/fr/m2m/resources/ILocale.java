package fr.m2m.resources;

/**
 * Only a language id is exposed, with no country or variant part.
 */
public interface ILocale {

    /**
     * The lowercase language id, such as "en".
     */
    String getLanguageId();
}

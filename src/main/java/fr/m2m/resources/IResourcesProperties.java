package fr.m2m.resources;

/**
 * Where the caller keeps the language folders and the font files.
 */
public interface IResourcesProperties {

    /**
     * The folder that holds one "resources_<lang>" folder for each language.
     */
    String getLangDirPath();

    /**
     * Example maps this to its second argument.
     */
    String getFontDirPath();
}

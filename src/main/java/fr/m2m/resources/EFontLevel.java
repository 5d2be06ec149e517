package fr.m2m.resources;

/**
 * In the order of fonts.properties' Font_Level_1 to Font_Level_3.
 */
public enum EFontLevel {
    /**
     * Keep this order; each constant lines up with its Font_Level entry.
     */
    LEVEL_1,
    LEVEL_2,
    LEVEL_3
}

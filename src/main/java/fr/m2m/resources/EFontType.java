/*
 * Normal or bold style, paired with an EFontLevel in font lookups.
 */
package fr.m2m.resources;

public enum EFontType {
    FONT_NORMAL,
    FONT_BOLD
}

/*
 * Looks up an AWT font by one of three levels and a style.
 */
package fr.m2m.resources;

import java.awt.Font;

public interface IFontBundle {

    Font getFont(EFontLevel level, EFontType type);
}

package fr.pelnenia.impact.core;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import org.bushe.swing.event.EventBus;

/**
 * Utilities to handle keyboard shorcuts
 */
public class KeyboardShortcuts {

    /** flag to enable keyboard shortcuts (default is false) **/
    private static boolean enableShortcuts = false;

    /**
     * Event bus keyboard shortcut executed event (sent at keyboard shortcut execution)
     */
    public static final String EVENT_BUS_KS_EXECUTED = "KeyboardShortcut";

    /**
     * Enable / Disable keyboard shortcuts
     * @param enableShortcuts keyboard shortcut enabled if true, disabled otherwise
     */
    public static void enableShortcuts(boolean enableShortcuts) {
        KeyboardShortcuts.enableShortcuts = enableShortcuts;
    }

    /**
     * Add a keyboard shortcut
     * @param shorcutdDescription description of the keybord shortcut to print at activation
     * @param ctrl ctrl is part of the keyboard shortcut
     * @param alt alt is part of the keyboard shortcut
     * @param shift shift is part of the keyboard shortcut
     * @param keyEvent keyboard event associated to the keyboard shortcut
     * @param runnable code executed at release of the keyboard shortcut (if enabled)
     */
    public static void addKeyboardShorcut(final String shorcutdDescription,
                                          final boolean ctrl,
                                          final boolean alt,
                                          final boolean shift,
                                          final int keyEvent,
                                          final Runnable runnable) {
        addKeyboardShorcut(shorcutdDescription, ctrl, alt, shift, keyEvent, runnable, false);
    }

    /**
     * Add a keyboard shortcut
     * @param shorcutdDescription description of the keybord shortcut to print at activation
     * @param ctrl ctrl is part of the keyboard shortcut
     * @param alt alt is part of the keyboard shortcut
     * @param shift shift is part of the keyboard shortcut
     * @param keyEvent keyboard event associated to the keyboard shortcut
     * @param runnable code executed at release of the keyboard shortcut (if enabled)
     * @param alwaysActive if true, keyboard shortcut is enabled even when global keyboard shortcut flag is disabled
     */
    public static void addKeyboardShorcut(final String shorcutdDescription,
                                          final boolean ctrl,
                                          final boolean alt,
                                          final boolean shift,
                                          final int keyEvent,
                                          final Runnable runnable,
                                          final boolean alwaysActive) {
        addKeyboardShorcut(shorcutdDescription, ctrl, alt, shift, keyEvent, runnable, alwaysActive, true);
    }

    /**
     * Add a keyboard shortcut
     * @param shorcutdDescription description of the keybord shortcut to print at activation
     * @param ctrl ctrl is part of the keyboard shortcut
     * @param alt alt is part of the keyboard shortcut
     * @param shift shift is part of the keyboard shortcut
     * @param keyEvent keyboard event associated to the keyboard shortcut
     * @param runnable code executed at release of the keyboard shortcut (if enabled)
     * @param alwaysActive if true, keyboard shortcut is enabled even when global keyboard shortcut flag is disabled
     * @param diffuseMessage if true, keyboard shortcut execution information is diffused on event bus
     */

    public static void addKeyboardShorcut(final String shorcutdDescription,
                                          final boolean ctrl,
                                          final boolean alt,
                                          final boolean shift,
                                          final int keyEvent,
                                          final Runnable runnable,
                                          final boolean alwaysActive,
                                          final boolean diffuseMessage) {
        // Each call registers a new dispatcher with the global focus manager, and nothing here
        // ever removes it. If a dispatcher returns true, later dispatchers are not consulted, so
        // when two shortcuts share a key combination only the one registered first runs.
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .addKeyEventDispatcher(new KeyEventDispatcher() {

                    @Override
                    public boolean dispatchKeyEvent(final KeyEvent event) {
                        // Modifiers must match exactly, so Ctrl+Shift+X does not trigger a
                        // shortcut registered as Ctrl+X. Matching only KEY_RELEASED makes the
                        // action run once per press, not on the key-down or on each auto-repeat.
                        if (event.isAltDown() == alt &&
                                event.isControlDown() == ctrl &&
                                event.isShiftDown() == shift &&
                                event.getID() == KeyEvent.KEY_RELEASED &&
                                event.getKeyCode() == keyEvent) {

                            // The global flag is read when the key is released, not when the
                            // shortcut is registered, so calling enableShortcuts later also
                            // affects shortcuts that are already installed.
                            if (enableShortcuts || alwaysActive) {
                                String message = "Execute Keyboard shortcut <" + shorcutdDescription + ">";
                                if (diffuseMessage) {
                                    // The event-bus notice goes out before the action runs, so
                                    // listeners see it even if the runnable throws.
                                    EventBus.publish(KeyboardShortcuts.EVENT_BUS_KS_EXECUTED, message);
                                }
                                LogSettings.printLn(message);
                                runnable.run();
                                // Returning true consumes the event, so focused components never
                                // see this key release.
                                return true;
                            } else {
                                LogSettings.printLn("Keyboard shortcuts disabled; to enable them, activate EnableKeyboardShortcuts mode (cf application.properties)");
                            }
                        }
                        // Returning false passes the event on to normal delivery, including for a
                        // matching shortcut that is currently disabled.
                        return false;
                    }
                });
    }
}

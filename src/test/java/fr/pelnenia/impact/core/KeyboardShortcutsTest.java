package fr.pelnenia.impact.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventTopicSubscriber;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Headless: key releases are handed straight to the current KeyboardFocusManager. */
class KeyboardShortcutsTest {

    private final JPanel component = new JPanel();

    private void release(int modifiers, int keyCode) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(new KeyEvent(component,
                KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    @AfterEach
    void disable() {
        KeyboardShortcuts.enableShortcuts(false);
    }

    @Test
    void aShortcutRunsOnlyWhenEnabledAndPublishesItsMessage() throws Exception {
        List<Object> messages = new CopyOnWriteArrayList<>();
        EventTopicSubscriber<Object> subscriber = (topic, data) -> messages.add(data);
        EventBus.subscribeStrongly(KeyboardShortcuts.EVENT_BUS_KS_EXECUTED, subscriber);
        AtomicInteger runs = new AtomicInteger();
        KeyboardShortcuts.addKeyboardShorcut("save", true, false, false, KeyEvent.VK_F5, runs::incrementAndGet);

        release(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F5);
        assertEquals(0, runs.get());

        KeyboardShortcuts.enableShortcuts(true);
        release(InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_F5);
        release(0, KeyEvent.VK_F5);
        assertEquals(0, runs.get());
        release(InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F5);
        assertEquals(1, runs.get());

        SwingUtilities.invokeAndWait(() -> { });
        EventBus.unsubscribe(KeyboardShortcuts.EVENT_BUS_KS_EXECUTED, subscriber);
        assertEquals(1, messages.size());
        assertEquals("Execute Keyboard shortcut <save>", messages.get(0));
    }

    @Test
    void anAlwaysActiveShortcutRunsWhenShortcutsAreDisabled() {
        AtomicInteger runs = new AtomicInteger();
        KeyboardShortcuts.addKeyboardShorcut("help", false, true, false, KeyEvent.VK_F6, runs::incrementAndGet, true);
        release(InputEvent.ALT_DOWN_MASK, KeyEvent.VK_F6);
        assertEquals(1, runs.get());
    }
}

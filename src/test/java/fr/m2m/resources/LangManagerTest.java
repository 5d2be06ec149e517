package fr.m2m.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs on a copy of example/lang, with the fonts of Debian's fonts-dejavu-core. */
class LangManagerTest {

    private static final IResourceBundleKey GREETING = () -> "greeting";
    private static final IResourceBundleKey SUBJECT = () -> "subject";
    private static final IResourceBundleKey FOOTER = () -> "footer";
    private static final IResourceBundleKey UNKNOWN = () -> "unknown";

    @TempDir
    Path dir;

    private IResourcesProperties resources;
    private LangManager langManager;
    private ILocale en;
    private ILocale fr;

    @BeforeEach
    void copyLanguagesAndStart() throws IOException {
        Path source = Paths.get("example/lang");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = dir.resolve(source.relativize(file).toString());
                if (!Files.exists(target)) {
                    Files.copy(file, target);
                }
            }
        }
        Files.createDirectory(dir.resolve("resources_de"));
        resources = new IResourcesProperties() {
            @Override
            public String getLangDirPath() {
                return dir.toString();
            }

            @Override
            public String getFontDirPath() {
                return "/usr/share/fonts/truetype/dejavu";
            }
        };
        langManager = new LangManager(resources);
        en = langManager.getLocale("en");
        fr = langManager.getLocale("FR");
    }

    @Test
    void availableLocalesAreTheValidFolders() {
        Set<String> ids = new HashSet<>();
        for (ILocale locale : langManager.getAvailableLocale()) {
            ids.add(locale.getLanguageId());
        }
        assertEquals(new HashSet<>(Arrays.asList("en", "fr")), ids);
        assertSame(en, langManager.getCurrentLocale());
        assertNull(langManager.getLocale("de"));
    }

    @Test
    void switchingTheLocaleTellsListenersAndTheSwitcherFollows() {
        List<PropertyChangeEvent> events = new ArrayList<>();
        langManager.addPropertyChangeListener(events::add);
        IResourceBundleEditable switcher = langManager.getResourceBundleSwitcher();
        LocalizedStringConcat text = new LocalizedStringConcat(switcher, GREETING, SUBJECT);
        assertEquals("Hello, world", text.getValue());

        langManager.setCurrentLocale(fr);
        assertEquals(1, events.size());
        assertEquals(LangManager.LOCALE_CHANGED, events.get(0).getPropertyName());
        assertSame(en, events.get(0).getOldValue());
        assertSame(fr, events.get(0).getNewValue());
        assertSame(fr, switcher.getLocale());
        assertEquals("Bonjour, le monde", text.getValue());
        assertEquals("Bonjour, le monde",
                new LocalizedStringConcat(new LocalizedString(switcher, GREETING), new LocalizedString(switcher, SUBJECT)).getValue());

        langManager.setCurrentLocale(fr);
        assertEquals(1, events.size());
    }

    @Test
    void missingTextsFallBackToTheReferent() {
        IResourceBundleEditable french = langManager.getResourceBundle(fr);
        assertFalse(french.isRoot());
        assertSame(langManager.getResourceBundle(en), french.getReferentResourceBundle());
        assertNull(french.getRawString(FOOTER));
        assertEquals("(this line is only in English)", french.getString(FOOTER));
        assertEquals("?", french.getString(UNKNOWN));
        assertTrue(french.getFlagPath().endsWith("resources_fr/flag.png"));
    }

    @Test
    void linksResolveToTheirTarget() {
        IResourceBundleEditable english = langManager.getResourceBundle(en);
        IResourceBundleKey alias = () -> "alias";
        english.setLinkString(alias, SUBJECT);
        assertEquals("$#REF:subject", english.getRawString(alias));
        assertEquals(" world", english.getString(alias));
        IResourceBundleKey loop = () -> "loop";
        english.setLinkString(loop, loop);
        assertNull(english.getString(loop));
    }

    @Test
    void fontsByLevelAndType() {
        IFontBundle fonts = langManager.getResourceBundle(fr).getFontBundle();
        Font normal = fonts.getFont(EFontLevel.LEVEL_1, EFontType.FONT_NORMAL);
        assertEquals("DejaVu Sans", normal.getFamily());
        assertFalse(normal.isBold());
        Font bold = fonts.getFont(EFontLevel.LEVEL_2, EFontType.FONT_BOLD);
        assertEquals("DejaVu Serif", bold.getFamily());
        assertTrue(bold.isBold());
        assertEquals("DejaVu Sans Mono", fonts.getFont(EFontLevel.LEVEL_3, EFontType.FONT_NORMAL).getFamily());
    }

    @Test
    void oneFontFileServesBothStyles() throws IOException {
        Path fontsFile = dir.resolve("resources_fr/fonts.properties");
        String fonts = new String(Files.readAllBytes(fontsFile), StandardCharsets.UTF_8);
        Files.write(fontsFile, fonts.replace("DejaVuSans-Bold.ttf", "DejaVuSans.ttf").getBytes(StandardCharsets.UTF_8));
        IFontBundle french = langManager.getResourceBundle(fr).getFontBundle();
        assertFalse(french.getFont(EFontLevel.LEVEL_1, EFontType.FONT_NORMAL).isBold());
        assertTrue(french.getFont(EFontLevel.LEVEL_1, EFontType.FONT_BOLD).isBold());
    }

    @Test
    void anUppercaseFolderSuffixLoads() throws IOException {
        Files.move(dir.resolve("resources_fr"), dir.resolve("resources_FR"));
        LangManager manager = new LangManager(resources);
        assertEquals("Bonjour,", manager.getResourceBundle(manager.getLocale("fr")).getString(GREETING));
    }

    @Test
    void savedTextsComeBackOnReload() throws IOException {
        IResourceBundleEditable french = langManager.getResourceBundle(fr);
        french.setString(FOOTER, "(en fran\u00e7ais)");
        french.save();
        french.removeKey(FOOTER);
        french.setString(GREETING, "Salut,");
        langManager.reloadAll();
        assertEquals("(en fran\u00e7ais)", french.getString(FOOTER));
        assertEquals("Bonjour,", french.getString(GREETING));
        Set<String> keys = new HashSet<>();
        for (IResourceBundleKey key : french) {
            keys.add(key.getKey());
        }
        assertEquals(new HashSet<>(Arrays.asList("greeting", "subject", "footer")), keys);
    }

    @Test
    void theRootRefusesAReferent() {
        IResourceBundleEditable english = langManager.getResourceBundle(en);
        IResourceBundleEditable french = langManager.getResourceBundle(fr);
        assertTrue(english.isRoot());
        assertNull(english.getReferentResourceBundle());
        assertThrows(RuntimeException.class, () -> english.setReferentResourceBundle(french));
        assertEquals("?", english.getString(UNKNOWN));
    }
}

/*
 * Builds a language manager whose folders come from the two command-line arguments, then prints
 * one line per available locale: it sets that locale as current and reads a two-key concatenation
 * and a footer key through the switcher bundle. It then samples a 200-point cosine under a
 * gaussian and prints the index of the largest envelope sample, first from EnvelopeComputer and
 * then from EnvelopeComputer3.
 */
import fr.m2m.capture.collection.list.DoubleList;
import fr.m2m.capture.collection.list.adapted.DoubleAdaptedList;
import fr.m2m.capture.math.EnvelopeComputer;
import fr.m2m.capture.math.EnvelopeComputer3;
import fr.m2m.resources.ILocale;
import fr.m2m.resources.IResourceBundleEditable;
import fr.m2m.resources.IResourceBundleKey;
import fr.m2m.resources.IResourcesProperties;
import fr.m2m.resources.LangManager;
import fr.m2m.resources.LocalizedStringConcat;

/**
 * Prints a text in each language of a language folder, then the envelope peak of a tone burst.
 * Arguments: the language folder (example/lang) and the font folder.
 */
public class Example {

    public static void main(String[] args) {
        LangManager langManager = new LangManager(new IResourcesProperties() {
            @Override
            public String getLangDirPath() {
                // args is read each time the manager asks for the path, so fewer than two
                // arguments throws ArrayIndexOutOfBoundsException at that moment.
                return args[0];
            }

            @Override
            public String getFontDirPath() {
                return args[1];
            }
        });
        IResourceBundleEditable bundle = langManager.getResourceBundleSwitcher();
        IResourceBundleKey greeting = () -> "greeting";
        IResourceBundleKey subject = () -> "subject";
        IResourceBundleKey footer = () -> "footer";
        LocalizedStringConcat text = new LocalizedStringConcat(bundle, greeting, subject);
        for (ILocale locale : langManager.getAvailableLocale()) {
            // The locale is set before anything is read, because both the text and the footer are
            // read through the switcher rather than a per-locale bundle.
            langManager.setCurrentLocale(locale);
            System.out.println(locale.getLanguageId() + ": " + text.getValue() + " " + bundle.getString(footer));
        }

        // A tone burst of 200 samples whose envelope peaks at sample 80.
        DoubleList burst = new DoubleAdaptedList(200, k -> Math.exp(-Math.pow((k - 80) / 12.0, 2)) * Math.cos(0.9 * k));
        System.out.println("convolution envelope peak: " + peak(new EnvelopeComputer(200).compute(burst)));
        System.out.println("FFT envelope peak: " + peak(new EnvelopeComputer3(200).compute(burst)));
    }

    /**
     * Only a strictly greater value moves the index, so ties keep the first maximum; an empty list
     * returns 0 without reading any element.
     */
    private static int peak(DoubleList envelope) {
        int peak = 0;
        for (int i = 1; i < envelope.size(); i++) {
            if (envelope.get(i) > envelope.get(peak)) {
                peak = i;
            }
        }
        return peak;
    }
}

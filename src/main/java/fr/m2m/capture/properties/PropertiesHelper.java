/*
 * Reads typed settings from a java.util.Properties table whose keys are enum constant names, so
 * each typed getter looks up property.name(). A missing key makes the one-argument getProperty
 * throw, and the message names the source file when one was loaded through load(File). The
 * two-argument form and the getters that take a default return that default instead. Numeric
 * getters parse in decimal or base 16, list getters split one value on separator characters, and
 * getAutoBool maps text to one of three shared AutoProperty constants.
 */
package fr.m2m.capture.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class PropertiesHelper extends Properties {

    /**
     * Shared results of getAutoBool: the auto case carries a null value, and the other two hold
     * true or false with auto mode off.
     */
    private static final IAutoProperty<Boolean> boolAutoPropertyAuto = new AutoProperty<>(true, null);
    private static final IAutoProperty<Boolean> boolAutoPropertyTrue = new AutoProperty<>(false, true);
    private static final IAutoProperty<Boolean> boolAutoPropertyFalse = new AutoProperty<>(false, false);

    public enum NumericFormat {
        DECIMAL,
        HEXADECIMAL
    }

    private File propertiesFile = null;

    /**
     * The stream opened here is closed once read; the file is recorded only after a successful
     * load.
     */
    public void load(File propertiesFile) throws IOException {

        try (FileInputStream stream = new FileInputStream(propertiesFile)) {
            load(stream);
        }
        this.propertiesFile = propertiesFile;
    }

    @Override
    public String getProperty(String key) {

        String ret = super.getProperty(key);
        if (ret == null) {

            if (propertiesFile != null) {

                throw new RuntimeException("Failed to load key <" + key + "> from <" + propertiesFile.getAbsolutePath() + "> properties file !");
            }

            throw new RuntimeException("Failed to load key <" + key + "> !");
        }

        return ret;
    }

    @Override
    public String getProperty(String key, String defaultValue) {

        // Reads super.getProperty directly so that a missing key gives the default instead of the
        // exception thrown by the override above.
        String ret = super.getProperty(key);
        if (ret != null) {

            return ret;
        }

        return defaultValue;
    }

    public boolean getBool(Enum<?> property) {

        // Boolean.valueOf is true only for "true" in any case, so "yes" or "1" read as false; a
        // missing key throws.
        return Boolean.valueOf(getProperty(property.name()));
    }

    public boolean getBool(Enum<?> property, boolean defaultValue) {

        String ret = getProperty(property.name(), null);
        // An empty value counts as absent, so a line "key=" gives defaultValue.
        if (ret == null || ret.isEmpty()) {

            return defaultValue;
        }
        else {

            return Boolean.valueOf(ret);
        }
    }

    private static boolean isAutoValue(String property) {

        return "auto".equalsIgnoreCase(property);
    }

    public IAutoProperty<Boolean> getAutoBool(Enum<?> property) {

        String ret = getProperty(property.name());
        if (ret == null) {

            throw new PropertyNotDefinedException(property);
        }

        // Matched case-insensitively, so "AUTO" and "Auto" both select auto mode; any other text
        // goes through Boolean.valueOf.
        if (isAutoValue(ret)) {

            return boolAutoPropertyAuto;
        }

        if (Boolean.valueOf(ret)) {

            return boolAutoPropertyTrue;
        }

        return boolAutoPropertyFalse;
    }

    public int getInt(Enum<?> property) {

        return getInt(property, NumericFormat.DECIMAL);
    }

    public int getInt(Enum<?> property, NumericFormat format) {

        String str = getProperty(property.name());

        switch (format) {
            case DECIMAL: {

                return Integer.parseInt(str);
            }
            case HEXADECIMAL: {

                // Parsed as a long and then narrowed to its low 32 bits, so "FFFFFFFF"
                // (4294967295) becomes -1 and "80000000" becomes Integer.MIN_VALUE; a 0x prefix is
                // rejected by parseLong.
                return (int) Long.parseLong(str, 16);
            }
        }

        throw new NumberFormatException();
    }

    public double getDouble(Enum<?> property) {

        return Double.valueOf(getProperty(property.name()));
    }

    public String getStr(Enum<?> property) {

        return getProperty(property.name());
    }

    public String getStr(Enum<?> property, String defaultValue) {

        return getProperty(property.name(), defaultValue);
    }

    public List<Double> getDoubleList(Enum<?> property) {

        String str = getStr(property);
        if (str == null || str.isEmpty()) {

            return Collections.emptyList();
        }
        // The character class matches one whitespace, '|', ';' or ',' character, so values must be
        // split by exactly one of them, as in "1.5;2"; two adjacent separators leave an empty
        // token that parseDouble rejects.
        String[] tab = str.split("[\\s|;|,]");
        if (tab == null || tab.length == 0) {

            return Collections.emptyList();
        }

        List<Double> ret = new ArrayList<>();
        for (String v : tab) {

            ret.add(Double.parseDouble(v));
        }

        return ret;
    }

    public List<Integer> getIntList(Enum<?> property) {

        return getIntList(property, NumericFormat.DECIMAL);
    }

    public List<Integer> getIntList(Enum<?> property, NumericFormat format) {

        String str = getStr(property);
        if (str == null || str.isEmpty()) {

            return Collections.emptyList();
        }
        // Same separators as getDoubleList; each token is parsed in the requested format, e.g.
        // "a,ff" in HEXADECIMAL gives [10, 255].
        String[] tab = str.split("[\\s|;|,]");
        if (tab == null || tab.length == 0) {

            return Collections.emptyList();
        }

        List<Integer> ret = new ArrayList<>();
        for (String v : tab) {

            switch (format) {

                case DECIMAL: {

                    ret.add(Integer.parseInt(v));
                    // continue skips the throw below, which runs only when no case matched.
                    continue;
                }
                case HEXADECIMAL: {

                    ret.add((int) Long.parseLong(v, 16));
                    continue;
                }
            }

            throw new NumberFormatException();
        }

        return ret;
    }
}

/*
 * Central logging helpers that write to standard error. Each line is prefixed with the class,
 * method and line of the code that asked to log. A static initializer decides once whether
 * StackWalker is available; if it is, the prefix is found through reflection on it, and otherwise
 * through a Throwable's stack trace. The class also holds compile-time log switches, a per-id
 * "first error only" reporter, a nanosecond stopwatch and a byte-size formatter.
 */
package fr.pelnenia.impact.core;

import fr.pelnenia.impact.core.utils.maths.MathUtil;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import sun.misc.SharedSecrets;

public class LogSettings {
    /**
     * Being static final constants, a false flag lets the compiler drop any logging guarded by it
     * at the use sites; of these flags only LOG_HW_CALIB_LINEARIZATION_INFO is true.
     */
    public static final boolean LOG_ENTRY_LEAVE_PR = false;
    public static final boolean LOG_PRESENTER_LEAVING_PR = false;
    public static final boolean LOG_INSTALL_PR = false;
    public static final boolean LOG_NODE = false;
    public static final boolean LOG_NODE_SAVE_UNDO = false;
    public static final boolean LOG_POJO_STATE = false;
    public static final boolean LOG_POJO_MODIFIED_PROPERTY = false;
    public static final boolean LOG_IMAGE_PROVIDER = false;
    public static final boolean LOG_SYNCHRO_LISTENER = false;
    public static final boolean LOG_APANEL_ADD_FIELD = false;
    public static final boolean LOG_BUFFER_ALLOCATION = false;
    public static final boolean LOG_BEANWRAPPER_INFO = false;
    public static final boolean LOG_CIVALIB_CSV = false;
    public static final boolean LOG_ANIMATION = false;
    public static final boolean LOG_SCHEDULER_BASIC = false;
    public static final boolean LOG_SCHEDULER_ADVANCED = false;
    public static final boolean LOG_SCHEDULER_TIMEOUT = false;
    public static final boolean LOG_ASCAN_PRESENTER = false;
    public static final boolean LOG_CREATION_RELECTURE_VIEW = false;
    public static final boolean LOG_SETTINGS = false;
    public static final boolean LOG_SETTINGS_GAIN = false;
    public static final boolean LOG_VALIDATOR = false;
    public static final boolean LOG_DISPLAY_LAWS = false;
    public static final boolean LOG_START_STOP_ACQ_NODE = false;
    public static final boolean LOG_ACOALESCENT_NODE_INVALIDATION = false;
    public static final boolean LOG_NATIVE_NODE_INVALIDATION = false;
    public static final boolean LOG_IMMUTABLE_MODEL_IMPACT = false;
    public static final boolean LOG_COMPUTATION = false;
    public static final boolean LOG_ACQUISITION_MANAGER = false;
    public static final boolean LOG_PRESENTER_WARNING = false;
    public static final boolean LOG_LAYOUTS_WIZARD_INFO = false;
    public static final boolean LOG_GUI_CONSTRAINTS = false;
    public static final boolean LOG_CANCEL_PROCEDURES = false;
    public static final boolean LOG_INSPECTION_LOADING_TIME = false;
    public static final boolean LOG_AVG_COMPUTING = false;
    public static final boolean LOG_FRAME_FLAGS = false;
    public static final boolean LOG_CODER_MIN_MAX = false;
    public static final boolean LOG_HEADER_TRAME_RELECTURE = false; // Affichage option de chaque entête de trame du fichier de relecture
    public static final boolean LOG_FIR_FREQUENCY = false;  // Log pour savoir avec quelle fréquence la fir a été calculée
    public static final boolean LOG_FRAME_PORJECTION_GRID = false;

    /** Display settings mapping */
    public static final boolean LOG_SETTINGS_MAPPING = false;

    /** Display keyboard shortcuts information (shortcuts status) */
    public static final boolean LOG_KEYBOARD_SHORTCUT_INFO = false;

    /** Display AVG iformations (parameter/firing) */
    public static final boolean LOG_AVG_INFO = false;

    /** Display Acquisition iformations */
    public static final boolean LOG_ACQUISITION_INFO = false;

    /** Display hardware calibration linearization information  */
    public static final boolean LOG_HW_CALIB_LINEARIZATION_INFO = true;


    /**
     * Set once by the static initializer below and read by getLogPrefix(int) to choose the
     * StackWalker path or the stack-trace path.
     */
    private static boolean java9 = false;
    /**
     * Looked up by reflection, so the class still compiles and loads where StackWalker does not
     * exist.
     */
    private static Class<?> stackWalkerClass;
    private static Method instanceMethod;
    private static Method walkMethod;
    private static Class<?> stackFrameClass;
    private static Method classNameMethod;
    private static Method methodNameMethod;
    private static Method lineNumberMethod;

    static {
        try {
            stackWalkerClass = Class.forName("java.lang.StackWalker");
            instanceMethod = stackWalkerClass.getMethod("getInstance", Set.class, int.class);
            walkMethod = stackWalkerClass.getMethod("walk", Function.class);
            stackFrameClass = Class.forName("java.lang.StackWalker$StackFrame");
            classNameMethod = stackFrameClass.getMethod("getClassName");
            methodNameMethod = stackFrameClass.getMethod("getMethodName");
            lineNumberMethod = stackFrameClass.getMethod("getLineNumber");
            java9 = true;
        } catch (ClassNotFoundException e) {
            stackWalkerClass = null;
            instanceMethod = null;
            walkMethod = null;
            stackFrameClass = null;
            classNameMethod = null;
            methodNameMethod = null;
            lineNumberMethod = null;
            java9 = false;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The prefix describes the code that called getLogPrefix(), which sits two frames above
     * getLogPrefix(int).
     */
    public static final String getLogPrefix() {
        return getLogPrefix(2);
    }

    /**
     * Output line is the epoch milliseconds, a semicolon, the caller prefix, then msg.
     */
    public static final void printLn(String msg) {
        System.err.println(System.currentTimeMillis() + ";" + getLogPrefix(2) + msg);
    }

    /**
     * level counts frames above this method, and the +1 adds this method's own frame. From
     * printLn, level 2 becomes 3: the helper is frame 0, this method 1, printLn 2 and printLn's
     * caller 3.
     */
    public static final String getLogPrefix(int level) {
        if (java9) {
            return getLogPrefix_Java9(level + 1);
        } else {
            return getLogPrefix_Java8(level + 1);
        }
    }

    public static final String getLogPrefix_Java8(int level) {
        // Frame 0 of the new Throwable is this method, so index level picks the frame that many
        // calls up.
        StackTraceElement ste = SharedSecrets.getJavaLangAccess().getStackTraceElement(new Throwable(), level);

        String classname = ste.getClassName();
        // Keeps only the simple name, so "a.b.Foo" becomes "Foo" and "Foo" stays "Foo".
        classname = classname.substring(classname.lastIndexOf('.') + 1);

        String method = ste.getMethodName();
        int line = ste.getLineNumber();

        return "[" + classname + "." + method + " (L" + line + ")] : ";
    }

    public static final String getLogPrefix_Java9(final int level) {
        try {
            // With an empty option set, reflection frames are hidden, so the Method.invoke calls
            // do not shift the count; level+1 is only a depth hint for the walker.
            Object walker = instanceMethod.invoke(null, Collections.emptySet(), level+1);

            Function<Stream<Object>, Object> f;
            // The stream starts at this method's frame, so skipping level frames lands on the same
            // frame the Java 8 path picks.
            f = (Stream<Object> stream) -> stream.skip(level).findFirst().orElse(null);

            Object stackFrame = walkMethod.invoke(walker, f);

            // On this path the fully qualified class name is kept, unlike the Java 8 path.
            String classname = (String) classNameMethod.invoke(stackFrame);
            String method    = (String) methodNameMethod.invoke(stackFrame);
            int   line      = (Integer) lineNumberMethod.invoke(stackFrame);

            return "[" + classname + "." + method + " (L" + line + ")] : ";
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
    
    public static String[] getStack() {
        String[] residualStack;
        
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Index 0 of the trace is getStack itself, so the result is one entry shorter and frame i
        // is stored at i-1.
        residualStack = new String[stackTrace.length - 1];
        
        for (int i : MathUtil.range(1, stackTrace.length - 1)) {
            StackTraceElement step = stackTrace[i];
            String methodName = step.getMethodName();
            // Each entry reads like a stack-trace line but has the method name without its class.
            residualStack[i - 1] = String.format("at %s(%s:%s)", methodName, step.getFileName(), step.getLineNumber());
        }
        
        return residualStack;
    }

    /**
     * Each object is appended with StringBuilder.append, so a null argument prints as "null" and
     * no separators are inserted.
     */
    public static final void printLn(Object... objs) {
        StringBuilder sb = new StringBuilder();
        sb.append(getLogPrefix(2));
        for (Object o : objs) {
            sb.append(o);
        }

        System.err.println(System.currentTimeMillis() + ";" + sb.toString());
    }

    /**
     * Error count per id, reset to 0 by resetCond. The HashMap is only touched inside the two
     * synchronized methods.
     */
    private static final Map<String, Integer> mapErrCond = new HashMap<>();

    // Affiche la message err pour la 1ere occurence uniquement.
    public static final synchronized void printLnCond(String id, String err) {
        // Three calls with the same id print once and leave a count of 3, which resetCond then
        // reports.
        int nb = 0;
        if(mapErrCond.containsKey(id)) {
            nb = mapErrCond.get(id);
        }

        if(nb == 0) {
            // No timestamp is written here, unlike printLn.
            System.err.println(getLogPrefix(2) + id + " [KO] " + err);
        }

        nb++;
        mapErrCond.put(id, nb);
    }

    // Affiche un retour à la normale si des erreurs avaient été signalées pour cet identifiant
    public static final synchronized void resetCond(String id) {
        int nb = 0;
        if(mapErrCond.containsKey(id)) {
            nb = mapErrCond.get(id);
        }

        // Reports recovery only if an error was counted since the last reset, so repeated resets
        // stay silent.
        if(nb > 0) {
            System.err.println(getLogPrefix(2) + id + " [OK] (error count=" + nb + ")");
        }

        // Storing 0 instead of removing the id means the next printLnCond prints again.
        mapErrCond.put(id, 0);
    }

    public static final String ERR_SETTINGS_STATUS = "Settings: Frame with bad settings id";

    public static final String ERR_SCHEDULER_TIMEOUT = "Scheduler: Resfresh period";

    public static final String ERR_SATURATION_CONTEXT = "Saturation: Context";

    public static final String ERR_UNBINDED_DEP = "NodeBinding: Try to unbind an unbinded dependency";

    /**
     * One shared instance: concurrent or nested start/stop pairs overwrite each other's t0 and t1.
     */
    public static Chrono chrono = new Chrono();

    /**
     * A stopwatch: start() then stop() store nanoTime readings, and the getters report their
     * difference in milliseconds.
     */
    public static class Chrono {
        private long t0;
        private long t1;

        private final static DecimalFormat formatter = new DecimalFormat("#,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

        static {
            // getDecimalFormatSymbols returns a copy, so the edited symbols only take effect once
            // they are set back below.
            DecimalFormatSymbols sym = formatter.getDecimalFormatSymbols();
            sym.setGroupingSeparator(' ');

            formatter.setDecimalFormatSymbols(sym);
        }

        public void start() {
            t0 = getTime();
        }

        public void stop() {
            t1 = getTime();
        }

        public double getDeltaMs() {
            return getDeltaMs(t0, t1);
        }

        private static double getDeltaMs(long t0, long t1) {
            // Nanoseconds to milliseconds: a delta of 1,234,567,890 ns gives 1234.56789, formatted
            // as "1 234.6".
            return (t1 - t0) / 1E6;
        }

        public String getDeltaMsStr() {
            return formatter.format(getDeltaMs());
        }

        public String getDeltaMsStr(String msg) {
            return msg + " (Duration: " + formatter.format(getDeltaMs()) + "ms)";
        }

        public static String formatDeltaMs(long t0, long t1, String msg) {
            return formatDeltaMs(getDeltaMs(t0, t1), msg);
        }

        public static String formatDeltaMs(double deltaMs, String msg) {
            return msg + " (Duration: " + formatter.format(deltaMs) + "ms)";
        }

        /**
         * nanoTime has no fixed origin, so readings are only meaningful as differences within one
         * JVM.
         */
        public static long getTime() {
            return System.nanoTime();
        }
    }

    /** Format to display byte sizes with grouped digits */
    private static DecimalFormat byteSizeFormatter = new DecimalFormat("#,##0");
    static {
        // Uses the default locale's symbols, so the separator can differ between machines.
        byteSizeFormatter.setGroupingUsed(true);
        byteSizeFormatter.setGroupingSize(3);
    }

    /**
     * Format a byte size with digits grouped by three
     */
    public static String convertByteSizeToString(final long sizeInByte) {
        // In a US locale, 1234567 becomes "1,234,567".
        return byteSizeFormatter.format(sizeInByte);
    }
}

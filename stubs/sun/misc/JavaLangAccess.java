/*
 * Stand-in for the JDK 8 internal interface sun.misc.JavaLangAccess, which JDK 17 does not
 * have; only the member that LogSettings.getLogPrefix_Java8 calls.
 */
package sun.misc;

public class JavaLangAccess {

    /**
     * The frame of the throwable's stack trace at that depth, 0 being where it was created.
     */
    public StackTraceElement getStackTraceElement(Throwable throwable, int index) {
        return throwable.getStackTrace()[index];
    }
}

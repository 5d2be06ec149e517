/*
 * Stand-in for the JDK 8 internal class sun.misc.SharedSecrets, which JDK 17 does not have.
 * It holds only what LogSettings.getLogPrefix_Java8 calls, so that the library compiles on a
 * newer JDK; there LogSettings takes its StackWalker path instead.
 */
package sun.misc;

public class SharedSecrets {

    private static final JavaLangAccess javaLangAccess = new JavaLangAccess();

    public static JavaLangAccess getJavaLangAccess() {
        return javaLangAccess;
    }
}

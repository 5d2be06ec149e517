/*
 * Unchecked exception type whose five constructors pass their arguments straight to the matching
 * RuntimeException constructors, so it carries message, cause and suppression settings exactly as
 * the standard class does.
 */
package fr.m2m.capture;

public class CaptureRelevantMessageRuntimeException extends RuntimeException {
    public CaptureRelevantMessageRuntimeException() {
        super();
    }

    public CaptureRelevantMessageRuntimeException(String message) {
        super(message);
    }

    public CaptureRelevantMessageRuntimeException(Throwable cause) {
        super(cause);
    }

    public CaptureRelevantMessageRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public CaptureRelevantMessageRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}

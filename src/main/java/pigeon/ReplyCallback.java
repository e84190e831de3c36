package pigeon;

import common.Errors;

/**
 * Takes the outcome of a call to the Dart side. A null code is a success, which reports nothing.
 */
public final class ReplyCallback {
    public final int kind;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    public void onResult(String code, String message, Object details) {
        if (code != null) {
            // Failures are only logged; nothing is thrown to the caller.
            Errors.report(code, message, details);
        }
    }
}

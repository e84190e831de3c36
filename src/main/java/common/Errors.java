/*
 * Logs a code, message and details as one error-level line under the tag Errors.
 */
package common;

import android.util.Log;

public abstract class Errors {
    public static final String TAG = "Errors";

    public static void report(String code, String message, Object details) {
        Log.e(TAG, code + ": " + message + " " + details);
    }
}

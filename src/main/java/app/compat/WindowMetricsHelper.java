/*
 * Reads the insets of the current window metrics from the context's WindowManager and converts
 * them to InsetsCompat.
 */
package app.compat;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import checks.NullChecks;

import insets.InsetsCompat;

public final class WindowMetricsHelper {
    /**
     * Shared stateless instance. All state comes from the context argument.
     */
    public static final WindowMetricsHelper INSTANCE = new WindowMetricsHelper();

    public final InsetsCompat currentWindowInsets(Context context) {
        NullChecks.checkParameterNotNull(context, "context");
        WindowManager manager = context.getSystemService(WindowManager.class);
        WindowInsets windowInsets = manager.getCurrentWindowMetrics().getWindowInsets();
        // Throws if the platform returns null insets, before any conversion.
        NullChecks.checkExpressionNotNull(windowInsets, "context.getSystemService…indowMetrics.windowInsets");
        return InsetsCompat.toInsetsCompat(windowInsets, null);
    }
}

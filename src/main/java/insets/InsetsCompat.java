/*
 * Wraps WindowInsets through the toInsetsCompat factory, which rejects null insets with a
 * NullPointerException naming insets.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

import checks.NullChecks;

public final class InsetsCompat {
    public final WindowInsets insets;

    private InsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static InsetsCompat toInsetsCompat(WindowInsets insets, View view) {
        NullChecks.checkParameterNotNull(insets, "insets");
        return new InsetsCompat(insets);
    }
}

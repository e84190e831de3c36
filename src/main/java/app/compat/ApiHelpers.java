/*
 * Thin static wrappers over platform accessibility, insets and system-bar appearance APIs. Each
 * one builds a fixed-shape value or makes one platform call.
 */
package app.compat;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class ApiHelpers {
    /**
     * Arguments are rowCount, columnCount, hierarchical. This builds a single-column,
     * non-hierarchical list of rowCount rows.
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfo(int rowCount) {
        return new AccessibilityNodeInfo.CollectionInfo(rowCount, 1, false);
    }

    /**
     * Builds the transposed shape: one row of columnCount columns, not hierarchical.
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfoColumns(int columnCount) {
        return new AccessibilityNodeInfo.CollectionInfo(1, columnCount, false);
    }

    /**
     * Places an item at rowIndex in column 0, spanning one row and one column.
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfo(int rowIndex, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, 1, 0, 1, heading);
    }

    /**
     * Places an item in row 0 at columnIndex, spanning one row and one column.
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfoHeading(int columnIndex, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, columnIndex, 1, heading);
    }

    /**
     * Passing null removes any insets animation callback set on the view.
     */
    public static void clearWindowInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        // The mask limits the change to that flag. Appearance 0 clears it, and other flags are
        // untouched.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /**
     * Value and mask are the same flag, so light status bars are turned on and other appearance
     * flags are left as they are.
     */
    public static void setSystemBarsLightAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}

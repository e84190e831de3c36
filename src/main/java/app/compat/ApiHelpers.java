package app.compat;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class ApiHelpers {
    /**
     * Arguments are rowCount, columnCount, hierarchical. This builds a single-column,
     * non-hierarchical list of row_count rows.
     */
    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfo(int row_count) {
        return new AccessibilityNodeInfo.CollectionInfo(row_count, 1, false);
    }

    public static AccessibilityNodeInfo.CollectionInfo createCollectionInfoColumns(int column_count) {
        return new AccessibilityNodeInfo.CollectionInfo(1, column_count, false);
    }

    /**
     * Arguments are rowIndex, rowSpan, columnIndex, columnSpan, heading. The item spans one cell
     * in column 0.
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfo(int row_index, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(row_index, 1, 0, 1, heading);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo createCollectionItemInfoHeading(int column_index, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, column_index, 1, heading);
    }

    public static void clearWindowInsetsAnimationCallback(View $this$clearWindowInsetsAnimationCallback) {
        $this$clearWindowInsetsAnimationCallback.setWindowInsetsAnimationCallback(null);
    }

    public static void setBuilderInsets(WindowInsets.Builder $this$setBuilderInsets, int type, Insets insets) {
        $this$setBuilderInsets.setInsets(type, insets);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController $this$clearSystemBarsAppearance) {
        // The mask 8 (APPEARANCE_LIGHT_STATUS_BARS) limits the change to that flag. Appearance 0
        // clears it, 8 sets it, and other flags are untouched.
        $this$clearSystemBarsAppearance.setSystemBarsAppearance(0, 8);
    }

    public static void setSystemBarsLightAppearance(WindowInsetsController $this$setSystemBarsLightAppearance) {
        $this$setSystemBarsLightAppearance.setSystemBarsAppearance(8, 8);
    }
}

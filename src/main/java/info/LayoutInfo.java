/*
 * Wraps a raw list of display features, stored as given so callers see the same list instance.
 */
package info;

import java.util.List;

public final class LayoutInfo {
    public final List displayFeatures;

    public LayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}

package device;

import android.os.IBinder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Stand-in for a foldable device's window-layout extension: the display features of each window
 * token, the windows it reports changes of to its one listener, and a fold or unfold to play.
 */
public final class WindowLayoutDevice {
    public final Map<IBinder, List> features = new HashMap<>();
    public final Set<IBinder> reportedWindows = new HashSet<>();
    public BiConsumer<IBinder, List> listener;

    public List featuresOf(IBinder token) {
        return features.getOrDefault(token, Collections.emptyList());
    }

    /** An unfold has no display features. */
    public void playFold(IBinder token, List displayFeatures) {
        features.put(token, displayFeatures);
        if (listener != null && reportedWindows.contains(token)) {
            listener.accept(token, displayFeatures);
        }
    }
}

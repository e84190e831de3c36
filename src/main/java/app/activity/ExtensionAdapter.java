/*
 * Maps window tokens to activities and turns the device's feature reports for those windows into
 * LayoutInfo for one ExtensionListener. onWindowAttached adds a token to both the map and the
 * device's reportedWindows and reports its features at once; onActivityRemoved drops the
 * activity's tokens from both. Reports for tokens not in the map are dropped.
 */
package app.activity;

import android.app.Activity;
import android.os.IBinder;

import device.WindowLayoutDevice;

import info.LayoutInfo;

import java.util.HashMap;
import java.util.Map;

public final class ExtensionAdapter implements WindowExtension {
    public final WindowLayoutDevice device;
    public final Map<IBinder, Activity> windows = new HashMap<>();
    public ExtensionListener listener;

    public ExtensionAdapter(WindowLayoutDevice device) {
        this.device = device;
        // Assigning the device's listener here means a device reports to the adapter constructed
        // with it last.
        device.listener = (token, features) -> {
            Activity activity = windows.get(token);
            if (activity != null) {
                listener.onLayoutChanged(activity, new LayoutInfo(features));
            }
        };
    }

    public void setExtensionListener(ExtensionListener listener) {
        this.listener = listener;
    }

    public void onWindowAttached(IBinder token, Activity activity) {
        windows.put(token, activity);
        device.reportedWindows.add(token);
        // listener is used without a null check, so setExtensionListener has to run before any
        // window attaches or a known window reports.
        listener.onLayoutChanged(activity, new LayoutInfo(device.featuresOf(token)));
    }

    public void onActivityRemoved(Activity activity) {
        windows.values().removeIf(window -> window == activity);
        device.reportedWindows.retainAll(windows.keySet());
    }
}

/*
 * Waits for a view to reach a window, then passes that window's token and the activity to the
 * ExtensionAdapter so the activity's layout gets reported.
 */
package app.activity;

import android.app.Activity;
import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final ExtensionAdapter adapter;
    public final Activity activity;

    public AttachListener(ExtensionAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself first makes the report happen once, on the first attach, even if the
        // view later detaches and attaches again.
        view.removeOnAttachStateChangeListener(this);
        adapter.onWindowAttached(activity.getWindow().getAttributes().token, activity);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

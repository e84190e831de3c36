/*
 * Fans one layout change out to every CallbackEntry in the registry whose activity equals the
 * changed one, holding the registry's static lock for the whole walk.
 */
package app.activity;

import android.app.Activity;

import info.LayoutInfo;

import java.util.concurrent.locks.ReentrantLock;

public final class ExtensionListener {
    public final ActivityCallbackRegistry registry;

    public ExtensionListener(int kind, ActivityCallbackRegistry registry) {
        this.registry = registry;
    }

    public void onLayoutChanged(Activity activity, LayoutInfo info) {
        ReentrantLock lock = ActivityCallbackRegistry.lock;
        lock.lock();
        try {
            for (Object item : registry.entries) {
                CallbackEntry entry = (CallbackEntry) item;
                if (entry.activity.equals(activity)) {
                    entry.accept(info);
                }
            }
        } finally {
            // Unlocking in finally keeps the shared lock from staying held if an entry's executor
            // throws.
            lock.unlock();
        }
    }
}

/*
 * Tracks which layout-info callbacks are registered for which activities and tells a window
 * extension adapter when an activity first needs layout updates and when its last callback is
 * gone. Each registration is a CallbackEntry pairing an activity, an executor and a callback, kept
 * in entries. The first attach for an activity registers its window with the adapter. Later
 * attaches for the same activity replay the layout info already reported. detach removes entries
 * by callback and notifies the adapter for activities left with no entries. Both methods run under
 * one static lock, so registrations from every instance are serialized.
 */
package app.activity;

import backend.LayoutBackend;

import base.Unit;

import collections.EmptyList;

import common.ValueConsumer;

import concurrent.CallbackExecutor;

import info.LayoutInfo;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class ActivityCallbackRegistry implements LayoutBackend {
    public static volatile ActivityCallbackRegistry instance;
    /**
     * Static, so it is shared by every instance of the registry, not one per object.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public final WindowExtension delegate;
    /**
     * Holds CallbackEntry objects in registration order. Copy-on-write lets the for-each loops
     * iterate a snapshot while entries are added or removed.
     */
    public final CopyOnWriteArrayList entries;

    /**
     * A null adapter is allowed. attach then answers every request with empty layout info and
     * never stores entries, and detach does nothing.
     */
    public ActivityCallbackRegistry(ExtensionAdapter adapter) {
        this.delegate = adapter;
        this.entries = new CopyOnWriteArrayList();
        if (adapter != null) {
            adapter.setExtensionListener(new ExtensionListener(0, this));
        }
    }

    @Override
    public void attach(Context context, CallbackExecutor executor, ValueConsumer callback) {
        // Contexts that are not activities skip the whole block, leave result null and get empty
        // layout info below.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        Object result = null;
        if (activity != null) {
            lock.lock();
            try {
                WindowExtension extension = this.delegate;
                if (extension == null) {
                    callback.accept(new LayoutInfo(EmptyList.INSTANCE));
                    return;
                }
                CopyOnWriteArrayList entries = this.entries;
                boolean alreadyRegistered = false;
                // Scans for an entry of this activity before the new one is added, to decide
                // between replaying old info and registering the window.
                if (entries == null || !entries.isEmpty()) {
                    for (Object item : entries) {
                        if (((CallbackEntry) item).activity.equals(activity)) {
                            alreadyRegistered = true;
                            break;
                        }
                    }
                }
                CallbackEntry entry = new CallbackEntry(activity, executor, callback);
                // The new entry is appended before the lookup below. That lookup stops at the
                // first match, which is an older entry for the same activity.
                entries.add(entry);
                if (alreadyRegistered) {
                    // Hand the new callback the layout info already reported for this activity.
                    CallbackEntry existing = null;
                    for (Object item : entries) {
                        if (activity.equals(((CallbackEntry) item).activity)) {
                            existing = (CallbackEntry) item;
                            break;
                        }
                    }
                    LayoutInfo lastInfo = null;
                    if (existing != null) {
                        lastInfo = existing.lastInfo;
                    }
                    // If the activity has no info reported yet, nothing is sent now. The new
                    // callback is called directly here, not through its executor.
                    if (lastInfo != null) {
                        entry.lastInfo = lastInfo;
                        entry.callback.accept(lastInfo);
                    }
                } else {
                    ExtensionAdapter adapter = (ExtensionAdapter) extension;
                    IBinder token = null;
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            token = attributes.token;
                        }
                    }
                    // A window token means the window is already attached, so the adapter is told
                    // at once. Otherwise an AttachListener on the decor view is given the adapter
                    // and activity to act on once the view attaches.
                    if (token != null) {
                        adapter.onWindowAttached(token, activity);
                    } else {
                        AttachListener attachListener = new AttachListener(adapter, activity);
                        activity.getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);
                    }
                }
            } finally {
                lock.unlock();
            }
            // Marks the request as handled so the empty-info fallback below is skipped.
            result = Unit.INSTANCE;
        }
        if (result == null) {
            callback.accept(new LayoutInfo(EmptyList.INSTANCE));
        }
    }

    @Override
    public void detach(ValueConsumer callback) {
        lock.lock();
        try {
            WindowExtension extension = this.delegate;
            // Without a delegate, attach never stores entries, so there is nothing to remove.
            if (extension == null) {
                return;
            }
            Collection removed = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Matches by identity, so one callback attached to several activities is removed
                // from all of them.
                if (((CallbackEntry) next).callback == callback) {
                    removed.add(next);
                }
            }
            // Removal happens before the per-activity check, so that check sees only the entries
            // that remain.
            this.entries.removeAll(removed);
            List<Activity> activities = new ArrayList();
            Iterator<CallbackEntry> it2 = removed.iterator();
            while (it2.hasNext()) {
                activities.add(it2.next().activity);
            }
            for (Activity activity : activities) {
                boolean noEntriesLeft = true;
                CopyOnWriteArrayList entries2 = this.entries;
                if (entries2 == null || !entries2.isEmpty()) {
                    Iterator it3 = entries2.iterator();
                    while (it3.hasNext()) {
                        Object next2 = it3.next();
                        if (((CallbackEntry) next2).activity.equals(activity)) {
                            noEntriesLeft = false;
                            break;
                        }
                    }
                }
                // The adapter is told only when an activity's last remaining entry is gone. If
                // other callbacks still use it, it stays registered.
                if (noEntriesLeft) {
                    WindowExtension extension2 = this.delegate;
                    if (extension2 != null) {
                        ((ExtensionAdapter) extension2).onActivityRemoved(activity);
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }
}

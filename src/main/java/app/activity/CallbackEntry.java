/*
 * Pairs an activity with a callback and the executor that runs it, and keeps the last LayoutInfo
 * it was given.
 */
package app.activity;

import android.app.Activity;

import common.ValueConsumer;

import concurrent.CallbackExecutor;

import info.LayoutInfo;

public final class CallbackEntry {
    public final Activity activity;
    public final CallbackExecutor executor;
    public final ValueConsumer callback;
    public LayoutInfo lastInfo;

    public CallbackEntry(Activity activity, CallbackExecutor executor, ValueConsumer callback) {
        this.activity = activity;
        this.executor = executor;
        this.callback = callback;
    }

    public void accept(LayoutInfo info) {
        // lastInfo is set on the calling thread before the callback is queued, so it already holds
        // info while the executor has yet to run.
        lastInfo = info;
        executor.execute(() -> callback.accept(info));
    }
}

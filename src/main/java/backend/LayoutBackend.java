/*
 * attach registers a callback run on an executor for a context; detach removes it by that
 * callback.
 */
package backend;

import android.content.Context;

import common.ValueConsumer;

import concurrent.CallbackExecutor;

public interface LayoutBackend {
    void attach(Context context, CallbackExecutor executor, ValueConsumer callback);

    void detach(ValueConsumer callback);
}

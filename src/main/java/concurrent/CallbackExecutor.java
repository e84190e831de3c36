/*
 * Executor with no added methods, so any lambda taking a Runnable fits, as the tests' queued::add
 * does.
 */
package concurrent;

import java.util.concurrent.Executor;

public interface CallbackExecutor extends Executor {
}

/*
 * Receives page messages through @JavascriptInterface, which WebView calls off the main thread,
 * and posts each message to the main looper.
 */
package pigeon;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.webview.ChannelCallbackRunnable;

public final class JavaScriptChannelImpl {
    public final PigeonApi api;

    public JavaScriptChannelImpl(PigeonApi api) {
        this.api = api;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        new Handler(Looper.getMainLooper()).post(new ChannelCallbackRunnable(this, message, 2));
    }
}

/*
 * Hands a WebView client's certificate requests and URL loads to the main looper as
 * ClientCallbackRunnables carrying the client, the view and the request.
 */
package pigeon;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.ClientCallbackRunnable;

public final class WebViewClientImpl extends WebViewClient {
    public final PigeonApi api;

    public WebViewClientImpl(PigeonApi api) {
        this.api = api;
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // No certificate decision is made in this method; the request only travels on in the
        // posted runnable.
        new Handler(Looper.getMainLooper()).post(new ClientCallbackRunnable(this, view, request, 1));
    }

    /** The Dart side decides on the loading. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        new Handler(Looper.getMainLooper()).post(new ClientCallbackRunnable(this, view, request, 2));
        // Returning true stops the WebView from loading the URL itself, whatever the posted
        // callback later decides.
        return true;
    }
}

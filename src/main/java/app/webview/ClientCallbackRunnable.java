/*
 * A Runnable whose kind selects one of three callbacks into Flutter. Kind 0 reports a
 * text-to-speech state over the activity's tts channel. Kind 1 forwards a WebView
 * client-certificate request. Any other kind forwards a request-loading event. The kind-1 and
 * default cases share one path: null-check the arguments, confirm the client is registered in the
 * instance manager, then send the client, view and request on a named pigeon channel, or report a
 * missing-instance error.
 */
package app.webview;

import app.activity.MessageChannel;

import base.Pair;

import common.Errors;

import maps.MapSizes;

import pigeon.PigeonApi;
import pigeon.ProxyRegistrar;
import pigeon.ReplyCallback;
import pigeon.WebViewClientImpl;

import reply.ReplyAdapter;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.example.operit_flutter_project.MainActivity;

import java.util.HashMap;

import checks.NullChecks;

public final class ClientCallbackRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object viewArg;
    public final Object requestArg;

    /**
     * The three Object fields are cast per kind. For kind 0 they are the activity, state name and
     * utterance id. For the other kinds they are the client, WebView and request.
     */
    public ClientCallbackRunnable(Object receiver, Object viewArg, Object requestArg, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.viewArg = viewArg;
        this.requestArg = requestArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.receiver;
                String stateName = (String) this.viewArg;
                String utteranceId = (String) this.requestArg;
                try {
                    MessageChannel methodChannel = mainActivity.ttsChannel;
                    // If no tts channel exists, the state update is dropped without error.
                    if (methodChannel != null) {
                        Pair statePair = new Pair("state", stateName);
                        // A null utterance id becomes an empty string. For example, state "done"
                        // with a null id sends {state=done, utteranceId=""}.
                        String s = utteranceId != null ? utteranceId : "";
                        Pair[] pairs = new Pair[]{statePair, new Pair("utteranceId", s)};
                        // Sized for exactly the two entries added below.
                        HashMap hashMap = new HashMap(MapSizes.capacity(2));
                        int len = pairs.length;
                        for (int index = 0; index < len; ++index) {
                            Pair pair = pairs[index];
                            hashMap.put(pair.first, pair.second);
                        }
                        methodChannel.invokeMethod("ttsState", hashMap, null);
                        break;
                    }
                    break;
                } catch (Exception ex) {
                    break;
                }
            case 1:
                WebViewClientImpl client = (WebViewClientImpl) this.receiver;
                WebView view2 = (WebView) this.viewArg;
                ClientCertRequest certRequest = (ClientCertRequest) this.requestArg;
                PigeonApi api = client.api;
                ReplyCallback callback = new ReplyCallback(2);
                // getClass throws NullPointerException when api is null, before any argument is
                // checked.
                api.getClass();
                NullChecks.checkParameterNotNull(view2, "viewArg");
                NullChecks.checkParameterNotNull(certRequest, "requestArg");
                ProxyRegistrar registrar = api.registrar;
                registrar.getClass();
                // If the client is not in the instance manager, no message is sent and a
                // missing-instance error is reported instead.
                boolean registered = registrar.instances.containsInstance(client);
                if (registered) {
                    MessageChannel messageChannel = new MessageChannel(registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", registrar.codec());
                    // The argument list order is client, view, then certificate request.
                    messageChannel.send(collections.Lists.listOf(client, view2, certRequest), new ReplyAdapter(27, callback));
                    break;
                } else {
                    Errors.report("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                    break;
                }
            // Any kind other than 0 or 1 lands here and casts its fields as a request-loading
            // event.
            default:
                WebViewClientImpl client2 = (WebViewClientImpl) this.receiver;
                WebView view3 = (WebView) this.viewArg;
                WebResourceRequest request = (WebResourceRequest) this.requestArg;
                PigeonApi api2 = client2.api;
                ReplyCallback callback2 = new ReplyCallback(2);
                api2.getClass();
                NullChecks.checkParameterNotNull(view3, "webViewArg");
                NullChecks.checkParameterNotNull(request, "requestArg");
                ProxyRegistrar registrar2 = api2.registrar;
                registrar2.getClass();
                boolean registered2 = registrar2.instances.containsInstance(client2);
                if (registered2) {
                    MessageChannel messageChannel2 = new MessageChannel(registrar2.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", registrar2.codec());
                    // The list order is client, WebView, then resource request.
                    messageChannel2.send(collections.Lists.listOf(client2, view3, request), new ReplyAdapter(28, callback2));
                    break;
                } else {
                    Errors.report("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                    break;
                }
        }
    }
}

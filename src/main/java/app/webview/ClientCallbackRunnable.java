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

/**
 * Kind 0 reports a TTS state to MainActivity. Kind 1 forwards onReceivedClientCertRequest, and any
 * other value forwards requestLoading.
 */
public final class ClientCallbackRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object viewArg;
    public final Object requestArg;

    public ClientCallbackRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.receiver = obj;
        this.viewArg = obj2;
        this.requestArg = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        // The fields change meaning with kind. For kind 0 they are the activity, state name and
        // utterance id. For the others they are the client, the WebView and the request.
        Object consoleMsg = this.requestArg;
        Object view = this.viewArg;
        Object state = this.receiver;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) state;
                String stateName = (String) view;
                String utteranceId = (String) consoleMsg;
                int i2 = MainActivity.companionMarker;
                // A missing ttsChannel drops the state change, and exceptions during sending are
                // swallowed.
                try {
                    MessageChannel methodChannel = mainActivity.ttsChannel;
                    if (methodChannel != null) {
                        Pair statePair = new Pair("state", stateName);
                        // A null utterance id is sent as an empty string, so the map never holds a
                        // null value.
                        String s = utteranceId != null ? utteranceId : "";
                        Pair[] pairs = new Pair[]{statePair, new Pair("utteranceId", s)};
                        HashMap hashMap = new HashMap(MapSizes.capacity(2));
                        int len = pairs.length;
                        for (int index = 0; index < len; ++index) {
                            Pair pair = pairs[index];
                            hashMap.put(pair.first, pair.second);
                        }
                        // The map always carries exactly two keys, "state" and "utteranceId".
                        methodChannel.invokeMethod("ttsState", hashMap, null);
                        break;
                    }
                    break;
                } catch (Exception ex) {
                    break;
                }
            case 1:
                WebViewClientImpl channel = (WebViewClientImpl) state;
                WebView view2 = (WebView) view;
                ClientCertRequest certRequest = (ClientCertRequest) consoleMsg;
                PigeonApi pigeon_instanceManager = channel.api;
                ReplyCallback callback = new ReplyCallback(2);
                // getClass() acts as a null check on the api, failing before any work is done.
                pigeon_instanceManager.getClass();
                // The parameter names differ between the two client callbacks, viewArg here and
                // webViewArg below. They appear only in the exception message.
                NullChecks.checkParameterNotNull(view2, "viewArg");
                NullChecks.checkParameterNotNull(certRequest, "requestArg");
                ProxyRegistrar instanceManager = pigeon_instanceManager.registrar;
                instanceManager.getClass();
                // The client must still be registered in the instance manager. Otherwise an error
                // is reported and the certificate request is not forwarded.
                boolean binaryMessenger = instanceManager.instances.containsInstance(channel);
                if (binaryMessenger) {
                    MessageChannel binaryMessenger2 = new MessageChannel(instanceManager.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", instanceManager.codec());
                    // The arguments are positional: client, WebView, request.
                    binaryMessenger2.send(collections.Lists.listOf(channel, view2, certRequest), new ReplyAdapter(27, callback));
                    break;
                } else {
                    Errors.report("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "");
                    break;
                }
            default:
                WebViewClientImpl channel2 = (WebViewClientImpl) state;
                WebView view3 = (WebView) view;
                WebResourceRequest request = (WebResourceRequest) consoleMsg;
                PigeonApi pigeon_instanceManager2 = channel2.api;
                ReplyCallback callback2 = new ReplyCallback(2);
                pigeon_instanceManager2.getClass();
                NullChecks.checkParameterNotNull(view3, "webViewArg");
                NullChecks.checkParameterNotNull(request, "requestArg");
                ProxyRegistrar instanceManager2 = pigeon_instanceManager2.registrar;
                instanceManager2.getClass();
                // Same registration check as the certificate case. An unregistered client only
                // produces a reported error.
                boolean binaryMessenger3 = instanceManager2.instances.containsInstance(channel2);
                if (binaryMessenger3) {
                    MessageChannel binaryMessenger4 = new MessageChannel(instanceManager2.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", instanceManager2.codec());
                    // The arguments are positional: client, WebView, request.
                    binaryMessenger4.send(collections.Lists.listOf(channel2, view3, request), new ReplyAdapter(28, callback2));
                    break;
                } else {
                    Errors.report("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "");
                    break;
                }
        }
    }
}

/*
 * Drives the Java half of the pigeon bridge from a simulated Dart side in Robolectric.
 * createFromDart sends a proxy's default constructor over the in-memory messenger, installs
 * recording Dart handlers and fetches the new instance from the InstanceManager. Callbacks on
 * those instances then go out as messages, whose payloads land in received. Failures come back
 * through errors(), which reads the log under Errors.TAG.
 */
package pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import collections.Lists;

import com.example.operit_flutter_project.MainActivity;

import common.Errors;

import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {
    /**
     * JUnit builds a new test object for each test, so every test gets a fresh activity, instance
     * manager and empty received list.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final InstanceManager instances = activity.registrar.instances;
    private final List<Object> received = new ArrayList<>();
    private final WebView webView = new WebView(activity);
    /**
     * Every method of this proxy returns null; the tests only need a distinct object that can be
     * given an identifier.
     */
    private final WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{WebResourceRequest.class}, (proxy, method, args) -> null);
    private final ClientCertRequest certRequest = new ClientCertRequest() {
        public String[] getKeyTypes() { return null; }
        public Principal[] getPrincipals() { return null; }
        public String getHost() { return "example.test"; }
        public int getPort() { return 443; }
        public void proceed(PrivateKey privateKey, X509Certificate[] chain) { }
        public void ignore() { }
        public void cancel() { }
    };

    /** Plays the Dart side: creates a proxy and answers its calls with a success. */
    private Object createFromDart(String proxy, long identifier, String... methods) {
        // The constructor message is a list holding only the identifier, and the Java handler
        // registers the new instance under it.
        activity.messenger.sendFromDart(ProxyRegistrar.PREFIX + proxy + ".pigeon_defaultConstructor", Lists.listOf(identifier), null);
        for (String method : methods) {
            activity.messenger.dartHandlers.put(ProxyRegistrar.PREFIX + proxy + "." + method, (message, reply) -> {
                received.add(message);
                // A one-element list is taken as success; compare the three-element error reply
                // installed in the second test.
                reply.accept(Lists.listOf((Object) null));
            });
        }
        return instances.getInstance(identifier);
    }

    private List<String> errors() {
        // Runs anything posted to the main looper first, so errors reported asynchronously are
        // logged before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(Errors.TAG).forEach(log -> messages.add(log.msg));
        return messages;
    }

    @Test
    public void javaScriptMessagesAndClientEventsReachTheDartSide() {
        JavaScriptChannelImpl channel = (JavaScriptChannelImpl) createFromDart("JavaScriptChannel", 1, "postMessage");
        WebViewClientImpl client = (WebViewClientImpl) createFromDart("WebViewClient", 2, "onReceivedClientCertRequest", "requestLoading");
        channel.postMessage("hello");
        client.onReceivedClientCertRequest(webView, certRequest);
        assertTrue(client.shouldOverrideUrlLoading(webView, request));
        assertEquals(List.of(), errors());
        long webViewId = instances.identifierFor(webView);
        // Each payload starts with the proxy's own identifier (1 or 2), followed by the
        // identifiers given to the callback arguments; webView gets one identifier, shared by both
        // client callbacks.
        assertEquals(Lists.listOf(Lists.listOf(1L, "hello"), Lists.listOf(2L, webViewId, instances.identifierFor(certRequest)),
                Lists.listOf(2L, webViewId, instances.identifierFor(request))), received);
    }

    @Test
    public void unknownInstancesErrorRepliesAndMissingListenersAreReported() {
        WebViewClientImpl client = (WebViewClientImpl) createFromDart("WebViewClient", 3);
        // These fresh objects were never registered, so their callbacks have no identifier to send
        // and are reported as missing instances.
        new JavaScriptChannelImpl(client.api).postMessage("lost");
        new WebViewClientImpl(client.api).shouldOverrideUrlLoading(webView, request);
        activity.messenger.dartHandlers.put(ProxyRegistrar.PREFIX + "WebViewClient.requestLoading",
                (message, reply) -> reply.accept(Lists.listOf("denied", "Navigation refused", "policy")));
        client.shouldOverrideUrlLoading(webView, request);
        // No handler exists for this method, so the messenger replies null, which is reported as a
        // channel error naming the channel.
        client.onReceivedClientCertRequest(webView, certRequest);
        List<String> reported = errors();
        assertEquals(4, reported.size());
        assertTrue(reported.get(0).startsWith("missing-instance-error: Callback to `JavaScriptChannel.postMessage`"));
        assertTrue(reported.get(1).startsWith("missing-instance-error: Callback to `WebViewClient.requestLoading`"));
        assertEquals("denied: Navigation refused policy", reported.get(2));
        assertTrue(reported.get(3).startsWith("channel-error: Unable to establish connection on channel: '"
                + ProxyRegistrar.PREFIX + "WebViewClient.onReceivedClientCertRequest'"));
    }
}

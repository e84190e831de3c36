/*
 * Puts one constructor handler per proxy type on the messenger; each builds an instance with a
 * PigeonApi pointing back here and stores it in the shared InstanceManager under the identifier
 * Dart sent. codec returns a ProxyCodec over the same manager, so Dart-chosen and host-assigned
 * identifiers live in one table.
 */
package pigeon;

import collections.Lists;

import engine.EngineMessenger;

import java.util.List;
import java.util.function.Function;

/**
 * The WebView plugin on an engine's messenger: takes the Dart side's constructor calls.
 */
public final class ProxyRegistrar {
    public static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";

    public final EngineMessenger messenger;
    public final InstanceManager instances = new InstanceManager();

    public ProxyRegistrar(EngineMessenger messenger) {
        this.messenger = messenger;
        setUpConstructor("JavaScriptChannel", JavaScriptChannelImpl::new);
        setUpConstructor("WebViewClient", WebViewClientImpl::new);
    }

    public ProxyCodec codec() {
        return new ProxyCodec(instances);
    }

    /** The first argument is Dart's identifier for the new instance. */
    private void setUpConstructor(String proxy, Function<PigeonApi, Object> create) {
        // Channel names join PREFIX, the proxy name and the method, such as PREFIX +
        // "WebViewClient.pigeon_defaultConstructor".
        messenger.javaHandlers.put(PREFIX + proxy + ".pigeon_defaultConstructor", (message, reply) -> {
            long identifier = ((Number) ((List) message).get(0)).longValue();
            // addInstance throws on an identifier already in use, so a repeated constructor call
            // with that identifier fails before any reply is sent.
            instances.addInstance(create.apply(new PigeonApi(this)), identifier);
            // The (Object) cast makes listOf receive one null element rather than a null array;
            // this one-element list is the success reply.
            reply.accept(Lists.listOf((Object) null));
        });
    }
}

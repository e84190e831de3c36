package app.activity;

import collections.Lists;

import common.ValueConsumer;

import engine.EngineMessenger;

import handlers.ResultHandler;

import java.util.List;

import pigeon.ProxyCodec;

/**
 * A named channel to the Dart side. Without a codec it is a method channel, whose calls travel
 * as [method, arguments].
 */
public final class MessageChannel {
    public interface CallHandler {
        void onCall(String method, Object arguments, ResultHandler result);
    }

    public final EngineMessenger messenger;
    public final String name;
    public final ProxyCodec codec;

    public MessageChannel(EngineMessenger messenger, String name, ProxyCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments, ResultHandler result) {
        // Without a result handler no reply is asked for.
        messenger.send(name, Lists.listOf(method, arguments), result == null ? null : result::deliver);
    }

    public void send(Object message, ValueConsumer reply) {
        // Without a codec the message is sent unchanged.
        messenger.send(name, codec == null ? message : codec.encode(message), reply);
    }

    /** Takes the Dart side's calls, each with a ResultHandler that answers it. */
    public void setCallHandler(CallHandler handler) {
        messenger.javaHandlers.put(name, (message, reply) -> {
            // Incoming messages must be lists of at least two elements; anything else throws
            // before the handler runs.
            List call = (List) message;
            // The handler's answer goes straight back as the reply to this message.
            handler.onCall((String) call.get(0), call.get(1), reply::accept);
        });
    }
}

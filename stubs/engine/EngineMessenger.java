package engine;

import common.ValueConsumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's messenger: carries messages by channel name, in memory,
 * between the app's Java side and the Dart side, which is played by whoever registers on it.
 * With nobody listening on a channel the reply is null.
 */
public final class EngineMessenger {
    public interface Handler {
        void onMessage(Object message, ValueConsumer reply);
    }

    public final Map<String, Handler> javaHandlers = new HashMap<>();
    public final Map<String, Handler> dartHandlers = new HashMap<>();

    /** From the Java side to the Dart side. */
    public void send(String channel, Object message, ValueConsumer reply) {
        deliver(dartHandlers.get(channel), message, reply);
    }

    /** From the Dart side to the Java side. */
    public void sendFromDart(String channel, Object message, ValueConsumer reply) {
        deliver(javaHandlers.get(channel), message, reply);
    }

    /**
     * This answers before returning, unlike Flutter, which delivers messages asynchronously.
     */
    private static void deliver(Handler handler, Object message, ValueConsumer reply) {
        ValueConsumer answer = reply != null ? reply : value -> { };
        if (handler == null) {
            answer.accept(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}

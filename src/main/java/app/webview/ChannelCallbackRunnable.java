/*
 * A Runnable whose kind field selects one of three jobs. Kind 0 sends a file path to a Flutter
 * method channel. Kind 1 hands an activity's pending data to a result handler. Any other kind
 * forwards a JavaScript channel message through the pigeon messenger. The Object fields are cast
 * to the types of the chosen case, so they must match the kind given at construction.
 */
package app.webview;

import app.activity.MessageChannel;

import common.Errors;

import handlers.ResultHandler;

import pigeon.JavaScriptChannelImpl;
import pigeon.PigeonApi;
import pigeon.ProxyRegistrar;
import pigeon.ReplyCallback;

import com.example.operit_flutter_project.MainActivity;

import checks.NullChecks;

public final class ChannelCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object receiver;

    /**
     * This constructor always builds kind 1, so the handler and activity fit the casts of that
     * case.
     */
    public ChannelCallbackRunnable(ResultHandler resultHandler, MainActivity mainActivity) {
        this.kind = 1;
        this.target = resultHandler;
        this.receiver = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.receiver;
                String path = (String) this.target;
                try {
                    MessageChannel methodChannel = mainActivity.fileChannel;
                    // If no file channel has been set up, the path is dropped without error.
                    if (methodChannel != null) {
                        methodChannel.invokeMethod("fileOpened", path, null);
                        break;
                    }
                    break;
                } catch (Exception ex) {
                    break;
                }
            case 1:
                ResultHandler result = (ResultHandler) this.target;
                result.deliver(((MainActivity) this.receiver).pendingData);
                break;
            default:
                JavaScriptChannelImpl channel = (JavaScriptChannelImpl) this.receiver;
                String message = (String) this.target;
                PigeonApi api = channel.api;
                ReplyCallback callback = new ReplyCallback(0);
                NullChecks.checkParameterNotNull(message, "messageArg");
                ProxyRegistrar registrar = api.registrar;
                // Calling getClass here throws NullPointerException if the registrar is null.
                registrar.getClass();
                // The message is sent only if the channel object is known to the instance manager.
                // Otherwise an error is reported and nothing is sent.
                boolean registered = registrar.instances.containsInstance(channel);
                if (registered) {
                    MessageChannel messageChannel = new MessageChannel(registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", registrar.codec());
                    // Sends the channel and message as a two-element list, in that order.
                    messageChannel.send(collections.Lists.listOf(channel, message), new reply.ReplyAdapter(6, callback));
                    break;
                } else {
                    Errors.report("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    break;
                }
        }
    }

    /**
     * Here the receiver comes before the target, the reverse of the argument order in the other
     * constructor.
     */
    public ChannelCallbackRunnable(Object receiver, String target, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.target = target;
    }
}

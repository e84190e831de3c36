/*
 * Parses one reply value, names the channel it belongs to from kind, and hands the outcome to a
 * ReplyCallback as code, message and details.
 */
package reply;

import common.ValueConsumer;

import java.util.List;

import pigeon.ProxyRegistrar;
import pigeon.ReplyCallback;

/**
 * Reads the Dart side's reply to a call: kind 6 answers JavaScriptChannel.postMessage, 27
 * WebViewClient.onReceivedClientCertRequest and 28 WebViewClient.requestLoading.
 */
public final class ReplyAdapter implements ValueConsumer {
    public final int kind;
    public final ReplyCallback callback;

    public ReplyAdapter(int kind, ReplyCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(Object reply) {
        // Every kind other than 6 and 27, not only 28, gets the requestLoading name.
        String channel = ProxyRegistrar.PREFIX + (kind == 6 ? "JavaScriptChannel.postMessage"
                : kind == 27 ? "WebViewClient.onReceivedClientCertRequest" : "WebViewClient.requestLoading");
        // A null reply is no List either, so a missing reply is reported as channel-error.
        List list = reply instanceof List ? (List) reply : null;
        if (list == null) {
            callback.onResult("channel-error", "Unable to establish connection on channel: '" + channel + "'.", "");
        } else if (list.size() > 1) {
            // An error reply is read as [code, message, details]: ["bad", "oops", null] reports
            // code bad with message oops and null details.
            callback.onResult((String) list.get(0), (String) list.get(1), list.get(2));
        } else {
            // [null], as ProxyRegistrar's handlers send, or an empty list gives onResult with all
            // nulls, which ReplyCallback treats as success.
            callback.onResult(null, null, null);
        }
    }
}

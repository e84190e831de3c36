/*
 * Runs two method channels on an EngineMessenger: "app/file" answers getPendingData with the path
 * of a viewed file, and "app/tts" speaks text through TextToSpeech. The path is read from the
 * launching intent in onCreate, while later view intents in onNewIntent are posted to the main
 * looper and, as MainActivityTest expects, reach the Dart side as fileOpened calls. Utterance
 * progress is not handled in the listener but posted to the main handler as state updates. A
 * ProxyRegistrar on the same messenger takes the WebView constructor calls.
 */
package com.example.operit_flutter_project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import app.activity.MessageChannel;
import app.webview.ChannelCallbackRunnable;
import app.webview.ClientCallbackRunnable;

import engine.EngineMessenger;

import java.util.Map;

import pigeon.ProxyRegistrar;

public class MainActivity extends Activity {
    public final EngineMessenger messenger = new EngineMessenger();
    /**
     * Posting through the main looper keeps channel answers and Dart-bound calls on one thread,
     * whichever thread a callback arrives on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MessageChannel fileChannel = new MessageChannel(messenger, "app/file", null);
    public final MessageChannel ttsChannel = new MessageChannel(messenger, "app/tts", null);
    /**
     * Constructing the registrar puts its constructor handlers on messenger, so it relies on
     * messenger being declared above it, since field initializers run in textual order.
     */
    public final ProxyRegistrar registrar = new ProxyRegistrar(messenger);
    public TextToSpeech tts;
    /** The path of the file the app was opened with. */
    public String pendingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the handlers exist; it stays null for any intent other than a VIEW with
        // data.
        pendingData = viewedPath(getIntent());
        fileChannel.setCallHandler((method, arguments, result) -> {
            if ("getPendingData".equals(method)) {
                // The answer comes from a runnable posted to the main looper rather than inline;
                // MainActivityTest expects the launch path, or null when there was none.
                mainHandler.post(new ChannelCallbackRunnable(result, this));
            } else {
                // Other methods are answered with null rather than left open, so the caller's
                // reply still arrives.
                result.deliver(null);
            }
        });
        tts = new TextToSpeech(this, status -> {
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                postState("start", utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                postState("done", utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                postState("error", utteranceId);
            }
        });
        ttsChannel.setCallHandler((method, arguments, result) -> {
            if ("speak".equals(method)) {
                Map speech = (Map) arguments;
                // QUEUE_ADD appends to speech already queued instead of cutting it off, the int
                // status from speak (such as SUCCESS) is the reply, and utteranceId ties the later
                // progress states to this call.
                result.deliver(tts.speak((String) speech.get("text"), TextToSpeech.QUEUE_ADD, null, (String) speech.get("utteranceId")));
            } else {
                result.deliver(null);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String path = viewedPath(intent);
        // An intent that is not a VIEW or has no data gives null here and sends nothing.
        if (path != null) {
            mainHandler.post(new ChannelCallbackRunnable(this, path, 0));
        }
    }

    @Override
    protected void onDestroy() {
        // tts is set only in onCreate, so this relies on onCreate having run; shutdown releases
        // the speech engine.
        tts.shutdown();
        super.onDestroy();
    }

    private void postState(String state, String utteranceId) {
        mainHandler.post(new ClientCallbackRunnable(this, state, utteranceId, 0));
    }

    private static String viewedPath(Intent intent) {
        // getPath gives the decoded path of the data URI, so a file URI built from
        // /sdcard/notes.txt yields /sdcard/notes.txt.
        return Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null ? intent.getData().getPath() : null;
    }
}

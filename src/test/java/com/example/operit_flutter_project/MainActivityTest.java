/*
 * Runs MainActivity under Robolectric and plays the Dart side through its messenger, recording
 * Dart-bound calls in dartCalls and replies to Dart's calls in answers. MainActivity posts its
 * work to the main looper, so each check idles the looper first. One test covers the pending file
 * path and later view intents, the other the speak call and the progress states it reports.
 */
package com.example.operit_flutter_project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import collections.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<Object> answers = new ArrayList<>();
    private final List<Object> dartCalls = new ArrayList<>();

    /**
     * Builds a VIEW intent for a file URI with a text type; package-private so StartApp can reuse
     * it.
     */
    static Intent view(String path) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "text/plain");
    }

    /** Plays the Dart side: listens on the channel and calls the method on it. */
    private void callFromDart(MainActivity activity, String channel, String method, Object arguments) {
        // The Dart handler is installed before the call so that anything the activity sends back
        // on this channel is captured.
        activity.messenger.dartHandlers.put(channel, (message, reply) -> dartCalls.add(message));
        activity.messenger.sendFromDart(channel, Lists.listOf(method, arguments), answers::add);
        // Idling runs the runnables MainActivity posted, which is where getPendingData gets its
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheFileItIsStartedWithAndFilesThatArriveLater() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view("/sdcard/notes.txt")).setup();
        MainActivity activity = controller.get();
        // The manifest has to route such a VIEW intent to MainActivity.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(view("/sdcard/a.pdf"), 0).activityInfo.name);
        callFromDart(activity, "app/file", "getPendingData", null);
        assertEquals(Lists.listOf("/sdcard/notes.txt"), answers);

        controller.newIntent(view("/sdcard/later.md"));
        // A VIEW intent without data gives a null path in onNewIntent, so only later.md reaches
        // dartCalls.
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        shadowOf(Looper.getMainLooper()).idle();
        // A file opened later arrives as a fileOpened call with the path as its argument.
        assertEquals(Lists.listOf(Lists.listOf("fileOpened", "/sdcard/later.md")), dartCalls);

        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        callFromDart(plain, "app/file", "getPendingData", null);
        // An activity started without a file answers null, appended as the second answer.
        assertNull(answers.get(1));
    }

    @Test
    public void speaksAndReportsTheUtterancesProgress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        callFromDart(activity, "app/tts", "speak", Map.of("text", "Hello", "utteranceId", "u1"));
        // start and done for u1 are expected without being fired here, so they come from the speak
        // call under Robolectric; onError is fired by hand for u2.
        assertEquals("Hello", shadowOf(activity.tts).getLastSpokenText());
        shadowOf(activity.tts).getUtteranceProgressListener().onError("u2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lists.listOf(
                Lists.listOf("ttsState", Map.of("state", "start", "utteranceId", "u1")),
                Lists.listOf("ttsState", Map.of("state", "done", "utteranceId", "u1")),
                Lists.listOf("ttsState", Map.of("state", "error", "utteranceId", "u2"))), dartCalls);
        // SUCCESS is the int speak returned, delivered as the reply to Dart's call.
        assertEquals(TextToSpeech.SUCCESS, answers.get(0));
    }
}

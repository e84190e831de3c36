/*
 * Runs the app end to end under Robolectric as a hand-driven demo. It launches MainActivity with a
 * file, answers for the Dart side on four channels, makes Dart's calls, then sends a new file, a
 * page message, a URL load and a fold, printing what arrives. The file and text system properties
 * replace the default path and greeting.
 */
package com.example.operit_flutter_project;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.activity.ActivityCallbackRegistry;
import app.activity.ExtensionAdapter;

import collections.Lists;

import device.WindowLayoutDevice;

import info.LayoutInfo;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pigeon.JavaScriptChannelImpl;
import pigeon.ProxyRegistrar;
import pigeon.WebViewClientImpl;

/**
 * Starts the app under Robolectric and plays its hosts: mvn -q test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivityTest.view(System.getProperty("file", "/sdcard/Download/notes.txt"))).setup();
        MainActivity activity = controller.get();
        String pigeon = ProxyRegistrar.PREFIX;
        for (String channel : new String[]{"app/file", "app/tts", pigeon + "JavaScriptChannel.postMessage", pigeon + "WebViewClient.requestLoading"}) {
            // Each handler prints what it got and replies [null], the success form that
            // ReplyAdapter reads as no error.
            activity.messenger.dartHandlers.put(channel, (message, reply) -> {
                System.out.println("Dart side got on " + channel + ": " + message);
                reply.accept(Lists.listOf((Object) null));
            });
        }
        activity.messenger.sendFromDart("app/file", Lists.listOf("getPendingData", null), data -> System.out.println("Pending data: " + data));
        activity.messenger.sendFromDart("app/tts", Lists.listOf("speak", Map.of("text", System.getProperty("text", "Hello"), "utteranceId", "greeting")),
                status -> System.out.println("Speaking: " + shadowOf(activity.tts).getLastSpokenText() + " (status " + status + ")"));
        // Identifiers 1 and 2 are Dart's picks for the new proxies and are read back from the
        // registrar's InstanceManager for the page events.
        activity.messenger.sendFromDart(pigeon + "JavaScriptChannel.pigeon_defaultConstructor", Lists.listOf(1L), null);
        activity.messenger.sendFromDart(pigeon + "WebViewClient.pigeon_defaultConstructor", Lists.listOf(2L), null);
        // Idling delivers the pending-data answer, the speak status and the posted TTS states
        // before the second round.
        shadowOf(Looper.getMainLooper()).idle();

        // The new intent and both page events post to the main looper, and the idle after them
        // delivers all three to the printing handlers.
        controller.newIntent(MainActivityTest.view("/sdcard/Download/later.txt"));
        ((JavaScriptChannelImpl) activity.registrar.instances.getInstance(1)).postMessage("Hello from the page");
        ((WebViewClientImpl) activity.registrar.instances.getInstance(2)).shouldOverrideUrlLoading(new WebView(activity),
                (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{WebResourceRequest.class}, (proxy, method, args) -> null));
        shadowOf(Looper.getMainLooper()).idle();

        WindowLayoutDevice device = new WindowLayoutDevice();
        // MainActivity holds no registry or device, so this builds its own pair, and Runnable::run
        // prints each layout on the spot.
        new ActivityCallbackRegistry(new ExtensionAdapter(device)).attach(activity, Runnable::run,
                info -> System.out.println("Layout of MainActivity: " + ((LayoutInfo) info).displayFeatures));
        // Playing a fold on the activity's window token makes the attached callback print the
        // hinge rectangle.
        device.playFold(activity.getWindow().getAttributes().token, Lists.listOf(new Rect(0, 1200, 1080, 1240)));
    }
}

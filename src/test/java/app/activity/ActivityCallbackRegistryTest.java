/*
 * Drives ActivityCallbackRegistry through an ExtensionAdapter over a WindowLayoutDevice on which
 * the tests play folds. Callbacks go to an executor that only collects Runnables, so a test can
 * see what is pending before and after runQueued. The cases cover two callbacks on one activity
 * with locking and detach, an activity attached before its window is up, and a context or registry
 * that cannot get layout info.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.IBinder;

import collections.Lists;

import common.ValueConsumer;

import concurrent.CallbackExecutor;

import device.WindowLayoutDevice;

import info.LayoutInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallbackRegistryTest {
    private final WindowLayoutDevice device = new WindowLayoutDevice();
    private final ActivityCallbackRegistry registry = new ActivityCallbackRegistry(new ExtensionAdapter(device));
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * queued::add fulfils CallbackExecutor.execute, so nothing runs until runQueued.
     */
    private final CallbackExecutor queue = queued::add;
    private final List<LayoutInfo> first = new ArrayList<>();
    private final List<LayoutInfo> second = new ArrayList<>();
    private final ValueConsumer firstCallback = info -> first.add((LayoutInfo) info);
    private final ValueConsumer secondCallback = info -> second.add((LayoutInfo) info);

    /**
     * Clearing after the run means each call delivers only what was queued since the previous one.
     */
    private void runQueued() {
        queued.forEach(Runnable::run);
        queued.clear();
    }

    @Test
    public void callbacksOfAnActivityGetItsFeaturesAndFoldsUntilDetached() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IBinder token = activity.getWindow().getAttributes().token;
        List hinge = Lists.listOf(new Rect(0, 400, 800, 420));
        // The fold is played before attach, so the first delivery must already carry the hinge.
        device.playFold(token, hinge);

        registry.attach(activity, queue, firstCallback);
        // Nothing arrives before the queue runs, because the callback goes through the executor.
        assertTrue(first.isEmpty());
        runQueued();
        assertSame(hinge, first.get(0).displayFeatures);
        // second.get(0) is read without runQueued, so attaching to an activity already known is
        // expected to deliver at once rather than through the queue.
        registry.attach(activity, queue, secondCallback);
        assertSame(hinge, second.get(0).displayFeatures);

        List unfolded = Lists.listOf();
        device.playFold(token, unfolded);
        // One fold queues one Runnable per callback of that activity, two here, as
        // ExtensionListener calls accept on each matching entry.
        assertEquals(2, queued.size());
        runQueued();
        assertSame(unfolded, first.get(1).displayFeatures);
        assertSame(unfolded, second.get(1).displayFeatures);

        registry.detach(firstCallback);
        // After the first detach the window stays in reportedWindows while the second callback
        // remains, and the next fold queues only one Runnable.
        assertTrue(device.reportedWindows.contains(token));
        device.playFold(token, hinge);
        assertEquals(1, queued.size());
        // Holding the static lock on the test thread makes the detach on another thread wait:
        // after 300 ms it is still alive, and it ends only once the lock is released.
        ActivityCallbackRegistry.lock.lock();
        Thread detacher = new Thread(() -> registry.detach(secondCallback));
        detacher.start();
        detacher.join(300);
        assertTrue(detacher.isAlive());
        ActivityCallbackRegistry.lock.unlock();
        detacher.join();
        // With the last callback gone the token leaves reportedWindows, in line with the retainAll
        // in ExtensionAdapter.onActivityRemoved.
        assertFalse(device.reportedWindows.contains(token));
    }

    @Test
    public void activityNotYetAttachedGetsItsInfoWhenTheDecorViewAttaches() {
        // Only create has run, so the decor view is not attached and no info is delivered; once
        // visible attaches it, exactly one delivery is expected, run inline by Runnable::run.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        registry.attach(controller.get(), Runnable::run, firstCallback);
        assertTrue(first.isEmpty());
        controller.start().resume().visible();
        assertEquals(1, first.size());
        assertTrue(device.reportedWindows.contains(controller.get().getWindow().getAttributes().token));
    }

    @Test
    public void otherContextsAndNoAdapterGetAnEmptyLayoutInfo() {
        // An application context is not an Activity and a registry with a null adapter has no
        // source, yet both are expected to get an empty LayoutInfo at once, bypassing the queue.
        registry.attach(RuntimeEnvironment.getApplication(), queue, firstCallback);
        new ActivityCallbackRegistry(null).attach(Robolectric.buildActivity(Activity.class).setup().get(), queue, secondCallback);
        assertTrue(first.get(0).displayFeatures.isEmpty());
        assertTrue(second.get(0).displayFeatures.isEmpty());
        assertTrue(queued.isEmpty());
    }
}

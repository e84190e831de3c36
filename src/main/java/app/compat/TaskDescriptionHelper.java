/*
 * Static wrappers that set a software bitmap allocator on an image decoder and build a task
 * description.
 */
package app.compat;

import android.app.ActivityManager;
import android.graphics.ImageDecoder;

public abstract class TaskDescriptionHelper {
    public static void setSoftwareAllocator(ImageDecoder decoder) {
        // Decoded bitmaps are not hardware-backed.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static ActivityManager.TaskDescription createTaskDescription(String label, int primaryColor) {
        // The second argument is the icon resource id, passed as 0 here.
        return new ActivityManager.TaskDescription(label, 0, primaryColor);
    }
}

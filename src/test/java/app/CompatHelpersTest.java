/*
 * Checks the compat helper classes against real framework objects under Robolectric: accessibility
 * collection info, window insets and bar appearance, task descriptions, image decoder allocation,
 * window metrics, color spaces, language ranges and autofill. Each test gets its own set-up
 * activity from the field initializer, because JUnit makes a new test instance per test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;

import app.compat.ApiHelpers;
import app.compat.TaskDescriptionHelper;
import app.compat.WindowMetricsHelper;
import app.webview.ColorSpaceHelper;

import common.HostView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatHelpersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void apiHelpersBuildCollectionsInsetsAndBarAppearance() {
        assertEquals(5, ApiHelpers.createCollectionInfo(5).getRowCount());
        assertEquals(4, ApiHelpers.createCollectionInfoColumns(4).getColumnCount());
        // The int of createCollectionItemInfo lands in the row index and its boolean in heading,
        // while the int of createCollectionItemInfoHeading lands in the column index.
        AccessibilityNodeInfo.CollectionItemInfo item = ApiHelpers.createCollectionItemInfo(3, true);
        assertEquals(3, item.getRowIndex());
        assertTrue(item.isHeading());
        assertEquals(2, ApiHelpers.createCollectionItemInfoHeading(2, false).getColumnIndex());

        WindowInsets.Builder builder = new WindowInsets.Builder();
        // Insets.of takes left, top, right and bottom, so 24 is the top status-bar inset read back
        // after build.
        ApiHelpers.setBuilderInsets(builder, WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0));
        assertEquals(24, builder.build().getInsets(WindowInsets.Type.statusBars()).top);

        WindowInsetsController controller = activity.getWindow().getInsetsController();
        ApiHelpers.setSystemBarsLightAppearance(controller);
        // Masking with 8 checks only that bit: set after the light call and cleared after
        // clearSystemBarsAppearance.
        assertEquals(8, controller.getSystemBarsAppearance() & 8);
        ApiHelpers.clearSystemBarsAppearance(controller);
        assertEquals(0, controller.getSystemBarsAppearance() & 8);
    }

    @Test
    public void taskDescriptionAndSoftwareDecoding() throws Exception {
        ActivityManager.TaskDescription description = TaskDescriptionHelper.createTaskDescription("Files", 0xff2196f3);
        assertEquals("Files", description.getLabel());
        assertEquals(0xff2196f3, description.getPrimaryColor());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap is compressed to PNG in memory so the decoder has a real image to open.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A one-element array lets the lambda record the allocator, since captured locals must be
        // effectively final; -1 shows it was never set.
        int[] allocator = {-1};
        // The header listener runs inside decodeBitmap before the image is decoded, so
        // allocator[0] is filled by the time the assert runs.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), (decoder, info, source) -> {
            TaskDescriptionHelper.setSoftwareAllocator(decoder);
            allocator[0] = decoder.getAllocator();
        });
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, allocator[0]);
    }

    @Test
    public void windowMetricsInsetsOfStartedActivity() {
        assertNotNull(WindowMetricsHelper.INSTANCE.currentWindowInsets(activity).insets);
        // The message has to end in context, the form checkParameterNotNull gives for a parameter
        // of that name.
        assertTrue(assertThrows(NullPointerException.class, () -> WindowMetricsHelper.INSTANCE.currentWindowInsets(null))
                .getMessage().endsWith("context"));
    }

    @Test
    public void colorSpaceLanguageRangeAndAutofill() {
        assertEquals(ColorSpace.get(ColorSpace.Named.SRGB), ColorSpaceHelper.srgbColorSpace());
        // The range is expected lowercased, en-US becoming en-us, and a tag with an underscore and
        // punctuation is rejected with IllegalArgumentException.
        assertEquals("en-us", ColorSpaceHelper.createLanguageRange("en-US").getRange());
        assertThrows(IllegalArgumentException.class, () -> ColorSpaceHelper.createLanguageRange("en_US!"));

        HostView view = new HostView(activity);
        // Autofill is set to NO first, since AUTO is the View default and the assert would
        // otherwise pass without the helper doing anything.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        ColorSpaceHelper.setImportantForAutofillAuto(view);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_AUTO, view.getImportantForAutofill());
    }
}

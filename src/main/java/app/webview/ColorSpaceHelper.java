package app.webview;

import common.HostView;

import android.graphics.ColorSpace;

import java.util.Locale;

public abstract class ColorSpaceHelper {
    public static ColorSpace srgbColorSpace() {
        // Named color spaces are shared instances, so repeated calls do not allocate.
        ColorSpace colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        return colorSpace;
    }

    public static void noOp() {
    }

    public static Locale.LanguageRange createLanguageRange(String str) {
        // Throws IllegalArgumentException for an ill-formed range. The weight defaults to the
        // maximum, 1.0.
        return new Locale.LanguageRange(str);
    }

    public static void setImportantForAutofillAuto(HostView $this$setImportantForAutofillAuto) {
        $this$setImportantForAutofillAuto.setImportantForAutofill(0);
    }
}

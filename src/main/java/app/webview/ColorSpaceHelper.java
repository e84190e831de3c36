/*
 * Static one-call wrappers for an sRGB color space, a locale language range and the autofill
 * importance setting, plus an empty method.
 */
package app.webview;

import common.HostView;

import android.graphics.ColorSpace;

import java.util.Locale;

public abstract class ColorSpaceHelper {
    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Has no effect when called.
     */
    public static void noOp() {
    }

    public static Locale.LanguageRange createLanguageRange(String range) {
        return new Locale.LanguageRange(range);
    }

    public static void setImportantForAutofillAuto(HostView view) {
        // Auto lets the platform decide whether the view takes part in autofill.
        view.setImportantForAutofill(HostView.IMPORTANT_FOR_AUTOFILL_AUTO);
    }
}

/*
 * Plain View subclass with only the context constructor; tests use it as an autofill target.
 */
package common;

import android.content.Context;
import android.view.View;

public class HostView extends View {
    public HostView(Context context) {
        super(context);
    }
}

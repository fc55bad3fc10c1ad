/*
 * Dialog that takes its theme from styleResId and its content layout from layoutResId when
 * constructed.
 */
package view;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutResId, int styleResId) {
        super(context, styleResId);
        setContentView(layoutResId);
    }
}

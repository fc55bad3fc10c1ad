package view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the given layout in the given style. Its views can be looked up before show().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutResId, int styleResId) {
        super(context, styleResId);
        setContentView(layoutResId);
    }
}

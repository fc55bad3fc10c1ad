/*
 * Shows a non-cancelable dialog holding a spinner tinted with the config's color, and removes it
 * on request. create builds the loader and setBackgroundRes may set the spinner background; show
 * and dismiss then manage one dialog at a time through the dialog field. Back presses and outside
 * touches do not close it, so dismiss is the only way out.
 */
package Eb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Window;
import android.widget.ProgressBar;

import Kc.LoaderConfig;

public class CircleLoader {

    private final LoaderConfig config;
    private int backgroundRes;
    private Dialog dialog;

    private CircleLoader(LoaderConfig config) {
        this.config = config;
    }

    public static CircleLoader create(LoaderConfig config) {
        return new CircleLoader(config);
    }

    public CircleLoader setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public void show(Context context) {
        // Closes any dialog from an earlier show first, so repeated calls leave only one open.
        dismiss();
        ProgressBar bar = new ProgressBar(context);
        bar.getIndeterminateDrawable().setColorFilter(config.color, PorterDuff.Mode.SRC_IN);
        bar.setBackgroundResource(backgroundRes);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(bar);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

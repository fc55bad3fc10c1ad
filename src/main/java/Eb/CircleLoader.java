package Eb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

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
        dismiss();
        final float density = context.getResources().getDisplayMetrics().density;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(config.strokeWidth * density);
        paint.setColor(config.color);
        View arc = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                float inset = paint.getStrokeWidth();
                canvas.drawArc(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), 0, 270, false, paint);
            }
        };
        int size = (int) (40 * density);
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundResource(backgroundRes);
        layout.setPadding(size / 2, size / 2, size / 2, size / 2);
        layout.addView(arc, new FrameLayout.LayoutParams(size, size));
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        arc.startAnimation(rotate);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

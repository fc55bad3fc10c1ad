/*
 * Shows an ImageView as a floating overlay window at the right edge of the screen, vertically
 * centred. It can also play a repeating scale pulse. Callers get an instance from with(context),
 * chain the setters, and then call build(), which adds the window. The static floatView field
 * tracks the overlay currently shown. build first removes any previous overlay through release(),
 * so at most one is attached at a time. getFloatView and release work on that shared instance.
 */
package gd;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatWindowManager {

    /**
     * This refers to the overlay currently attached to the window manager, or is null when none
     * is.
     */
    private static FloatWindowManager floatView;

    private final WindowManager windowManager;
    private final FrameLayout container;
    private ImageView iconView;
    private boolean autoPlay;
    private int repeatCount;
    private long duration;
    private Interpolator interpolator;

    /**
     * Each with() call creates a new instance with its own container; only build() makes it the
     * shared floatView.
     */
    private FloatWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        container = new FrameLayout(context);
    }

    public static FloatWindowManager with(Context context) {
        return new FloatWindowManager(context);
    }

    public FloatWindowManager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public FloatWindowManager setImage(ImageView view) {
        this.iconView = view;
        return this;
    }

    public FloatWindowManager setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public FloatWindowManager setDuration(long duration, Interpolator interpolator) {
        this.duration = duration;
        this.interpolator = interpolator;
        return this;
    }

    public FloatWindowManager build() {
        // Removing the earlier overlay first keeps a single floating window even when build() runs
        // for several instances.
        release();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // setImage must have supplied the icon before build(), because that icon is the
        // container's only child.
        container.addView(iconView);
        windowManager.addView(container, params);
        floatView = this;
        if (autoPlay) {
            // The icon scales from 1.0 to 1.2 about its centre. With REVERSE mode each repeat
            // shrinks it back, so repeatCount 0 gives a single grow and 2 gives grow, shrink,
            // grow.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            animation.setDuration(duration);
            animation.setInterpolator(interpolator);
            animation.setRepeatCount(repeatCount);
            animation.setRepeatMode(Animation.REVERSE);
            iconView.startAnimation(animation);
        }
        return this;
    }

    /**
     * This returns null when no overlay has been built or after release().
     */
    public static FloatWindowManager getFloatView() {
        return floatView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * This does nothing when no overlay is shown. Otherwise it removes the container from the
     * window and clears the shared reference.
     */
    public static void release() {
        if (floatView != null) {
            floatView.windowManager.removeView(floatView.container);
            floatView = null;
        }
    }
}

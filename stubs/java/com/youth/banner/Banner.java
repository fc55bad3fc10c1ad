// Stand-in for the youth Banner library's Banner: shows the images in turn every delay; a tap reports the shown position.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ImageView imageView;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private int delayTime = 2000;
    private int current;
    private boolean started;
    private OnBannerListener listener;

    /**
     * The turns keep running while the banner is touched, while the library's Banner stops auto
     * play on touch down and starts it again on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnBannerClick(current);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        schedule();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        started = true;
        show(0);
        schedule();
        return this;
    }

    private void schedule() {
        removeCallbacks(turn);
        if (started && images.size() > 1) {
            postDelayed(turn, delayTime);
        }
    }

    private void show(int position) {
        current = position % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
    }
}

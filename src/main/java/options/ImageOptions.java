/*
 * Options read by ImageLoader: an optional bitmap transform that runs on the worker thread, and a
 * placeholder resource where 0 means none.
 */
package options;

import android.graphics.Bitmap;

public class ImageOptions {

    public interface Transform {
        Bitmap transform(Bitmap source);
    }

    public Transform transform;
    public int placeholderResId;

    public static ImageOptions withTransform(Transform transform) {
        ImageOptions options = new ImageOptions();
        options.transform = transform;
        return options;
    }

    public ImageOptions placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }
}

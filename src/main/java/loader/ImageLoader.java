/*
 * Loads a bitmap from an http(s) URL or a local file path on a shared three-thread pool and sets
 * it on an ImageView on the main thread. Callers chain with, load, apply, then into. The into
 * method copies url and options into locals before starting, so later builder changes do not
 * affect a running load. The view's tag records the last requested source, and a finished load is
 * applied only if the tag still matches, so a reused view never shows an older image.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import options.ImageOptions;

public class ImageLoader {

    /**
     * One client and one thread pool are shared by every loader instance.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private String url;
    private ImageOptions options;

    /**
     * The context is not used, and each call returns a fresh builder.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageView imageView) {
        final String source = url;
        final ImageOptions imageOptions = options;
        if (imageOptions != null && imageOptions.placeholderResId != 0) {
            imageView.setImageResource(imageOptions.placeholderResId);
        }
        // Set before the empty check so that even a null or empty request makes any older pending
        // result for this view be dropped.
        imageView.setTag(source);
        if (source == null || source.isEmpty()) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Any source starting with http goes over the network, which covers https too.
                    // Everything else is decoded as a file path.
                    if (source.startsWith("http")) {
                        Response response = CLIENT.newCall(new Request.Builder().url(source).build()).execute();
                        try {
                            if (response.isSuccessful()) {
                                byte[] bytes = response.body().bytes();
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            }
                        } finally {
                            // Closing in finally releases the connection even when reading the
                            // body throws.
                            response.close();
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(source);
                    }
                    if (bitmap != null && imageOptions != null && imageOptions.transform != null) {
                        bitmap = imageOptions.transform.transform(bitmap);
                    }
                } catch (Exception e) {
                    // Every failure is swallowed, so the view keeps its placeholder or previous
                    // image.
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                if (result == null) {
                    return;
                }
                // Views may only be changed on the main thread, so the result is posted there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (source.equals(imageView.getTag())) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}

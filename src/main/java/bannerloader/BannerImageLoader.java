/*
 * Lets the banner widget load each image through the app's ImageLoader, turning the path object
 * into a string first.
 */
package bannerloader;

import android.content.Context;
import android.widget.ImageView;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        loader.ImageLoader.with(context).load(String.valueOf(path)).into(imageView);
    }
}

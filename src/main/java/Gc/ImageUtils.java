/*
 * Saves bitmaps as JPEG, downsamples large images to fit a bound, and copies picked content URIs
 * into a cache file. compress and saveBitmap both write through save, which reports success as a
 * boolean.
 */
package Gc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static void saveBitmap(String path, Bitmap bitmap) {
        save(path, bitmap, 100);
    }

    public static String compress(String path, int maxW, int maxH, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until both scaled sides fit; 4000x3000 with a 1080x1920 bound
        // goes 1, 2, 4 and stops at 1000x750.
        while (options.outWidth / options.inSampleSize > maxW || options.outHeight / options.inSampleSize > maxH) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        String out = new File(System.getProperty("java.io.tmpdir"), "compress_" + new File(path).getName()).getPath();
        // Falls back to the original path if decoding or writing fails.
        return bitmap != null && save(out, bitmap, quality) ? out : path;
    }

    public static String getPathFromUri(Uri uri, Context context) {
        // Every pick reuses the same cache file, overwriting the previous one.
        File file = new File(context.getCacheDir(), "pick.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getPath();
        } catch (Exception e) {
            // Any failure to open or copy yields null.
            return null;
        }
    }

    private static boolean save(String path, Bitmap bitmap, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

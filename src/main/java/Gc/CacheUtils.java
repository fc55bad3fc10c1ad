/*
 * Reports and empties the app's internal and external cache directories. getCacheSize sums both
 * trees recursively and formats the total, and clearCache deletes their contents but keeps the
 * directories themselves.
 */
package Gc;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

    public static String getCacheSize(Context context) {
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        // Example: 1,572,864 bytes is 1536.0 KB, which fails this test, so the next line shows
        // 1.5MB.
        if (kb < 1024) return String.format(Locale.US, "%.1fKB", kb);
        if (kb < 1024 * 1024) return String.format(Locale.US, "%.1fMB", kb / 1024);
        return String.format(Locale.US, "%.1fGB", kb / 1024 / 1024);
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) return 0;
        long total = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += size(child);
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first so that deleting a directory can succeed.
            clear(child);
            child.delete();
        }
    }
}

/*
 * Builds paths under the app's internal files directory or a given folder, creating missing
 * folders on the way; createFile returns a File without creating the file itself.
 */
package Wc;

import android.content.Context;

import java.io.File;

public class AppDirUtils {

    public static String getDataPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File createFile(String name, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, name);
    }
}

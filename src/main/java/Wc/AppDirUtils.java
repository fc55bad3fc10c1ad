package Wc;

import android.content.Context;

import java.io.File;

public class AppDirUtils {

    /**
     * A folder under the app's files dir, made if missing.
     */
    public static String getDataPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The file named name in dir; dir is made if missing.
     */
    public static File createFile(String name, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, name);
    }
}

/*
 * Returns the app's version name, or an empty string if the package manager cannot find the app's
 * own package.
 */
package Uc;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

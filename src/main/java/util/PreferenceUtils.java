/*
 * Typed read and write helpers over a single private preferences file named easychat.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("easychat", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // The default's type selects the getter, so it must match how the key was written. Boolean
        // and Integer defaults use typed getters, and anything else, including null, reads a
        // string.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Other types are stored as text, and a null value becomes the string null.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes in the background without blocking the caller.
        editor.apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}

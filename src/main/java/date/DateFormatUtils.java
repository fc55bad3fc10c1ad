/*
 * Formats the current time with the given pattern in the device's default locale, creating a new
 * SimpleDateFormat for each call.
 */
package date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}

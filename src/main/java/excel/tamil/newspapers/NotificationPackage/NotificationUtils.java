package excel.tamil.newspapers.NotificationPackage;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Helpers for the push notifications.
 */
public class NotificationUtils {

    /**
     * The payload's timestamp ("yyyy-MM-dd HH:mm:ss") in milliseconds, or 0 when it does not
     * parse.
     */
    public static long getTimeMilliSec(String timeStamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStamp).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

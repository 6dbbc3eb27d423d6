/*
 * Network helpers: a connectivity check and a blocking GET that reports failure as null.
 */
package excel.tamil.newspapers.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

/**
 * Static methods only; there is nothing to create.
 */
public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null, and the result is false.
        return info != null && info.isConnected();
    }

    /** The body at url, or null when the request fails. Blocking. */
    public static String getJSONString(String url) {
        try {
            return JsonParser.readUrl(url);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}

package excel.tamil.newspapers.Utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking GET requests; call them off the main thread. OkHttp sends the Tamil text and spaces of
 * a URL percent-encoded.
 */
public class JsonParser {

    /** The body of a 2xx answer; any other status is an IOException. */
    public static String readUrl(String url) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response.body().string();
    }

    public static JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
        return new JSONObject(readUrl(url));
    }
}

package excel.tamil.newspapers.Utils;

import android.text.Html;

/**
 * Turns a title that may hold HTML tags and entities into plain text.
 */
public class EscapeString {

    public String EscapehtmlString(String text) {
        return Html.fromHtml(text).toString().trim();
    }
}

package excel.tamil.newspapers.Utils;

/**
 * Values handed from one screen to the next: the chosen paper or category, a title or query, and
 * the count of page loads that brings up the rating prompt.
 */
public class Constant {
    public static int CATEGORY_IDD;
    public static String CATEGORY_TITLE;
    public static int APP_COUNT = 0;
}

package excel.tamil.newspapers.RecyclerView.RecyclerViewClasses;

/**
 * Type of the screens' unused "designs" list; it carries nothing.
 */
public class Design {
}

package excel.tamil.newspapers.Utils;

import android.app.Activity;

/**
 * The toolbar hiding of ScrollManagerToolbar for a list inside a tab.
 */
public class ScrollManagerToolbarTabs extends ScrollManagerToolbar {

    public ScrollManagerToolbarTabs(Activity activity) {
        super(activity);
    }
}

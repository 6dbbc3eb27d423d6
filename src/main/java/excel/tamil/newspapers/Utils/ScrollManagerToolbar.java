package excel.tamil.newspapers.Utils;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Slides the added views out of sight while the attached list scrolls down and back in when it
 * scrolls up. Views added with Direction.UP leave through the top edge.
 */
public class ScrollManagerToolbar extends RecyclerView.OnScrollListener {

    public enum Direction {UP, DOWN}

    private final Map<View, Direction> views = new HashMap<>();
    private int initialOffset;
    private boolean hidden;

    public ScrollManagerToolbar(Activity activity) {
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    public void addView(View view, Direction direction) {
        views.put(view, direction);
    }

    /** How far the views travel to leave: the height of the tallest of them. */
    public void setInitialOffset(int initialOffset) {
        this.initialOffset = initialOffset;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !hidden) {
            hidden = true;
            move(initialOffset);
        } else if (dy < 0 && hidden) {
            hidden = false;
            move(0);
        }
    }

    private void move(int distance) {
        for (Map.Entry<View, Direction> entry : views.entrySet()) {
            int offset = entry.getValue() == Direction.UP ? -distance : distance;
            entry.getKey().animate().translationY(offset);
        }
    }
}

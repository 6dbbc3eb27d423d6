/*
 * Calls onLoadMore with the next page number when a list scrolled by a LinearLayoutManager nears
 * its end. onScrolled keeps the item total last seen and a loading flag, so each page is requested
 * once. The flag clears only after the total has grown by more than 5 items.
 */
package excel.tamil.newspapers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends
        RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 2;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    private int current_page = 1;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        // Scrolled back to the top with 10 or fewer items, the state resets to page 1 so paging
        // starts again after a list refresh.
        if ( (firstVisibleItem <= 0) && (totalItemCount <= 10)){
            previousTotal = 0;
            current_page = 1;
            loading = true;
        }

        if (loading) {
            if (totalItemCount - previousTotal > 5 ) {
                loading = false;
                previousTotal = totalItemCount;


            }
        }
        // For example, with 20 items, 5 visible and the first visible at 13: 20-5=15 is at most
        // 13+2, so the next page is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;

            onLoadMore(current_page);

            loading = true;
        }


    }


    public abstract void onLoadMore(int current_page);

}

package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import excel.tamil.newspapers.Utils.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // APP_COUNT is a static field; two tests below set it to 6 to bring up the rating dialog,
        // so it is put back to 0 here to keep that value from reaching another test.
        Constant.APP_COUNT = 0;
    }

    /**
     * Returns only once the adapter exists, has at least one row, and row 0 has a bound view
     * holder, so callers can read or tap row 0 at once. Host.waitFor throws an AssertionError if
     * this takes longer than 15 seconds.
     */
    static RecyclerView loaded(Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Scrolls to the end of the list and waits for the next page's answer. */
    static void more(Activity activity, RecyclerView list) throws Exception {
        // 20000 pixels is far more than the loaded rows span, so the list lands at its end. The
        // loading view must already be visible before any looper run, which shows the scroll
        // itself started the next page; waiting for GONE then means that page's answer has been
        // handled.
        list.scrollBy(0, 20000);
        View loading = activity.findViewById(R.id.loadItemsLayout_recyclerView);
        assertEquals(View.VISIBLE, loading.getVisibility());
        Host.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    static String heading(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen or this throws a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_newstitle)).getText().toString();
    }

    @Test
    public void latestShowsFirstPageWithAnAdRowAndMorePagesOnScroll() throws Exception {
        // setupActivity takes MainActivity through create, start and resume to visible, which
        // starts the first page's fetch.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = loaded(main, R.id.recyclerViewDesign);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // The first page holds 11 rows. Position 8 has view type 4, the row the test name calls an
        // ad row, and position 9 is back to type 1.
        assertEquals(11, rows.getItemCount());
        assertEquals("அரசுப் பேருந்துகளில் புதிய வசதி", heading(list, 0));
        assertEquals(4, rows.getItemViewType(8));
        assertEquals(1, rows.getItemViewType(9));

        // performClick is enough here, whereas the category page and message screen below are
        // tapped with Host.tap, the way their rows expect touches.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(30, article.getIntExtra("POSITION", 0));
        // Row 8 may lie below the visible area. Scrolling to it and idling the main looper runs
        // the layout pass, so its view holder exists before it is clicked.
        list.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        // A click on the type 4 row must start no activity, so no intent is queued.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        more(main, list);
        // The ad counter runs on across pages: the second page's ad follows its 6th row.
        assertEquals(22, rows.getItemCount());
        assertEquals(1, rows.getItemViewType(16));
        assertEquals(4, rows.getItemViewType(17));
        more(main, list);
        list.scrollBy(0, 20000);
        Host.waitFor(() -> "No News!".equals(ShadowToast.getTextOfLatestToast()));

        // Pulled down, the list empties at once, and a page loads again on scroll after the refresh.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        // The gate blocks the serial executor, so the refresh's fetch queues behind it. The pull
        // and the scroll back to the top both happen while that fetch is still pending; only then
        // is the gate opened.
        CountDownLatch gate = Host.hold();
        Host.pull(swipe);
        list.scrollBy(0, -20000);
        gate.countDown();
        Host.waitFor(() -> !swipe.isRefreshing());
        // first is whatever the refresh loaded. The next more must add one full page of 11 rows
        // with no new toast, which shows the end-of-data state reached before the pull did not
        // survive the refresh.
        int first = list.getAdapter().getItemCount();
        int toasts = ShadowToast.shownToastCount();
        more(main, list);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(first + 11, list.getAdapter().getItemCount());
    }

    @Test
    public void latestWithoutServerShowsTheReloadPanel() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .edit().putString("main_url", "http://127.0.0.1:9/").commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View reload = main.findViewById(R.id.ReloadHolder);
        Host.waitFor(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("No Network!", ShadowToast.getTextOfLatestToast());

        // A tab whose screen has closed before the answer comes shows nothing.
        CountDownLatch gate = Host.hold();
        // A second MainActivity is created and destroyed while the gate holds its background task,
        // so that task finishes only after the screen is gone. drain then runs what the task
        // handed back to the main thread; the test passes as long as nothing throws.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        gate.countDown();
        Host.drain();
    }

    @Test
    public void latestOffersTheUpdateWhenTheServerVersionIsHigher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 0 makes any positive version the server reports
        // higher, so the update dialog must appear once the list has loaded.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        loaded(main, R.id.recyclerViewDesign);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryTileOpensThatCategoryAndTodayOpensTheCalendar() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        Host.waitFor(() -> main.findViewById(R.id.category_gridview) != null);
        GridView grid = main.findViewById(R.id.category_gridview);
        assertEquals(10, grid.getAdapter().getCount());
        // Tile position 4 must open Categories_page with CATEGORY_IDD 6, so tile position and
        // category id are not the same number.
        grid.performItemClick(null, 4, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Categories_page.class.getName(), next.getComponent().getClassName());
        assertEquals(6, Constant.CATEGORY_IDD);

        // The category page is built from the very intent the tile click queued, so it sees the
        // extras the tile set.
        Categories_page page = Robolectric.buildActivity(Categories_page.class, next).setup().get();
        RecyclerView list = loaded(page, R.id.recyclerViewDesigns);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("டென்னிஸ்: தமிழக வீராங்கனை வெற்றி", heading(list, 0));
        assertEquals(main.getString(R.string.sports), page.getSupportActionBar().getTitle());
        Host.tap(list, 0);
        assertEquals(22, shadowOf(page).getNextStartedActivity().getIntExtra("POSITION", 0));

        // Tile 9 is the last of the 10 and opens FullImageActivity instead of a category list.
        grid.performItemClick(null, 9, 9);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), next.getComponent().getClassName());
        // The expected image path is built from today's date in the pattern yyyy/ddMM, so the
        // check follows the test machine's clock.
        String today = new SimpleDateFormat("yyyy/ddMM").format(new Date());
        assertEquals("http://calendar.example/cal/" + today + ".jpg", next.getStringExtra("POSITION"));
    }

    @Test
    public void newspaperRowOpensItsNewsAndBackAfterManyLoadsAsksForARating() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        Host.waitFor(() -> main.findViewById(R.id.lsv_allnews) != null);
        ListView papers = main.findViewById(R.id.lsv_allnews);
        // The third tab lists 18 newspapers; row 0 opens NewsPaper_page.
        assertEquals(18, papers.getAdapter().getCount());
        papers.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsPaper_page.class.getName(), next.getComponent().getClassName());

        NewsPaper_page page = Robolectric.buildActivity(NewsPaper_page.class, next).setup().get();
        RecyclerView list = loaded(page, R.id.recyclerViewDesigns);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("அரசுப் பேருந்துகளில் புதிய வசதி", heading(list, 0));
        // The tap point is the middle of the last visible row, worked out before the refresh so
        // the same spot is touched while the held fetch is pending.
        View last = list.getChildAt(list.getChildCount() - 1);
        float y = last.getY() + last.getHeight() / 2f;
        CountDownLatch gate = Host.hold();
        Host.pull(page.findViewById(R.id.swipe_container));
        Host.tap(list, list.getWidth() / 2f, y);
        gate.countDown();
        // After the gate opens, the refreshed list must again hold the 2 rows, so a touch landing
        // mid-refresh does not leave the list broken.
        assertEquals(2, loaded(page, R.id.recyclerViewDesigns).getAdapter().getItemCount());

        // With APP_COUNT at 6, back must not finish the page. It must show the rating dialog
        // instead and set the counter back to 0.
        Constant.APP_COUNT = 6;
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isFinishing());
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.rateapp_title), shadowOf(rating).getTitle());
        assertEquals(0, Constant.APP_COUNT);
        // Each click is followed by an idle so the next dialog is shown before its button is
        // looked up. Two positive clicks, first on the rating dialog and then on the dialog that
        // follows, must store 1 under appreview in myPrefs.
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("appreview", 0));
    }

    @Test
    public void messageScreenListsTheMatchesTitledWithTheMessage() throws Exception {
        // The action bar shows the message extra, not the title extra. article_data is the query
        // whose matches are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageShowActivity.class)
                .putExtra("title", "Alert").putExtra("message", "சென்னை செய்திகள்").putExtra("article_data", "சென்னை");
        Constant.APP_COUNT = 6;
        MessageShowActivity screen = Robolectric.buildActivity(MessageShowActivity.class, intent).setup().get();
        RecyclerView list = loaded(screen, R.id.recyclerViewDesigns);
        // APP_COUNT was set to 6 before the screen started, so the rating dialog is already
        // showing once the list has loaded.
        assertEquals("Rate Tamil News", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("சென்னை செய்திகள்", screen.getSupportActionBar().getTitle());
        Host.tap(list, 1);
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("POSITION", 0));
    }

    @Test
    public void messageScreenPagesToTheEndAndARefreshStartsAfresh() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageShowActivity.class)
                .putExtra("message", "x").putExtra("article_data", "செய்தி எண்");
        MessageShowActivity screen = Robolectric.buildActivity(MessageShowActivity.class, intent).setup().get();
        RecyclerView list = loaded(screen, R.id.recyclerViewDesigns);
        more(screen, list);
        more(screen, list);
        // This query yields pages of 10 rows with no extra rows, so two more calls after the first
        // page give 10 + 10 + 10 = 30. The third more finds no further data and brings the nodata
        // toast.
        assertEquals(30, list.getAdapter().getItemCount());
        more(screen, list);
        assertEquals(screen.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_container);
        View last = list.getChildAt(list.getChildCount() - 1);
        float y = last.getY() + last.getHeight() / 2f;
        int toasts = ShadowToast.shownToastCount();
        CountDownLatch gate = Host.hold();
        Host.pull(swipe);
        // The tap lands on the last row's spot while the refresh is held. Afterwards the list must
        // hold exactly one page of 10 with no new toast, so the refresh starts paging again from
        // the first page.
        Host.tap(list, list.getWidth() / 2f, y);
        gate.countDown();
        Host.waitFor(() -> !swipe.isRefreshing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aQueryWithoutMatchesShowsTheNoDataPanel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageShowActivity.class)
                .putExtra("message", "x").putExtra("article_data", "இல்லாதசொல்");
        MessageShowActivity screen = Robolectric.buildActivity(MessageShowActivity.class, intent).setup().get();
        View noData = screen.findViewById(R.id.no_data);
        Host.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
    }
}

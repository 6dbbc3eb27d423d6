/*
 * Robolectric tests of the article flow. open runs DetailActivity to the end of its load and takes
 * the intent it started. It then builds DetailActivity_fav from that intent. The tests check the
 * displayed text, the favourite toggle in DatabaseHandler, and the browser, share and push
 * actions. Further tests cover the video button and full-screen image, the toast for an unknown
 * id, and the favourites tab. Host.prepare runs before each test.
 */
package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import excel.example.DatabaseHandler;
import excel.example.Pojo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the Android classes on the JVM, with Robolectric's shadows recording toasts and started
 * activities.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    Context app;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // The application context that the database and preferences are opened with.
        app = RuntimeEnvironment.getApplication();
    }

    /** The article screen DetailActivity hands the loaded article to. */
    DetailActivity_fav open(int id) throws Exception {
        DetailActivity loader = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("POSITION", id)).setup().get();
        // DetailActivity finishes in both branches of onPostExecute. If the load fails, no
        // activity was started, and shown would be null.
        Host.waitFor(loader::isFinishing);
        Intent shown = shadowOf(loader).getNextStartedActivity();
        assertEquals(DetailActivity_fav.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity_fav.class, shown).setup().get();
    }

    static String text(DetailActivity_fav screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void articleShowsTheCleanedStoryAndTheFavouriteToggleSavesAndRemovesIt() throws Exception {
        DetailActivity_fav screen = open(7);
        // The heading must be plain text, with a literal ampersand.
        assertEquals("பங்குச் சந்தை உயர்வு & முதலீட்டாளர்கள் மகிழ்ச்சி", text(screen, R.id.text_newstitle));
        String body = text(screen, R.id.webView_newsdes);
        assertTrue(body.startsWith("பங்குச் சந்தை உயர்வு & முதலீட்டாளர்கள் மகிழ்ச்சி.\nஇது செய்தி எண் 7 இன் முழு விவரம்."));
        // The description must keep no ad script, tags or HTML entities.
        assertFalse(body.contains("googletag") || body.contains("<") || body.contains("&nbsp;"));
        // Only the end of the date line is checked.
        assertTrue(text(screen, R.id.text_newsdate).endsWith("(4 December 2026, 11:30 AM)"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_news).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.heading_videosections).getVisibility());

        DatabaseHandler db = new DatabaseHandler(app);
        // The first tap saves the article and shows the favadd toast. The second tap below removes
        // it, leaving no row for "7".
        screen.findViewById(R.id.fabfav).performClick();
        assertEquals(app.getString(R.string.favadd), ShadowToast.getTextOfLatestToast());
        Pojo saved = db.getFavRow("7").get(0);
        // The saved CId is the article URL, and NewsPaper is the paper number as text.
        assertEquals("http://127.0.0.1/news/7", saved.getCId());
        assertEquals("26", saved.getNewsPaper());
        screen.findViewById(R.id.fabfav).performClick();
        assertEquals(0, db.getFavRow("7").size());

        screen.findViewById(R.id.fabnbrowser).performClick();
        assertEquals("http://127.0.0.1/news/7", shadowOf(screen).getNextStartedActivity().getDataString());
        // commit writes synchronously, so the share tap already sees fullstory 1. With it, the
        // shared text includes the whole body as well as the URL.
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putInt("fullstory", 1).commit();
        screen.findViewById(R.id.fabshare).performClick();
        String shared = shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains(body) && shared.contains("http://127.0.0.1/news/7"));

        // The push menu starts Notification with the article's id and image URL as extras.
        shadowOf(screen).clickMenuItem(R.id.action_push);
        Intent push = shadowOf(screen).getNextStartedActivity();
        assertEquals(Notification.class.getName(), push.getComponent().getClassName());
        assertEquals("7", push.getStringExtra("ID"));
        assertEquals("http://127.0.0.1/images/market.jpg", push.getStringExtra("IMAGE"));

        // Article 4 has no image. The Notification screen still opens, titled with the heading.
        DetailActivity_fav imageless = open(4);
        shadowOf(imageless).clickMenuItem(R.id.action_push);
        Notification compose = Robolectric.buildActivity(Notification.class, shadowOf(imageless).getNextStartedActivity()).setup().get();
        assertEquals("டெல்லியில் காற்று மாசு அதிகரிப்பு", ((TextView) compose.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aVideoIdShowsTheVideoButtonAndTheImageOpensFullScreen() throws Exception {
        // Article 3 carries a video id, so the video heading is shown.
        DetailActivity_fav screen = open(3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.heading_videosections).getVisibility());
        screen.findViewById(R.id.image_news).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://127.0.0.1/images/cricket.jpg", full.getStringExtra("POSITION"));

        FullImageActivity image = Robolectric.buildActivity(FullImageActivity.class, full).setup().get();
        ImageView view = (ImageView) ((ViewGroup) image.findViewById(android.R.id.content)).getChildAt(0);
        // Picasso loads asynchronously, so this polls until the bitmap arrives.
        Host.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anUnknownArticleGivesTheNoNetworkToast() throws Exception {
        // No article has id 999, so the load ends with the nonetwork toast.
        DetailActivity loader = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("POSITION", 999)).setup().get();
        Host.waitFor(loader::isFinishing);
        assertEquals(app.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesTabListsNewestFirstAndOpensTheSavedArticle() throws Exception {
        DatabaseHandler db = new DatabaseHandler(app);
        // 7 is added before 3. The list below shows 3 at row 0, which is the newest-first order.
        db.AddtoFavorite(new Pojo("7", "http://127.0.0.1/news/7", null, "முதல்", "", "<p>ஒன்று</p>", "4 December 2026, 11:30 AM", "26"));
        db.AddtoFavorite(new Pojo("3", "http://127.0.0.1/news/3", null, "இரண்டாம்", "", "<p>இரண்டு</p>", "2 December 2026, 03:30 PM", "13"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Polls until the page is a RecyclerView and the second row has been bound.
        Host.waitFor(() -> favourites(main) != null && favourites(main).findViewHolderForAdapterPosition(1) != null);
        RecyclerView list = favourites(main);
        assertEquals("இரண்டாம்", ListsTest.heading(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        // POSITION is the catid "3" parsed to an int.
        assertEquals(3, shown.getIntExtra("POSITION", 0));
        assertEquals("3", shown.getStringExtra("CATEGORY_ITEM_CID"));
        DetailActivity_fav screen = Robolectric.buildActivity(DetailActivity_fav.class, shown).setup().get();
        // The saved "<p>இரண்டு</p>" must show as plain text.
        assertEquals("இரண்டு", text(screen, R.id.webView_newsdes));
        // With two favourites saved, the first tap removes 3 and leaves 1 row. The second tap
        // saves 3 again, and as the newest row it comes back first.
        screen.findViewById(R.id.fabfav).performClick();
        assertEquals(1, db.getAllData().size());
        screen.findViewById(R.id.fabfav).performClick();
        assertEquals("3", db.getAllData().get(0).getCatId());
    }

    static RecyclerView favourites(MainActivity main) {
        // Returns null until the page at index 3 is a RecyclerView, which waitFor keeps polling
        // for.
        View page = ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(3);
        return page instanceof RecyclerView ? (RecyclerView) page : null;
    }
}

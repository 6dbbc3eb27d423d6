/*
 * Checks three rule sets without the server: Latin-to-Tamil conversion in Typetamil, page requests
 * from EndlessRecyclerOnScrollListener, and the favourites table in DatabaseHandler. The scroll
 * test swaps in a layout manager whose row count and first visible position are set by hand. It
 * calls onScrolled directly, so no real layout takes place.
 */
package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import excel.example.DatabaseHandler;
import excel.example.Pojo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void typetamilRunsLongerKeysAndVowelSignsInOrder() {
        // Each pair checks that a longer Latin key is read before its shorter prefix, so kii is
        // not read as ki followed by i. The expected output for amma ends in U+200B, so that
        // trailing character is part of the result. Empty input gives empty output.
        assertEquals("கி", Typetamil.TamilString("ki"));
        assertEquals("கீ", Typetamil.TamilString("kii"));
        assertEquals("கா", Typetamil.TamilString("kaa"));
        assertEquals("கை", Typetamil.TamilString("kai"));
        assertEquals("ஆஐ", Typetamil.TamilString("aaai"));
        assertEquals("அம்ம\u200B", Typetamil.TamilString("amma"));
        assertEquals("மக்கள்", Typetamil.TamilString("makkaL"));
        assertEquals("ட்", Typetamil.TamilString("tt"));
        assertEquals("ஶ்ரீ", Typetamil.TamilString("shrii"));
        assertEquals("ஃ", Typetamil.TamilString("KHG"));
        assertEquals("", Typetamil.TamilString(""));
    }

    /** A layout manager that reports the list's state without laying anything out. */
    static class Window extends LinearLayoutManager {
        /**
         * total is what getItemCount reports and first is what findFirstVisibleItemPosition
         * reports; the test sets both before each onScrolled call.
         */
        int total, first;

        Window() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getItemCount() {
            return total;
        }

        @Override
        public int findFirstVisibleItemPosition() {
            return first;
        }
    }

    @Test
    public void endlessScrollAsksForEachPageOnceAndStartsOverAfterARefresh() {
        Window window = new Window();
        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(window) {
            @Override
            public void onLoadMore(int current_page) {
                pages.add(current_page);
            }
        };
        // The RecyclerView is never laid out and only serves as the argument onScrolled needs.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        window.total = 20;
        window.first = 17;
        // Of the three scrolls over 20 rows, exactly one request is made, for page 2. Growing to
        // 30 rows near the end asks for page 3. The drop to 10 rows on an upward scroll, as after
        // a refresh, starts the count over, so 20 rows near the end asks for page 2 again, giving
        // [2, 3, 2].
        listener.onScrolled(list, 0, 10);
        window.first = 18;
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, 10);
        window.total = 30;
        window.first = 28;
        listener.onScrolled(list, 0, 10);
        window.total = 10;
        window.first = 0;
        listener.onScrolled(list, 0, -10);
        window.total = 20;
        window.first = 18;
        listener.onScrolled(list, 0, 10);
        assertEquals(List.of(2, 3, 2), pages);
    }

    @Test
    public void favouritesAreListedNewestFirstFoundByArticleIdAndRemovedWithAllCopies() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The third insert repeats article id 5 with a new heading. The list must come back newest
        // first with both copies, and the newest row has id 3.
        db.AddtoFavorite(new Pojo("5", "u5", null, "h5", "i5", "d5", "t5", "10"));
        db.AddtoFavorite(new Pojo("9", "u9", null, "h9", "i9", "d9", "t9", "11"));
        db.AddtoFavorite(new Pojo("5", "u5", null, "h5b", "i5", "d5", "t5", "10"));
        List<Pojo> all = db.getAllData();
        assertEquals(List.of("h5b", "h9", "h5"), List.of(all.get(0).getNewsHeading(), all.get(1).getNewsHeading(), all.get(2).getNewsHeading()));
        assertEquals(3, all.get(0).getId());
        Pojo nine = db.getFavRow("9").get(0);
        assertEquals("u9", nine.getCId());
        assertEquals("11", nine.getNewsPaper());
        // A null article id finds no rows. Removing by article id 5 deletes both copies, leaving
        // only the row for 9.
        assertEquals(0, db.getFavRow(null).size());
        db.RemoveFav(new Pojo("5"));
        assertEquals(1, db.getAllData().size());
        assertEquals(0, db.getFavRow("5").size());
    }
}

package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    @Test
    public void splashOpensMainWithTabsAndLatestNews() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.tab_favourites), pager.getAdapter().getPageTitle(3));
        RecyclerView list = main.findViewById(R.id.recyclerViewDesign);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        int[] items = {R.id.action_settings, R.id.action_info, R.id.action_feedback, R.id.action_search};
        Class<?>[] screens = {Settings.class, info.class, Suggestions.class, Search.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

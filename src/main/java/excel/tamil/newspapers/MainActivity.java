/*
 * Home screen that hosts four tabs in a ViewPager and a toolbar menu. onCreate sets the layout,
 * then the toolbar, then the status-bar colour, then the pager adapter. That order matters because
 * navigationBarStatusBar uses the statusBar field that toolbarStatusBar assigns. The adapter takes
 * its tab count and titles from TAB_TITLES and builds each tab's fragment by position. Menu items
 * open the settings, info, feedback and search screens.
 */
package excel.tamil.newspapers;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import excel.tamil.newspapers.Tabs.TabsViews.Favourites;
import excel.tamil.newspapers.Tabs.TabsViews.Latestnews;
import excel.tamil.newspapers.Tabs.TabsViews.newscategories;
import excel.tamil.newspapers.Tabs.TabsViews.newspapers;

/**
 * The home screen: tabs for the latest news, categories, newspapers and favourites.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Its length is the tab count, and its order must match the cases in getItem.
     */
    private static final int[] TAB_TITLES = {R.string.latest, R.string.tab_categories, R.string.tab_newspapers, R.string.tab_favourites};

    Toolbar toolbar;
    FrameLayout statusBar;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarStatusBar();
        // Must follow toolbarStatusBar, which assigns statusBar. Called earlier,
        // setBackgroundColor would get a null view.
        navigationBarStatusBar();

        viewPager = findViewById(R.id.viewpager);
        // Only the shown tab is resumed, so the favourites list reloads each time it is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position,
                // so each tab is built once and then reused.
                switch (position) {
                    case 0:
                        return new Latestnews();
                    case 1:
                        return new newscategories();
                    case 2:
                        return new newspapers();
                    // Covers position 3 and any higher index, so every other position gets
                    // Favourites.
                    default:
                        return new Favourites();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The position indexes TAB_TITLES directly, so it must stay below getCount.
                return getString(TAB_TITLES[position]);
            }
        });
    }

    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here only because setSupportActionBar ran on the line before.
        getSupportActionBar().setTitle(getResources().getString(R.string.app));
    }

    public void navigationBarStatusBar() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a reference is followed, so data holds the final colour value.
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        // Paints both the statusBar view in the layout and the window's own status bar with the
        // same colour.
        statusBar.setBackgroundColor(typedValue.data);
        getWindow().setStatusBarColor(typedValue.data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.action_info:
                startActivity(new Intent(this, info.class));
                return true;
            case R.id.action_feedback:
                startActivity(new Intent(this, Suggestions.class));
                return true;
            case R.id.action_search:
                startActivity(new Intent(this, Search.class));
                return true;
            default:
                // Other ids, such as the home button, are handled by the default behaviour.
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows search results for a term passed in the launching intent, fetched page by page as JSON
 * from a URL built from saved preferences. onCreate wires views, ads, touch, scroll and retry
 * handlers, and starts the first AsyncTaskNewsParseJson. Each task parses one page on a background
 * thread into its own rows, then onPostExecute on the UI thread merges them into arrayOfLatestnews
 * and builds or refreshes the adapter. The shared fields loadings, cur_page, nodata and error
 * carry state between the handlers and the tasks. After enough load-more calls, a successful page
 * can also prompt the user to rate the app.
 */
package excel.tamil.newspapers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import excel.example.item.ItemLatest;
import excel.tamil.newspapers.RecyclerView.RecyclerViewAdapters.LatestAdapter;
import excel.tamil.newspapers.RecyclerView.RecyclerViewClasses.Design;
import excel.tamil.newspapers.Utils.Constant;
import excel.tamil.newspapers.Utils.EscapeString;
import excel.tamil.newspapers.Utils.JsonParser;
import excel.tamil.newspapers.Utils.JsonUtils;
import excel.tamil.newspapers.Utils.ScrollManagerToolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageShowActivity extends AppCompatActivity {

    /**
     * Never read: onCreate declares a local of the same name that shadows this field.
     */
    SharedPreferences sharedPreferences;
    String title;
    String urlPost, urlPosts;
    JSONObject jsonObjectDesignPosts;
    JSONArray jsonArrayDesignContent;
    String[] designTitle, designExcerpt, designContent, designImage, designImageFull;
    ArrayList<Design> designs;
    RecyclerView.Adapter recyclerViewAdapter;
    /**
     * Overwritten by each successful fetch with the length of the "NewsApp" array.
     */
    int postNumber = 99;
    /**
     * Set by doInBackground and read in onPostExecute. It is only checked when nodata is 0 or 3.
     */
    Boolean error = false;
    /**
     * Result code from doInBackground: 0 is a normal page, 1 is no results on page 1, 2 is no
     * results on a later page, 3 is a page of fewer than 10 items.
     */
    int nodata = 0;

    LinearLayout detail_view;

    TypedValue typedValueToolbarHeight = new TypedValue();

    int recyclerViewPaddingTop;
    View view;
    FrameLayout statusBar;
    RecyclerView recyclerView;
    Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout clickloadmore, no_data;
    private RelativeLayout ReloadHolder;
    /**
     * Page last requested by load-more. The retry button re-requests it, and pull-to-refresh
     * resets it to 1.
     */
    int cur_page = 1;
    /**
     * False while showing a first page or refresh, so onPostExecute builds a new adapter. True
     * once load-more has started, so it appends and notifies instead.
     */
    private boolean loadings = false;
    private boolean loaded = false;
    /**
     * Backing list handed to LatestAdapter. It is cleared on refresh and only grows in
     * onPostExecute.
     */
    List<ItemLatest> arrayOfLatestnews;

    private ItemLatest objAllBean;
    private RelativeLayout bottomLayout;
    private String article;
    private String message;
    private AdView mAdViews;
    int theme;
    /**
     * Image preference ("loadimage", default 1) that picks each row's view type.
     */
    int limages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only message is shown, as the toolbar title, and article is the search term.
        title = getIntent().getStringExtra("title");
        article = getIntent().getStringExtra("article_data");
        message = getIntent().getStringExtra("message");

        setContentView(R.layout.activity_search__results);

        recyclerView = findViewById(R.id.recyclerViewDesigns);
        bottomLayout = findViewById(R.id.loadItemsLayout_recyclerView);
        ReloadHolder = findViewById(R.id.ReloadHolder);
        no_data = findViewById(R.id.no_data);
        clickloadmore = findViewById(R.id.clickloadmore);

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        mAdViews = findViewById(R.id.adView);
        // Both listed devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.testDeviceID))
                .build();

        mAdViews.loadAd(adRequest);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A local copy of the preferences, used for the URL, image mode and theme below.
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // Base search URL: the "main_url" preference (or its default), the API endpoint, then the
        // search term. Paging requests append "&page=N" to this string.
        urlPosts = sharedPreferences.getString("main_url", "https://news-portal.example/feed/") + "and-api-v3.php?news_search=" +article;
        limages = sharedPreferences.getInt("loadimage", 1);


        toolbar = findViewById(R.id.toolbar);

        arrayOfLatestnews = new ArrayList<ItemLatest>();
        // First page, requested without a page parameter.
        new AsyncTaskNewsParseJson().execute(urlPosts);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {

            @Override
            public void onClick(View view, int position) {
                // The position comes from RecyclerTouchListener and indexes the same list the
                // adapter shows.
                objAllBean = arrayOfLatestnews.get(position);
                // catId holds the JSON "item_id", so a non-numeric id throws NumberFormatException
                // here.
                int id = Integer.parseInt(objAllBean.getCatId());
                Intent intent = new Intent(MessageShowActivity.this, DetailActivity.class);
                intent.putExtra("POSITION", id);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Must run before the next line, because it assigns the swipeRefreshLayout field.
        swipeToRefresh(view);
        // Shows the spinner until the first task's onPostExecute stops it.
        swipeRefreshLayout.setRefreshing(true);

        detail_view = findViewById(R.id.mainlin);
        // Theme 0 gives a light grey background, and any other value gives black.
        if (sharedPreferences.getInt("themes", 0) == 0) {
            detail_view.setBackgroundColor(getResources().getColor(R.color.md_grey_200));
        } else {
            detail_view.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
        }

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (loadings) {
                    cur_page = current_page;
                } else {
                    cur_page = 2;
                }

                loadings = true;
                bottomLayout.setVisibility(View.VISIBLE);
                new AsyncTaskNewsParseJson().execute(urlPosts + "&page=" + cur_page);
                // Counts load-more requests. onPostExecute compares this counter with 5 to decide
                // on the rating prompt.
                Constant.APP_COUNT++;
            }
        });

        clickloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry for a failed load-more: it repeats the same cur_page rather than
                // advancing.
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                new AsyncTaskNewsParseJson().execute(urlPosts + "&page=" + cur_page);
            }
        });

        ReloadHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks connectivity before retrying the first page, so the reload button
                // reappears with a toast instead of starting a fetch that would fail.
                if (JsonUtils.isNetworkAvailable(MessageShowActivity.this)) {
                    ReloadHolder.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(true);
                    new AsyncTaskNewsParseJson().execute(urlPosts);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toasty.error(MessageShowActivity.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
                    ReloadHolder.setVisibility(View.VISIBLE);
                }
            }
        });
        toolbarStatusBar();
        navigationBarStatusBar();
    }

    private void swipeToRefresh(View view) {
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        // Spinner offsets run from 48dp above the padding to 16dp below it. With
        // recyclerViewPaddingTop at 0 and density 2.0, that is -96px to 32px.
        int start = recyclerViewPaddingTop - convertToPx(48);
        int end = recyclerViewPaddingTop + convertToPx(16);
        swipeRefreshLayout.setProgressViewOffset(true, start, end);

        TypedValue typedValuePrimary = new TypedValue();
        TypedValue typedValueAccent = new TypedValue();
        // Theme colors are resolved at runtime so the spinner matches the current theme.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
        getTheme().resolveAttribute(R.attr.colorAccent, typedValueAccent, true);
        int primary = typedValuePrimary.data;
        int accent = typedValueAccent.data;

        swipeRefreshLayout.setColorSchemeColors(primary, accent);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting loadings makes onPostExecute build a fresh adapter. Clearing the list
                // and notifying first keeps the old adapter from showing rows that are gone.
                loadings = false;
                cur_page = 1;
                arrayOfLatestnews.clear();
                if (recyclerViewAdapter != null) recyclerViewAdapter.notifyDataSetChanged();
                new AsyncTaskNewsParseJson().execute(urlPosts);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(MessageShowActivity.this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and drops the activities above it,
        // so back and the toolbar arrow both return there.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }

    public int convertToPx(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel: 48dp at density 1.5 gives
        // 72.5, which becomes 72.
        return (int) (dp * (metrics.density) + 0.5f);
    }

    public void toolbarHideShow() {
        toolbar = findViewById(R.id.toolbar);
        // Posted so it runs after layout, when toolbar.getHeight() has a real value. It relies on
        // the statusBar field that toolbarStatusBar sets.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManagerToolbar manager = new ScrollManagerToolbar(MessageShowActivity.this);
                manager.attach(recyclerView);
                manager.addView(toolbar, ScrollManagerToolbar.Direction.UP);
                manager.addView(statusBar, ScrollManagerToolbar.Direction.UP);
                // Starts the scroll manager offset at the toolbar's height, and the manager moves
                // the toolbar and status bar up together as the list scrolls.
                manager.setInitialOffset(toolbar.getHeight());
            }
        });
    }

    public void navigationBarStatusBar() {

        // On API 21+, portrait repaints the statusBar view with colorPrimaryDark. Landscape keeps
        // colorPrimary on the view and darkens only the window's status bar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // On API 19–20 only the statusBar view is colored (colorPrimary), and the window
            // status bar is left alone. Orientations other than portrait and landscape change
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue1 = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue1, true);
                int primary = typedValue1.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(primary);
            }

            // Runs after the KitKat block on 21+, so the darker color replaces the primary color
            // just set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValuenew = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValuenew, true);
                int colorPrimaryDarks = typedValuenew.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(colorPrimaryDarks);
                getWindow().setStatusBarColor(colorPrimaryDarks);
            }
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue1 = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue1, true);
                int primary = typedValue1.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(primary);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValuenew = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValuenew, true);
                int colorPrimaryDarks = typedValuenew.data;
                getWindow().setStatusBarColor(colorPrimaryDarks);
            }
        }
    }

    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The title comes from the "message" extra, not from title.
        getSupportActionBar().setTitle(message);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed, so it also opens MainActivity.
                onBackPressed();
            }
        });
    }

    /**
     * Turns raw touches on the list into tap and long-press callbacks with the touched row's
     * adapter position.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true only for the
                    // finger lift of a single tap, which is when onInterceptTouchEvent fires
                    // onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported from the detector's callback, using the row under
                    // the press point.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepts, so the list still scrolls and row views still receive the touch.
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }
    }

    /**
     * Callbacks RecyclerTouchListener uses to report a tap or long press on a row.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Fetches and parses one page. Each instance is executed once with the full URL as its only
     * argument.
     */
    public class AsyncTaskNewsParseJson extends AsyncTask<String, String, String> {
        /** This page's rows; onPostExecute adds them to the shown list on the UI thread. */
        List<ItemLatest> rows = new ArrayList<ItemLatest>();

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... arg0) {

            // Stores the URL in a field and resets the shared result code before this fetch.
            urlPost = arg0[0];
            nodata = 0;

            try {

                jsonObjectDesignPosts = JsonParser.readJsonFromUrl(urlPost);

                // A null response from JsonParser is treated as a network error.
                if (jsonObjectDesignPosts == null) {
                    error = true;
                } else {

                    postNumber = jsonObjectDesignPosts.getJSONArray("NewsApp").length();

                    jsonArrayDesignContent = jsonObjectDesignPosts.getJSONArray("NewsApp");

                    // The count is read from the first array element. An empty "NewsApp" array
                    // makes getJSONObject(0) throw JSONException, which ends in the catch below as
                    // an error.
                    String item_count = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("item_count");

                    if (item_count.equals("0") && cur_page == 1) {
                        nodata = 1;
                    } else if (item_count.equals("0") && cur_page > 1) {
                        nodata = 2;
                    } else {
                        // Fewer than 10 items marks the last page. For example, 4 items on page 3
                        // set nodata to 3, and the items are still added.
                        if (postNumber < 10) {
                            nodata = 3;
                        }

                        for (int i = 0; i < postNumber; i++) {
                            ItemLatest allItems = new ItemLatest();
                            allItems.setCatId(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_id"));
                            allItems.setNewsImage(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_img"));
                            allItems.setNewsDate(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_datetime"));
                            // Every search result gets the fixed category "10".
                            allItems.setCategory("10");
                            allItems.setNewsPaper(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_news_id"));
                            String itemTitle = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_title");
                            // Titles are unescaped with EscapeString before display.
                            allItems.setNewsHeading(new EscapeString().EscapehtmlString(itemTitle));

                            if(limages==1) {
                                allItems.setViewType(1);
                            }
                            else
                            {
                                allItems.setViewType(2);
                            }
                            // Rows are kept in this task's list rather than the shared one, which
                            // is only changed on the UI thread.
                            rows.add(allItems);


                        }
                        error = false;
                    }
                }
            } catch (IOException | JSONException e) {
                // Any I/O or parse failure ends the same way as a null response: error is true and
                // no rows are kept.
                e.printStackTrace();
                designTitle = new String[0];
                error = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {

            // The first page is empty: the no-data view is shown and the adapter is not built.
            // Nothing after this chain, including the rating prompt, runs for codes 1 and 2.
            if (nodata == 1) {
                Toasty.error(MessageShowActivity.this, getResources().getString(R.string.nodata), Toast.LENGTH_SHORT, true).show();
                no_data.setVisibility(View.VISIBLE);
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (nodata == 2) {
                Toasty.error(MessageShowActivity.this, getResources().getString(R.string.nodata), Toast.LENGTH_SHORT, true).show();
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                if (error) {
                    Toasty.error(MessageShowActivity.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
                    // A failed first load or refresh shows the full reload button. A failed
                    // load-more shows the smaller retry button, which keeps the rows already
                    // shown.
                    if (!loadings) {
                        ReloadHolder.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        clickloadmore.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    }
                    loaded = true;
                } else {
                    arrayOfLatestnews.addAll(rows);
                    ReloadHolder.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }

                // A first load or refresh sets a new adapter, so a short first page gets no
                // "that's all" warning. Load-more results only notify the existing adapter.
                if (!loadings) {
                    recyclerViewAdapter = new LatestAdapter(MessageShowActivity.this, arrayOfLatestnews);
                    recyclerView.setAdapter(recyclerViewAdapter);
                    swipeRefreshLayout = findViewById(R.id.swipe_container);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    if (nodata == 3) {
                        Toasty.warning(MessageShowActivity.this, getResources().getString(R.string.thatsall), Toast.LENGTH_SHORT, true).show();
                        ReloadHolder.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        clickloadmore.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                }

                loaded = true;
                // Reached after each successful or failed page unless the result was empty. A
                // value of 6 or more triggers the prompt unless the user already chose to rate.
                if (Constant.APP_COUNT > 5) {

                    final SharedPreferences myPrefsd = getSharedPreferences("myPrefs", MODE_PRIVATE);

                    if (myPrefsd.getInt("appreview", 0) == 0) {
                        // The counter is reset before showing, so the prompt needs more load-more
                        // calls before it can appear again.
                        Constant.APP_COUNT = 0;

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MessageShowActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        alertDialog.setTitle("Rate Tamil News");
                        alertDialog.setMessage("If you find this App useful, please reward us a 5 stars review in the store. \n\nWould you like to rate our app in the Play store?");

                        alertDialog.setPositiveButton("Send Feedback", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Constant.APP_COUNT = 0;
                                // Feedback opens Suggestions but leaves "appreview" at 0, so the
                                // prompt can return.
                                Intent feedback = new Intent(getApplicationContext(), Suggestions.class);
                                startActivity(feedback);
                            }
                        });

                        alertDialog.setNeutralButton("Rate with 5*", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPreferences.Editor editor = myPrefsd.edit();
                                editor.putInt("appreview", 1);
                                // commit writes synchronously, so the flag is saved before the
                                // store opens and the prompt is never shown again.
                                editor.commit();

                                String appPackageName = getPackageName();
                                try {
                                    // Tries the store app's market link first and falls back to
                                    // the web store page when no app can handle it.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        });

                        alertDialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Later only resets the counter, so the prompt returns after more
                                // load-more calls.
                                Constant.APP_COUNT = 0;
                            }
                        });


                        alertDialog.show();
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged list of news rows for the paper whose id is in Constant.CATEGORY_IDD, fetched as
 * JSON from a URL built from a stored base address. onCreate builds the URL and starts the first
 * AsyncTaskNewsParseJson. Pull-to-refresh, endless scrolling, the retry bar and the reload panel
 * each start a fresh task on the same URL, adding "&page=N" for later pages. Each task parses rows
 * on a background thread, and onPostExecute appends them to arrayOfLatestnews, the list shared by
 * the adapter and the tap handler. The flags loadings, nodata and error, set across both threads,
 * decide whether the adapter is built or only notified and which loading or retry view shows.
 */
package excel.tamil.newspapers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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

public class NewsPaper_page extends AppCompatActivity {


    RecyclerView recyclerView;
    LinearLayout detail_view;
    /**
     * Backs the adapter. Tap positions index straight into it, ad rows included. Only
     * onPostExecute adds to it and only onRefresh clears it, and both run on the UI thread.
     */
    List<ItemLatest> arrayOfLatestnews;
    ArrayList<Design> designs;
    private ItemLatest objAllBean;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Number of entries in the last response's "NewsApp" array. A value below 10 marks the last
     * page (nodata 3).
     */
    int postNumber = 99;
    /**
     * Set by doInBackground and read by onPostExecute. It is true when the parser returned null or
     * threw.
     */
    Boolean error = false;
    /**
     * Result code of the last task: 0 rows parsed normally, 1 empty first page, 2 empty later
     * page, 3 short page (fewer than 10 rows). Each task resets it to 0 before fetching.
     */
    int nodata = 0;
    String urlPost;
    String urlPosts; //JSON URL
    /**
     * Asks the server for a paper's news; Categories_page asks by category instead.
     */
    String listQuery = "news_cat_id=";

    private RelativeLayout ReloadHolder;   //ReloadHolder Relative Layout
    private RelativeLayout bottomLayout;  //(Bottom) (Loading JSON data on Progress Bar)
    private RelativeLayout clickloadmore; //clickloadmore Relative Layout

    /**
     * Hold the last response. doInBackground writes them on the background thread.
     */
    JSONObject jsonObjectDesignPosts;
    JSONArray jsonArrayDesignContent;

    String[] designTitle;

    String[] designImage;
    String[] designImageFull;

    String[] designContent;
    String[] designExcerpt;

    /**
     * Page the latest scroll load asked for. The retry bar refetches it, and doInBackground uses
     * it to tell nodata 1 from 2.
     */
    int cur_page = 1;  //current Page

    private AdView mAdViews;

    RecyclerView.Adapter recyclerViewAdapter;

    /**
     * Assigned in toolbarStatusBar. toolbarHideShow hands it to the scroll manager, so that method
     * must run after toolbarStatusBar.
     */
    FrameLayout statusBar;

    View view;

    /**
     * False until the first scroll load and reset by pull-to-refresh. While false, onPostExecute
     * builds a new adapter and shows the full reload panel on failure. While true, it only
     * notifies the adapter and shows the retry bar.
     */
    private boolean loadings = false;
    private boolean loaded = false;
    /**
     * News rows between ad rows. item counts toward it, and because it is a field the count
     * carries over from one page to the next.
     */
    private Integer lines_beetween_ads = 8;
    private Integer item = 0;

    FrameLayout frameLayoutSwitch;
    FrameLayout frameLayoutRadioButton;
    FrameLayout frameLayoutCheckBox;
    int theme;


    String ser_version;
    SharedPreferences sharedPreferences;
    /**
     * Read from the "loadimage" preference, default 1. A value of 1 gives rows view type 1; any
     * other value gives view type 2.
     */
    int limages;
    int recyclerViewPaddingTop;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_paper_page);

        recyclerView = findViewById(R.id.recyclerViewDesigns);
        bottomLayout = findViewById(R.id.loadItemsLayout_recyclerView);
        ReloadHolder = findViewById(R.id.ReloadHolder);
        clickloadmore = findViewById(R.id.clickloadmore);


        recyclerView.setHasFixedSize(true);

        //AdMob
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        mAdViews = findViewById(R.id.adView);
        // The listed test devices receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getResources().getString(R.string.testDeviceID))
                .build();
        mAdViews.loadAd(adRequest);
        //ListView Layout Manager
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Same preferences file that onKeyDown uses for the "appreview" flag.
        SharedPreferences pref = getSharedPreferences("myPrefs", MODE_PRIVATE);
        limages = pref.getInt("loadimage", 1);

        // Ids below 1 mean no paper was chosen. onBackPressed does not return from onCreate, so
        // the setup below still runs in this call.
        if (Constant.CATEGORY_IDD < 1) {
            onBackPressed();
        }


        // For CATEGORY_IDD 12 this gives base + "and-api-v3.php?news_cat_id=12", and later pages
        // append "&page=N". The base comes from the "main_url" preference, with the literal as
        // fallback.
        urlPosts = pref.getString("main_url", "https://newsfeed.example/tamilnews/") + "and-api-v3.php?" + listQuery + Constant.CATEGORY_IDD;




        toolbar = findViewById(R.id.toolbar);
        //JSON parse class call here
        arrayOfLatestnews = new ArrayList<ItemLatest>();
        // Loads page 1. loadings is still false, so the result builds the adapter.
        new AsyncTaskNewsParseJson().execute(urlPosts);


        // RecyclerView Item Click Listener
        //Item onClick
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this,
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                objAllBean = arrayOfLatestnews.get(position);
                // An ad row (view type 4) carries no item id and opens nothing.
                if (objAllBean.getViewType() == 4) return;
                // The row's item_id, stored through setCatId, is sent as the "POSITION" extra. A
                // non-numeric id throws NumberFormatException here.
                int id = Integer.parseInt(objAllBean.getCatId());

                Intent i = new Intent(NewsPaper_page.this, DetailActivity.class);
                i.putExtra("POSITION", id);
                startActivity(i);

            }

            @Override
            public void onLongClick(View view, int position) {


            }
        }));

        // Must run before the next line because it assigns swipeRefreshLayout. The task started
        // above reaches onPostExecute only after onCreate returns, so the field is set by then
        // too.
        swipeToRefresh(view);


        swipeRefreshLayout.setRefreshing(true);

        detail_view = findViewById(R.id.mainlin);

        // A "themes" value of 0 gives a light grey background; any other value gives black.
        if (pref.getInt("themes", 0) == 0) {
            detail_view.setBackgroundColor(getResources().getColor(R.color.md_grey_200));


        } else {

            detail_view.setBackgroundColor(getResources().getColor(R.color.md_black_1000));

        }


        // The scroll listener calls onLoadMore with its own page count as the user nears the end
        // of the list.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // the first scroll load after a fresh list always asks for page 2
                if (!loadings) {
                    current_page = 2;
                }
                // Remembered so the retry bar can repeat this exact page. Setting loadings
                // switches onPostExecute into append mode. For example, the first scroll load
                // fetches urlPosts + "&page=2".
                cur_page = current_page;
                loadings = true;
                bottomLayout.setVisibility(View.VISIBLE);
                //JSON parse class call here
                new AsyncTaskNewsParseJson().execute(urlPosts + "&page=" + current_page);

                // Counts scroll loads. Once the count passes 5, the back key can open the rating
                // prompt in onKeyDown.
                Constant.APP_COUNT++;

            }
        });

        //Click Retry Again to load JSON ListView
        clickloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                //No Network JSON parse class call here
                new AsyncTaskNewsParseJson().execute(urlPosts + "&page=" + cur_page);

            }
        });


        //Click Reload to Reload JSON ListView
        ReloadHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Checks the network before trying again. With a connection it refetches page 1
                // with no page parameter. Without one it keeps the panel visible and shows a
                // toast.
                if (JsonUtils.isNetworkAvailable(NewsPaper_page.this)) {
                    ReloadHolder.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(true);
                    //No Network JSON parse class call here
                    new AsyncTaskNewsParseJson().execute(urlPosts);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toasty.error(NewsPaper_page.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
                    ReloadHolder.setVisibility(View.VISIBLE);
                }

            }
        });




        toolbarStatusBar();

        navigationBarStatusBar();


    }



    private void swipeToRefresh(View view) {
        swipeRefreshLayout = findViewById(R.id.swipe_container);
        // Places the spinner's path relative to recyclerViewPaddingTop. While that field is 0 on a
        // density-2.0 screen, start is -96 px and end is 32 px.
        int start = recyclerViewPaddingTop - convertToPx(48);
        int end = recyclerViewPaddingTop + convertToPx(16);
        swipeRefreshLayout.setProgressViewOffset(true, start, end);

        TypedValue typedValue = new TypedValue();
        TypedValue typedValue1 = new TypedValue();
        // The spinner alternates between the theme's colorPrimary and colorAccent.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        getTheme().resolveAttribute(R.attr.colorAccent, typedValue1, true);
        int color = typedValue.data;
        int color1 = typedValue1.data;
        swipeRefreshLayout.setColorSchemeColors(color, color1);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing loadings makes the result rebuild the adapter. The list is emptied and
                // the adapter notified before the fetch, so the RecyclerView never points at
                // removed rows.
                loadings = false;
                arrayOfLatestnews.clear();
                if (recyclerViewAdapter != null) recyclerViewAdapter.notifyDataSetChanged();
                new AsyncTaskNewsParseJson().execute(urlPosts);


            }
        });
    }

    public int convertToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15 dp at density
        // 1.5 gives 22.5 + 0.5 = 23 px.
        return (int) (dp * scale + 0.5f);


    }

    // toolbar hide and show (scroll manager) ---
    public void toolbarHideShow() {

        toolbar = findViewById(R.id.toolbar);


        // toolbar hide (scroll manager) ---
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManagerToolbar manager = new ScrollManagerToolbar(NewsPaper_page.this);
                manager.attach(recyclerView);
                manager.addView(toolbar, ScrollManagerToolbar.Direction.UP);
                manager.addView(statusBar, ScrollManagerToolbar.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });
        // toolbar hide (scroll manager) ---


    }

    // Recycler Touch Class
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report the tap on
                    // finger-up, which is what fires onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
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
            // Because of short-circuiting, the detector only sees events that land on a child
            // view. The click fires on the tap-up event.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returns false so the RecyclerView keeps scrolling and child views still receive
            // their touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    // Click Interface
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    /**
     * An AsyncTask runs only once, so every load creates a new instance. doInBackground always
     * returns null and passes its result through the activity's fields instead.
     */
    public class AsyncTaskNewsParseJson extends AsyncTask<String, String, String> {
        /** This page's rows; onPostExecute adds them to the shown list on the UI thread. */
        List<ItemLatest> rows = new ArrayList<ItemLatest>();

        @Override
        protected void onPreExecute() {


        }


        @Override
        protected String doInBackground(String... arg0) {

            urlPost = arg0[0];
            nodata = 0;

            try {

                // A null response counts as a failure, with nodata left at 0.
                jsonObjectDesignPosts = JsonParser.readJsonFromUrl(urlPost);

                if (jsonObjectDesignPosts == null) {
                    error = true;
                }

                else {

                    // Now we are getting length of posts ARRAY from server
                    postNumber = jsonObjectDesignPosts.getJSONArray("NewsApp").length();

                    jsonArrayDesignContent = jsonObjectDesignPosts.getJSONArray("NewsApp");

                    // item_count is read only from the first entry. If the array is empty,
                    // getJSONObject(0) throws JSONException and the catch marks the page as
                    // failed.
                    String item_count = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("item_count");

                    // With item_count "0", page 1 gives nodata 1 and any later page, say 3, gives
                    // nodata 2. No rows are built in either case.
                    if (item_count.equals("0") && cur_page == 1) {
                        nodata = 1;
                    } else if (item_count.equals("0") && cur_page > 1) {
                        nodata = 2;
                    } else {
                        // A short page still has its rows parsed. For example, 7 rows gives nodata
                        // 3 and all 7 are kept.
                        if (postNumber < 10) {
                            nodata = 3;
                        }

                        for (int i = 0; i < postNumber; i++) {

                            ItemLatest objItem = new ItemLatest();

                            objItem.setCatId(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_id"));

                            objItem.setNewsImage(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_img"));
                            objItem.setNewsDate(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_datetime"));

                            objItem.setCategory(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_category_id"));

                            objItem.setNewsPaper(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_news_id"));

                            String itemTitle = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_title");

                            // Titles arrive with HTML escapes, which EscapeString decodes before
                            // display.
                            objItem.setNewsHeading(new EscapeString().EscapehtmlString(itemTitle));

                            if (limages == 1) {
                                objItem.setViewType(1);
                            } else {
                                objItem.setViewType(2);
                            }

                            rows.add(objItem);

                            //Admob
                            item++;
                            // After each eighth news row an ad row (view type 4) follows and the
                            // counter restarts. If page 1 has 10 rows, the ad comes after row 8
                            // and the counter is left at 2. Page 2 then places its ad after its
                            // 6th row.
                            if (item == lines_beetween_ads) {
                                item = 0;
                                //admob
                                ItemLatest objItems1 = new ItemLatest();
                                objItems1.setViewType(4);
                                rows.add(objItems1);


                            }

                        }
                        // Only this branch clears error. The empty-page branches leave it as it
                        // was, which does not matter because onPostExecute tests nodata first.
                        error = false;
                    }
                }

            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                error = true;
                designTitle = new String[0];
                // Any IO or JSON failure makes the whole page count as failed. Rows already
                // parsed from this response are dropped.
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            // Codes 1 and 2 are handled the same way: the list is left untouched, every loading
            // view is hidden, and a "no data" toast shows. No adapter is built for an empty first
            // page.
            if (nodata == 1) {
                Toasty.error(NewsPaper_page.this, getResources().getString(R.string.nodata), Toast.LENGTH_SHORT, true).show();
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (nodata == 2) {
                Toasty.error(NewsPaper_page.this, getResources().getString(R.string.nodata), Toast.LENGTH_SHORT, true).show();
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {


                // After a failure the code still falls through to the adapter step below. On a
                // first load it sets an adapter over the current list, which may be empty.
                if (error) {
                    Toasty.error(NewsPaper_page.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
                    if (!loadings) {
                        //(First Time) if no networks exist
                        ReloadHolder.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        //(on Scroll) if no networks exist
                        clickloadmore.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    }

                    loaded = true;
                } else {
                    // Rows reach the shared list only here, on the UI thread, so the adapter never
                    // sees the list change mid-layout.
                    arrayOfLatestnews.addAll(rows);
                    ReloadHolder.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }


                // A first load or refresh gets a new adapter over the same list object.
                if (!loadings) {
                    recyclerViewAdapter = new LatestAdapter(NewsPaper_page.this, arrayOfLatestnews);
                    recyclerView.setAdapter(recyclerViewAdapter);
                    swipeRefreshLayout = findViewById(R.id.swipe_container);
                    swipeRefreshLayout.setRefreshing(false);

                } else {
                    // The "that's all" warning appears only for a short page during scroll loads.
                    // A short first page shows no warning.
                    if (nodata == 3) {
                        Toasty.warning(NewsPaper_page.this, getResources().getString(R.string.thatsall), Toast.LENGTH_SHORT, true).show();
                        ReloadHolder.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        clickloadmore.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                    }
                    // Refreshes the whole list so the appended rows and ad rows appear.
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                loaded = true;

            }
        }

    }

    /**
     * In portrait from API 19, the statusBar view gets colorPrimary. From API 21 both that view
     * and the window status bar take colorPrimaryDark. In landscape the view keeps colorPrimary
     * and only the window bar turns colorPrimaryDark.
     */
    public void navigationBarStatusBar() {

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;

                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 start below
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);


                getWindow().setStatusBarColor(color);

            }


        }

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;

                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 start below
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;

                getWindow().setStatusBarColor(color);

            }

        }

    }

    // toolbar and navigation overriding ---

    //Menu creation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Each known item opens its own activity and consumes the event. Any other id goes to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                //Settings
                startActivity(new Intent(this, Settings.class));

                return true;
            case R.id.action_info:
                //info
                startActivity(new Intent(this, info.class));
                return true;
            case R.id.action_feedback:
                //Feedback
                startActivity(new Intent(this, Suggestions.class));
                return true;
            case R.id.action_search:
                //Search
                startActivity(new Intent(this, Search.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The title comes from Constant.CATEGORY_TITLE, which is set before this screen opens.
        getSupportActionBar().setTitle(Constant.CATEGORY_TITLE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar arrow calls onBackPressed directly, bypassing onKeyDown, so only the
        // hardware back key can trigger the rating prompt.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // back arrow pressed
                onBackPressed();

            }
        });
    } // toolbarStatusBar: method end

    // rateme -----------

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Opens the rating prompt when back is pressed, more than five scroll loads have happened,
        // and "appreview" is still 0. Returning true consumes the key, so the activity stays open
        // behind the dialog. Any nonzero "appreview" falls through to normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && Constant.APP_COUNT > 5) {
            final SharedPreferences myPrefs = getSharedPreferences(
                    "myPrefs", MODE_PRIVATE);

            int reviewstate = myPrefs.getInt("appreview", 0);

            if (reviewstate == 0) {

                // Resetting the counter means another six scroll loads are needed before the
                // prompt can show again if it is dismissed without saving a choice.
                Constant.APP_COUNT = 0;

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);


                String TitleRateUs = getString(R.string.rateapp_title);
                String MessageRateUs = getString(R.string.rateapp_content);
                alertDialog.setTitle(TitleRateUs);
                alertDialog.setMessage(MessageRateUs);
                // The dialog cannot be dismissed without choosing one of its buttons.
                alertDialog.setCancelable(false);
                alertDialog.setNeutralButton(getString(R.string.ta_yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewsPaper_page.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                String Thanks = getString(R.string.ta_thanks);
                                String Content_Thanks = getString(R.string.rateapp_content1);
                                alertDialog.setTitle(Thanks);
                                alertDialog.setMessage(Content_Thanks);
                                alertDialog.setNeutralButton(getString(R.string.ta_yes1),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // 1 marks the user as having agreed to rate. commit
                                                // writes it synchronously before the store opens.
                                                SharedPreferences.Editor editor = myPrefs.edit();
                                                editor.putInt("appreview", 1);
                                                editor.commit();


                                                String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
                                                String url2 = "market://details?id=" + getPackageName();


                                                // The market URI opens an installed store app. When
                                                // nothing handles it, ActivityNotFoundException
                                                // triggers the web link instead.
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                                }
                                            }

                                        });
                                alertDialog.setPositiveButton(getString(R.string.ta_no1),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                // 2 records that the user declined to rate after
                                                // first agreeing. Any nonzero value stops future
                                                // prompts.
                                                SharedPreferences.Editor editor = myPrefs.edit();
                                                editor.putInt("appreview", 2);
                                                editor.commit();

                                            }

                                        });

                                alertDialog.show();
                            }

                        });

                alertDialog.setPositiveButton(getString(R.string.ta_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewsPaper_page.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                String Content_Feed = getString(R.string.rateapp_content2);
                                alertDialog.setMessage(Content_Feed);
                                alertDialog.setNeutralButton(getString(R.string.ta_yes1),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                // Opening feedback saves no flag, so "appreview"
                                                // stays 0 and the prompt can return later.
                                                Intent myIntent = new Intent(getApplicationContext(), Suggestions.class);
                                                startActivity(myIntent);

                                            }

                                        });


                                alertDialog.setPositiveButton(getString(R.string.ta_no1),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                                // Declining feedback also stores 1, which stops
                                                // future prompts.
                                                SharedPreferences.Editor editor = myPrefs.edit();
                                                editor.putInt("appreview", 1);
                                                editor.commit();


                                            }

                                        });

                                alertDialog.show();
                            }

                        });

                alertDialog.show();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);

            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {

        super.onResume();

        // Reports a screen view named after the paper for ids 10–15, 17–23 and 26–29. Other ids,
        // such as 16 or 24, report the generic page name.
        if (Constant.CATEGORY_IDD == 10) {
            MyApplication.getInstance().trackScreenView("Maalai Malar");
        } else if (Constant.CATEGORY_IDD == 11) {
            MyApplication.getInstance().trackScreenView("DinaMalar");
        } else if (Constant.CATEGORY_IDD == 12) {
            MyApplication.getInstance().trackScreenView("Dinakaran");
        } else if (Constant.CATEGORY_IDD == 13) {
            MyApplication.getInstance().trackScreenView("Dinathanthi");
        } else if (Constant.CATEGORY_IDD == 14) {
            MyApplication.getInstance().trackScreenView("puthiyathalaimurai");
        } else if (Constant.CATEGORY_IDD == 15) {
            MyApplication.getInstance().trackScreenView("DinaMani");
        } else if (Constant.CATEGORY_IDD == 17) {
            MyApplication.getInstance().trackScreenView("Tamil Murasu");
        } else if (Constant.CATEGORY_IDD == 18) {

            MyApplication.getInstance().trackScreenView("Cineulagam");

        } else if (Constant.CATEGORY_IDD == 19) {

            MyApplication.getInstance().trackScreenView("DinaBhoomi");

        } else if (Constant.CATEGORY_IDD == 20) {

            MyApplication.getInstance().trackScreenView("Vikatan");

        } else if (Constant.CATEGORY_IDD == 21) {

            MyApplication.getInstance().trackScreenView("Nakheeren");

        } else if (Constant.CATEGORY_IDD == 22) {

            MyApplication.getInstance().trackScreenView("Alaikal");

        } else if (Constant.CATEGORY_IDD == 23) {

            MyApplication.getInstance().trackScreenView("Webthunia");

        } else if (Constant.CATEGORY_IDD == 26) {

            MyApplication.getInstance().trackScreenView("The Hindu");

        } else if (Constant.CATEGORY_IDD == 27) {

            MyApplication.getInstance().trackScreenView("BBC");

        } else if (Constant.CATEGORY_IDD == 28) {

            MyApplication.getInstance().trackScreenView("New 7 Tamil");

        } else if (Constant.CATEGORY_IDD == 29) {

            MyApplication.getInstance().trackScreenView("Tamil Star");

        } else {
            MyApplication.getInstance().trackScreenView("Newspaper Page");

        }
    }


}

/*
 * Shows a scrolling feed of latest news fetched as JSON. The first page loads when the view is
 * created, and further pages are appended as the user scrolls. onCreateView reads theme and image
 * preferences, builds both request URLs from a stored base address, wires the click, scroll,
 * load-more, reload and swipe-refresh handlers, and starts AsyncTaskNewsParseJson, while
 * AsyncTaskMoreNewsParseJson fetches later pages. Each task parses rows off the UI thread into its
 * own list, and onPostExecute adds that list to arrayOfLatestnews, with ad rows placed by a shared
 * counter. The shared fields error, jsonObjectDesignPosts, cur_page and loadings decide which of
 * the reload panel, load-more button and spinners are shown.
 */
package excel.tamil.newspapers.Tabs.TabsViews;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;

import es.dmoral.toasty.Toasty;

import excel.example.item.ItemLatest;
import excel.tamil.newspapers.DetailActivity;
import excel.tamil.newspapers.EndlessRecyclerOnScrollListener;
import excel.tamil.newspapers.R;
import excel.tamil.newspapers.RecyclerView.RecyclerViewAdapters.LatestAdapter;
import excel.tamil.newspapers.RecyclerView.RecyclerViewClasses.Design;
import excel.tamil.newspapers.RecyclerView.RecyclerViewUtils.ItemClickSupport;
import excel.tamil.newspapers.Search_Results;
import excel.tamil.newspapers.Utils.Constant;
import excel.tamil.newspapers.Utils.EscapeString;
import excel.tamil.newspapers.Utils.JsonParser;
import excel.tamil.newspapers.Utils.ScrollManagerToolbarTabs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each onCreateView call resets the page number, push flag and row list and starts a fresh
 * first-page download, so a recreated view starts again at page 1.
 */
public class Latestnews extends Fragment {

    /**
     * Rows in display order: an optional push row at index 0, then news rows and ad rows. The
     * click handler reads rows from this list by adapter position.
     */
    List<ItemLatest> arrayOfLatestnews;

    /**
     * Row count of the last parsed NewsApp array. The initial 99 is replaced by every successful
     * parse before the loops read it.
     */
    int postNumber = 99;
    /**
     * Outcome code of AsyncTaskMoreNewsParseJson: 0 normal, 1 empty first page, 2 empty later
     * page, 3 short page of fewer than 10 rows.
     */
    int nodata = 0;
    private ItemLatest objAllBean;
    /**
     * Failure flag written by whichever task last ran doInBackground and read in that task's
     * onPostExecute. Both tasks share it.
     */
    Boolean error = false;
    /**
     * Root view, kept so onPostExecute can find the refresh layout again.
     */
    View view;
    Toolbar toolbar;
    TypedValue typedValueToolbarHeight = new TypedValue();
    /**
     * Page asked for by the latest load. It is 1 after a fresh load or refresh, and the load-more
     * button retries this page after a failure.
     */
    int cur_page=1;
    /**
     * Set to 1 once a push row has been placed at index 0, so the click handler treats position 0
     * as that row.
     */
    public int havepush;
    /**
     * ReloadHolder is the retry panel shown when the first page fails, bottomLayout is the loader
     * shown while a further page loads, and clickloadmore is the retry button shown when such a
     * load fails.
     */
    private RelativeLayout ReloadHolder, bottomLayout, clickloadmore;
    JSONObject jsonObjectDesignPosts;
    String ser_version;
    int ser_versions, appversion = 0;
    /**
     * False until the first scroll-triggered load. While it is false, onLoadMore asks for page 2
     * and a failed further page shows the reload panel instead of the load-more button. Refresh
     * and reload set it back to false.
     */
    private boolean loadings = false;
    private boolean loaded = false;
    /**
     * An ad row follows every lines_beetween_ads counted news rows. item keeps its count across
     * pages and both tasks. For example, with 8 and a first page of 10 rows, the ad falls after
     * row 8, and the next page's first ad falls after its 6th row.
     */
    private Integer lines_beetween_ads = 8, item = 0;
    String[] designTitle, designContent, designImage, designImageFull, designExcerpt;
    RecyclerView.Adapter recyclerViewAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    int recyclerViewPaddingTop, themes;
    /**
     * Image preference read from "loadimage". A value of 1 gives news rows view type 1, and any
     * other value gives type 2.
     */
    public int limages;
    ArrayList<Design> designs;
    String urlPost, urlPosts;
    SharedPreferences sharedPreferences;

    /**
     * Inflates the tab, applies preferences and wires all handlers before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_design, container, false);
        // The "myPrefs" store supplies the theme, the image mode and the base URL used below.
        sharedPreferences = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        themes = sharedPreferences.getInt("themes", 0);
        limages = sharedPreferences.getInt("loadimage", 1);


        // Theme 0 gives a light grey background, and every other value gives black.
        if (themes == 0){
            view.setBackgroundColor(getResources().getColor(R.color.md_grey_200));
        }else {
            view.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
        }


        ReloadHolder = view.findViewById(R.id.ReloadHolder);
        bottomLayout = view.findViewById(R.id.loadItemsLayout_recyclerView);
        clickloadmore = view.findViewById(R.id.clickloadmore);
        recyclerView = view.findViewById(R.id.recyclerViewDesign);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        cur_page=1;
        // Both request URLs add a fixed query to the base address stored under main_url, falling
        // back to a built-in default when nothing is stored.
        urlPost = sharedPreferences.getString("main_url", "https://newsfeed.example/app/")+"and-api-v3.php?latest_news=10";
        toolbar = getActivity().findViewById(R.id.toolbar);
        havepush = 0;
        arrayOfLatestnews = new ArrayList<ItemLatest>();
        // The task starts before the refresh layout field is set further down. This works because
        // onPostExecute runs later on the UI thread, after onCreateView has returned.
        AsyncTaskNewsParseJson asyncTaskNewsParseJson = new AsyncTaskNewsParseJson();
        asyncTaskNewsParseJson.execute(urlPost);

        swipeToRefresh(view);
        // Init AdMob
        MobileAds.initialize(getActivity().getApplicationContext(), getString(R.string.admob_app_id));

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        // The spinner is turned on for the request already under way, and onPostExecute turns it
        // off.
        swipeRefreshLayout.setRefreshing(true);


        // If the lookup fails, appversion stays 0, so any server version above 0 raises the update
        // prompt.
        try {
            appversion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                objAllBean = arrayOfLatestnews.get(position);
                // An ad row (view type 4) carries no item id and opens nothing.
                if (objAllBean.getViewType() == 4) return;
                // Position 0 is the push row only when havepush is 1. Its catId holds
                // push_item_id, where "0" asks for a keyword search rather than one item.
                if (position == 0 && havepush == 1) {
                    if (objAllBean.getCatId().equals("0")) {
                        // The push row keeps its keywords in the date field, and they reach
                        // Search_Results through the static Constant.CATEGORY_TITLE rather than
                        // through the intent.
                        Constant.CATEGORY_TITLE = objAllBean.getNewsDate();
                        Intent go = new Intent(getActivity(), Search_Results.class);
                        startActivity(go);
                    } else {
                        String txtPosition = objAllBean.getCatId();
                        int position_1 = Integer.parseInt(txtPosition);
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("POSITION", position_1);
                        startActivity(intent);
                    }
                } else {
                    String txtPosition = objAllBean.getCatId();
                    // catId must hold a decimal integer, because Integer.parseInt throws
                    // NumberFormatException otherwise. The number goes to DetailActivity as the
                    // POSITION extra.
                    int position_1 = Integer.parseInt(txtPosition);

                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("POSITION", position_1);
                    startActivity(intent);
                }
            }
        });


        urlPosts = sharedPreferences.getString("main_url", "https://newsfeed.example/app/")+"and-api-v3.php?latest_news_more";
        // The scroll listener supplies current_page. loadings is set before the task starts, so a
        // failure shows the load-more button, and Constant.APP_COUNT counts every scroll-triggered
        // request.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                int page_no = current_page;
                if (!loadings) {
                    // The first scroll-triggered load asks for page 2 whatever the listener
                    // passes. For example, a value of 3 on that first call still becomes 2, and
                    // later calls use the listener's value.
                    page_no = 2;
                }
                cur_page = page_no;
                // Begin loading Older items
                loadings = true;
                bottomLayout.setVisibility(View.VISIBLE);
                new AsyncTaskMoreNewsParseJson().execute(urlPosts+"&page=" + page_no);
                Constant.APP_COUNT++;
            }
        });
        // Set Click Listener to Load More Button
        clickloadmore.setOnClickListener(new View.OnClickListener() {
            // Retries cur_page, the page whose load failed, after swapping the button for the
            // bottom loader.
            @Override
            public void onClick(View view) {
                // Hide Load More Button
                clickloadmore.setVisibility(View.GONE);
                // Show bottom loader
                bottomLayout.setVisibility(View.VISIBLE);
                // Load More Older items
                new AsyncTaskMoreNewsParseJson().execute(urlPosts+"&page=" + cur_page);
            }
        });

        // Hides the panel, resets paging to page 1 with loadings false, and requests the first
        // page again.
        ReloadHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(true);
                cur_page = 1;
                loadings = false;
                new AsyncTaskNewsParseJson().execute(urlPost);
            }
        });

        return view;
    }

    /**
     * Sets up pull-to-refresh. The spinner travels from 48dp above to 16dp below
     * recyclerViewPaddingTop, so at density 2 it runs from padding minus 96 to padding plus 32
     * pixels, in the theme's primary and accent colours.
     */
    private void swipeToRefresh(View view) {


        swipeRefreshLayout = view.findViewById(R.id.swipe_container);

        int end = recyclerViewPaddingTop + convertToPx(16);
        int start = recyclerViewPaddingTop - convertToPx(48);

        swipeRefreshLayout.setProgressViewOffset(true, start, end);

        TypedValue typedValuePrimary = new TypedValue();
        TypedValue typedValueAccent = new TypedValue();

        getActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValuePrimary, true);
        getActivity().getTheme().resolveAttribute(R.attr.colorAccent, typedValueAccent, true);

        int colorPrimary = typedValuePrimary.data;
        int colorAccent = typedValueAccent.data;

        swipeRefreshLayout.setColorSchemeColors(colorPrimary, colorAccent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // Clear all contents
                arrayOfLatestnews.clear();
                // The list is emptied and the adapter notified before the new request, so old rows
                // vanish at once. The null check covers a refresh that comes before any successful
                // first page.
                if (recyclerViewAdapter != null) recyclerViewAdapter.notifyDataSetChanged();

                swipeRefreshLayout.setRefreshing(true);
                cur_page = 1;
                loadings = false;
                new AsyncTaskNewsParseJson().execute(urlPost);
            }
        });
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
     * example, 3dp at density 1.5 is 4.5, which becomes 5 rather than 4.
     */
    public int convertToPx(int dp) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Posting delays the setup to a later UI-thread turn, so toolbar.getHeight reads the measured
     * height used as the helper's initial offset.
     */
    public void toolbarHideShow() {

        toolbar = getActivity ().findViewById(R.id.toolbar);
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManagerToolbarTabs helper = new ScrollManagerToolbarTabs(getActivity());
                helper.attach(recyclerView);
                helper.addView(toolbar, ScrollManagerToolbarTabs.Direction.UP);
                helper.setInitialOffset(toolbar.getHeight());
            }
        });
    }



    /**
     * Fetches the first page. doInBackground fills rows and the error flag off the UI thread, and
     * onPostExecute shows the result on it.
     */
    public class AsyncTaskNewsParseJson extends AsyncTask<String, String, String> {
        /** This page's rows; onPostExecute adds them to the shown list on the UI thread. */
        List<ItemLatest> rows = new ArrayList<ItemLatest>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // url to make request
                String url = arg0[0];
                // making HTTP request
                jsonObjectDesignPosts = JsonParser.readJsonFromUrl(url);
                // A null response counts as a failure, the same as an I/O or JSON exception.
                if (jsonObjectDesignPosts == null) {
                    error = true;
                } else {

                    // looping through All posts

                    postNumber = jsonObjectDesignPosts.getJSONArray("NewsApp").length();

                    // An empty NewsApp array is treated as an error, so the reload panel appears.
                    if (postNumber > 0) {

                        ItemLatest objItem = new ItemLatest();
                        // Only element 0 is checked for push fields. When its push_status is "1",
                        // a view type 3 row goes before the news rows, which moves every news row
                        // down one position.
                        if (jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("push_status").equals("1")) {
                            String push_title = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("push_title");
                            String push_message = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("push_message");
                            String push_keywords = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("push_keywords");
                            String push_image = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("push_image");
                            String push_item_id = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("push_item_id");

                            objItem.setNewsImage(push_image);
                            // The keywords go in the date field and push_item_id in catId, which
                            // is where the click handler reads them back.
                            objItem.setNewsDate(push_keywords);
                            objItem.setNewsHeading(push_message);
                            objItem.setCatId(push_item_id);
                            objItem.setViewType(3);
                            rows.add(objItem);
                            havepush = 1;
                        }

                        // Every element, element 0 included, also yields a news row. getString
                        // throws JSONException for any missing key, and that fails the whole page.
                        for (int i = 0; i < postNumber; i++) {

                            // creating new object
                            objItem = new ItemLatest();
                            objItem.setCatId(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_id"));
                            objItem.setNewsImage(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_img"));
                            objItem.setNewsDate(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_datetime"));
                            objItem.setNewsPaper(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_news_id"));
                            objItem.setCategory(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_category_id"));
                            // android_ver is read from every row, so onPostExecute compares the
                            // value from the last row.
                            ser_version = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("android_ver");

                            String itemTitle = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_title");


                            objItem.setNewsHeading(new EscapeString().EscapehtmlString(itemTitle));
                            if (limages==1){
                                objItem.setViewType(1);
                            }
                            else {
                                objItem.setViewType(2);
                            }

                            // adding news item to the list
                            rows.add(objItem);

                            // Only news rows advance the counter. The push row and ad rows do not.
                            item = item + 1;
                            if (item == lines_beetween_ads) {
                                item = 0;

                                // Initiate an object
                                ItemLatest objAds = new ItemLatest();
                                objAds.setViewType(4);
                                // Add an ad entry to the list
                                rows.add(objAds);
                            }


                        }

                        error = false;

                    } else {
                        error = true;
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                designTitle = new String[]{};
                error = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing is shown once the tab has left its screen.
            if (getActivity() == null) return;
            // On error this page's rows are dropped, and the reload panel is shown even when
            // earlier rows remain in the list.
            if (!error) arrayOfLatestnews.addAll(rows);
            // show reload option if no network
            if (error || arrayOfLatestnews == null || arrayOfLatestnews.size() == 0) {
                Toasty.error(getActivity(), "No Network!", Toast.LENGTH_LONG, true).show();
                ReloadHolder.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            } else {

                    // AsyncTaskMoreNewsParseJson later calls notifyDataSetChanged on this adapter,
                    // so a successful first page has to come before any page that the further-page
                    // task completes.
                    recyclerViewAdapter = new LatestAdapter(getActivity(), arrayOfLatestnews);
                    recyclerView.setAdapter(recyclerViewAdapter);


                swipeRefreshLayout = view.findViewById(R.id.swipe_container);
                swipeRefreshLayout.setRefreshing(false);

                // android_ver must be a decimal integer for Integer.parseInt. A value above the
                // installed versionCode raises the prompt.
                if (ser_version != null) {
                    ser_versions = Integer.parseInt(ser_version);

                    if (ser_versions > appversion) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setTitle("New Update available on the Store");
                        builder.setIcon(R.drawable.app_icon);
                        builder.setMessage("Do you want to install it now?");
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            // The market scheme opens the store app. When no app
                                            // handles it, ActivityNotFoundException falls back to
                                            // the store's web listing.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=excel.tamil.newspapers")));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=excel.tamil.newspapers")));
                                        }

                                    }
                                });
                        // Declining only closes the dialog, and the prompt returns after the next
                        // successful first-page load.
                        builder.setNegativeButton("NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                        builder.show();
                    }
                }
            }
        }
    }


    /**
     * Fetches one further page and appends its rows. nodata tells onPostExecute which end-of-data
     * message to show.
     */
    public class AsyncTaskMoreNewsParseJson extends AsyncTask<String, String, String> {
        /** This page's rows; onPostExecute adds them to the shown list on the UI thread. */
        List<ItemLatest> rows = new ArrayList<ItemLatest>();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // url to make request
                String url = arg0[0];
                // nodata is reset on the worker thread before each request.
                nodata = 0;
                // making HTTP request
                jsonObjectDesignPosts = JsonParser.readJsonFromUrl(url);


                if (jsonObjectDesignPosts == null) {
                    error = true;
                } else {

                    // looping through All posts

                    postNumber = jsonObjectDesignPosts.getJSONArray("NewsApp").length();

                    // item_count is read from element 0. An empty NewsApp array makes
                    // getJSONObject(0) throw, so the catch block marks the page as an error.
                    String item_count = jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(0).getString("item_count");
                    // An item_count of "0" gives nodata 1 on page 1 and nodata 2 on later pages,
                    // and neither path builds any rows.
                    if (item_count.equals("0") && cur_page == 1) {
                        nodata = 1;
                    } else if (item_count.equals("0") && cur_page > 1) {
                        nodata = 2;
                    } else {
                        // A page of fewer than 10 rows is taken as the last one. For example, 7
                        // rows gives nodata 3, the rows are still added, and a "No more News!"
                        // warning follows.
                        if (postNumber < 10) {
                            nodata = 3;
                        }

                        for (int i = 0; i < postNumber; i++) {

                            // creating new object
                            ItemLatest objItem = new ItemLatest();

                            objItem.setCatId(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_id"));
                            objItem.setNewsImage(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_img"));
                            objItem.setNewsDate(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_datetime"));
                            objItem.setCategory(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_category_id"));
                            objItem.setNewsPaper(jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_news_id"));
                            String itemTitle =  jsonObjectDesignPosts.getJSONArray("NewsApp").getJSONObject(i).getString("item_title");

                            objItem.setNewsHeading(new EscapeString().EscapehtmlString(itemTitle));

                            if (limages==1){
                                objItem.setViewType(1);
                            }
                            else {
                                objItem.setViewType(2);
                            }


                            // adding news item to the list
                            if (!arrayOfLatestnews.contains(objItem)) {
                                rows.add(objItem);
                            }

                            item = item + 1;
                            if (item == lines_beetween_ads) {
                                item = 0;

                                // Initiate an object
                                ItemLatest objAds = new ItemLatest();
                                objAds.setViewType(4);
                                // Add an ad entry to the list
                                rows.add(objAds);
                            }


                        }

                        error = false;
                    }

                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                designTitle = new String[]{};
                error = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A task that finishes after the tab has left its screen changes nothing.
            if (getActivity() == null) return;

            // Codes 1 and 2 hide every loader and the load-more button and show the same toast,
            // and no rows are added.
            if (nodata == 1) {
                Toasty.error(getActivity(), "No News!", Toast.LENGTH_SHORT, true).show();
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (nodata == 2) {
                Toasty.error(getActivity(), "No News!", Toast.LENGTH_SHORT, true).show();
                ReloadHolder.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                clickloadmore.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);

            } else {
                // show reload or load-more option if no network
                if (error) {
                    Toasty.error(getActivity(), "No Network!", Toast.LENGTH_SHORT, true).show();
                    if (!loadings) {
                        ReloadHolder.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        clickloadmore.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    }

                    loaded = true;
                } else {
                    // Rows are added only here, on the UI thread, after the error check.
                    arrayOfLatestnews.addAll(rows);
                    ReloadHolder.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }

                // Code 3 runs after the success branch above, so the short page's rows are already
                // in the list when the warning appears.
                if (nodata == 3) {
                    Toasty.warning(getActivity(), "No more News!", Toast.LENGTH_SHORT, true).show();
                    ReloadHolder.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    clickloadmore.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }

                // Reached on every outcome except codes 1 and 2, and it relies on the adapter
                // built by the first-page task.
                recyclerViewAdapter.notifyDataSetChanged();
                loaded = true;}
        }
    }


}

/*
 * Builds a fixed grid of ten news categories and sends the tapped one to the next screen. The view
 * is inflated and given a light or dark background from a stored theme value. Each category is
 * created in code as an ItemAllNews and added to arrayOfAllnews, which AllNewsListAdapter then
 * shows in the grid. Tapping a tile reads the item at the same position: id 13 opens a dated image
 * in FullImageActivity, and any other id is stored in Constant before Categories_page starts.
 */
package excel.tamil.newspapers.Tabs.TabsViews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import excel.example.item.AllNewsListAdapter;
import excel.example.item.ItemAllNews;
import excel.tamil.newspapers.Categories_page;
import excel.tamil.newspapers.FullImageActivity;
import excel.tamil.newspapers.R;
import excel.tamil.newspapers.Utils.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class newscategories extends Fragment {

    SharedPreferences sharedPreferences;


    /**
     * The single source of the grid's items; list order is display order, and the click handler
     * looks items up in it by grid position.
     */
    List<ItemAllNews> arrayOfAllnews;

    /**
     * Parallel arrays, rebuilt from the matching lists below so that index i of each holds item
     * i's id, name and image name.
     */
    String[] allArrayCatname;
    String[] allArrayCatid;
    String[] allArrayCatImageurl;


    ArrayList<String> allListCatName;
    ArrayList<String> allListCatid;
    ArrayList<String> allListCatImageUrl;

    private ItemAllNews objAllBean;
    AllNewsListAdapter objAdapter;

    GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_design, container, false);

        // The "themes" key is read from the private "myPrefs" file; when the key is missing the
        // default 0 picks the light background.
        sharedPreferences = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        int idThemes = sharedPreferences.getInt("themes", 0);

        // Only the value 0 gives the grey background; every other stored value gives black.
        if (idThemes == 0) {
            // Set the background color of a layout based on the color resource.
            rootView.setBackgroundColor(getResources().getColor(R.color.md_grey_200));
        } else {
            // Set the background color of a layout based on the color resource.
            rootView.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
        }


        gridView = rootView.findViewById(R.id.category_gridview);
        arrayOfAllnews = new ArrayList<ItemAllNews>();
        setHasOptionsMenu(true);

        // array to store news' cat id,name and imageurls
        allListCatid = new ArrayList<>();
        allListCatImageUrl = new ArrayList<>();
        allListCatName = new ArrayList<>();

        // Zero-length seed arrays; toArray in the loop below replaces them with arrays of the
        // right size.
        allArrayCatid = new String[allListCatid.size()];
        allArrayCatname = new String[allListCatName.size()];
        allArrayCatImageurl = new String[allListCatImageUrl.size()];


        gridView.setOnItemClickListener( 
 new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes arrayOfAllnews directly, which holds because the adapter is
                // built on this same list in this order.
                objAllBean = arrayOfAllnews.get(position);
                int cat_id = objAllBean.getCategoryId();
                // Id 13 is the calendar tile added last below; it shows an image instead of
                // opening a category page.
                if (cat_id == 13) {
                    // The image name comes from today's date in the getCurrentTimeFormat pattern,
                    // so a new file is requested each day.
                    String galleryURL = "http://calendar.example/cal/" + getCurrentTimeFormat() + ".jpg";
                    Intent previewIntent = new Intent(getActivity(), FullImageActivity.class);
                    previewIntent.putExtra("POSITION", galleryURL);
                    startActivity(previewIntent);
                } else {
                    // The Intent carries no extras, so these static fields are the only data this
                    // branch hands on, and they must be set before startActivity.
                    Constant.CATEGORY_IDD = objAllBean.getCategoryId();
                    Log.e("cat_id", cat_id + "");
                    Constant.CATEGORY_TITLE = objAllBean.getCategoryName();
                    Intent objINT = new Intent(getActivity(), Categories_page.class);
                    startActivity(objINT);
                }
            }
        });

        // Latest News
        ItemAllNews objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.latest));
        // Ids are not contiguous (5, 11 and 12 are skipped), so a tile's id can't be worked out
        // from its position.
        objAllBeanTemp.setCategoryId(1);
        objAllBeanTemp.setCategoryImageurl("latest.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // India News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.india));
        objAllBeanTemp.setCategoryId(2);
        objAllBeanTemp.setCategoryImageurl("india.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // World News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.world));
        objAllBeanTemp.setCategoryId(3);
        objAllBeanTemp.setCategoryImageurl("world.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // Tamil Nadu News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.tamilnadu));
        objAllBeanTemp.setCategoryId(4);
        objAllBeanTemp.setCategoryImageurl("tamilnadu.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // Sports News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.sports));
        objAllBeanTemp.setCategoryId(6);
        objAllBeanTemp.setCategoryImageurl("sports.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // Cinema News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.cinema));
        objAllBeanTemp.setCategoryId(7);
        objAllBeanTemp.setCategoryImageurl("cinema.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // Business News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.business));
        objAllBeanTemp.setCategoryId(8);
        objAllBeanTemp.setCategoryImageurl("business.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // Politics News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.politics));
        objAllBeanTemp.setCategoryId(9);
        objAllBeanTemp.setCategoryImageurl("politics.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // Top News
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.topnews));
        objAllBeanTemp.setCategoryId(10);
        objAllBeanTemp.setCategoryImageurl("topnews.jpg");
        arrayOfAllnews.add(objAllBeanTemp);

        // calendar
        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName(getResources().getString(R.string.today));
        // This id must stay 13 to match the check in the click handler; with another value the
        // tile would open Categories_page.
        objAllBeanTemp.setCategoryId(13);
        objAllBeanTemp.setCategoryImageurl("today.jpg");
        arrayOfAllnews.add(objAllBeanTemp);


        // Copies each item's id (as text), name and image name into the three lists, keeping them
        // index-aligned with arrayOfAllnews.
        for (int i = 0; i < arrayOfAllnews.size(); i++) {
            objAllBean = arrayOfAllnews.get(i);

            allListCatid.add(String.valueOf(objAllBean.getCategoryId()));
            // Each call finds the passed array one slot too short and allocates a new one, so
            // after ten items every array has length 10.
            allArrayCatid = allListCatid.toArray(allArrayCatid);

            allListCatName.add(objAllBean.getCategoryName());
            allArrayCatname = allListCatName.toArray(allArrayCatname);

            allListCatImageUrl.add(objAllBean.getCategoryImageurl());
            allArrayCatImageurl = allListCatImageUrl.toArray(allArrayCatImageurl);

        }

        // Runs after the list is filled, so the grid shows all ten tiles at once.
        setAdapterToListview();

        return rootView;
    }


    private String getCurrentTimeFormat() {
        // The pattern gives the four-digit year, a slash, then day and month as two digits each,
        // which becomes a year folder and a file name in the URL; it uses the device's default
        // time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/ddMM");
        //get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());
    }


    /**
     * Wraps the live arrayOfAllnews list, so the adapter and the click handler read the same items
     * by position.
     */
    public void setAdapterToListview() {
        objAdapter = new AllNewsListAdapter(getActivity(), R.layout.allnews_lsv_item,
                arrayOfAllnews);
        gridView.setAdapter(objAdapter);
    }


}

/*
 * Builds a fixed list of eighteen Tamil newspapers and opens NewsPaper_page for the one the user
 * taps. The view is inflated and its background is set from the stored theme value, as in the
 * categories grid. Each paper is an ItemAllNews with only a name and a numeric id; the items go
 * into arrayOfAllnews, which AllNewsListPaperAdapter shows in the ListView. A tap copies that
 * item's id and name into static fields in Constant and then starts the paper's page, which gets
 * no data through the Intent.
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
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import excel.example.item.AllNewsListPaperAdapter;
import excel.example.item.ItemAllNews;
import excel.tamil.newspapers.NewsPaper_page;
import excel.tamil.newspapers.R;
import excel.tamil.newspapers.Utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class newspapers extends Fragment {

    /**
     * Never read or written by the code shown.
     */
    int textlength = 0;
    SharedPreferences sharedPreferences;

    /**
     * List order is display order; the click handler indexes it by list position, so adding items
     * in a different order changes which paper each row opens.
     */
    List<ItemAllNews> arrayOfAllnews;

    /**
     * Index-aligned copies of each item's id, name and image name, filled by the loop after the
     * items are added.
     */
    String[] allArrayCatname;
    String[] allArrayCatid;
    String[] allArrayCatImageurl;


    ArrayList<String> allListCatName;
    ArrayList<String> allListCatid;
    ArrayList<String> allListCatImageUrl;

    private ItemAllNews objAllBean;
    AllNewsListPaperAdapter objAdapter;

    ListView lsv_allnews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_allnews1, container, false);

        lsv_allnews = rootView.findViewById(R.id.lsv_allnews);
        arrayOfAllnews = new ArrayList<ItemAllNews>();
        setHasOptionsMenu(true);


        // A missing "themes" key reads as 0 and gives the light background.
        sharedPreferences = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        int idThemes = sharedPreferences.getInt("themes", 0);

        if (idThemes == 0) {
            // Set the background color of a layout based on the color resource.
            rootView.setBackgroundColor(getResources().getColor(R.color.md_grey_200));
        } else {
            // Set the background color of a layout based on the color resource.
            rootView.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
        }

        // array to store news' cat id,name and imageurls
        allListCatid = new ArrayList<>();
        allListCatImageUrl = new ArrayList<>();
        allListCatName = new ArrayList<>();

        // Zero-length seeds; each toArray call in the loop allocates a larger array.
        allArrayCatid = new String[allListCatid.size()];
        allArrayCatname = new String[allListCatName.size()];
        allArrayCatImageurl = new String[allListCatImageUrl.size()];


        lsv_allnews.setOnItemClickListener(
 new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position maps into arrayOfAllnews, which is the same list given to the
                // adapter.
                objAllBean = arrayOfAllnews.get(position);
                int cat_id = objAllBean.getCategoryId();
                // No id is special here, unlike id 13 in the categories grid; every row takes this
                // path.
                Constant.CATEGORY_IDD = objAllBean.getCategoryId();
                Log.e("cat_id", cat_id + "");
                Constant.CATEGORY_TITLE = objAllBean.getCategoryName();
                // The Intent carries no extras, so the page has to rely on the two static fields
                // just set.
                Intent objINT = new Intent(getActivity(), NewsPaper_page.class);
                startActivity(objINT);
            }
        });

        // Papers set only a name and id; no image name is set, so the image list below receives
        // whatever ItemAllNews returns by default.
        ItemAllNews objAllBeanTemp = new ItemAllNews();
        // Some titles end with a trailing space, and that space becomes part of the stored name
        // and the title passed on.
        objAllBeanTemp.setCategoryName("மாலைமலர்");
        // Ids are not in list order (15 and 17 come before 14), so a row's id can't be inferred
        // from its position.
        objAllBeanTemp.setCategoryId(10);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தினமலர் ");
        objAllBeanTemp.setCategoryId(11);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தினகரன்");
        objAllBeanTemp.setCategoryId(12);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தினத்தந்தி");
        objAllBeanTemp.setCategoryId(13);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தினமணி");
        objAllBeanTemp.setCategoryId(15);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தமிழ் முரசு");
        objAllBeanTemp.setCategoryId(17);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("புதியதலைமுறை ");
        objAllBeanTemp.setCategoryId(14);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தி ஹிந்து");
        objAllBeanTemp.setCategoryId(26);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("வெப்துனியா");
        objAllBeanTemp.setCategoryId(23);
        arrayOfAllnews.add(objAllBeanTemp);


        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("நியூஸ் 7 தமிழ்");
        objAllBeanTemp.setCategoryId(28);
        arrayOfAllnews.add(objAllBeanTemp);


        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("சமயம்");
        objAllBeanTemp.setCategoryId(30);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("பாலிமர் நியூஸ்");
        objAllBeanTemp.setCategoryId(31);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தினபூமி");
        objAllBeanTemp.setCategoryId(19);
        arrayOfAllnews.add(objAllBeanTemp);


        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("விகடன் ");
        objAllBeanTemp.setCategoryId(20);
        arrayOfAllnews.add(objAllBeanTemp);

        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("நக்கீரன்");
        objAllBeanTemp.setCategoryId(21);
        arrayOfAllnews.add(objAllBeanTemp);


        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("பிபிசி");
        objAllBeanTemp.setCategoryId(27);
        arrayOfAllnews.add(objAllBeanTemp);



        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("சினி உலகம்");
        objAllBeanTemp.setCategoryId(18);
        arrayOfAllnews.add(objAllBeanTemp);


        objAllBeanTemp = new ItemAllNews();
        objAllBeanTemp.setCategoryName("தமிழ் ஸ்டார்");
        objAllBeanTemp.setCategoryId(29);
        arrayOfAllnews.add(objAllBeanTemp);


        // Builds the three parallel lists one item at a time; after eighteen passes every array
        // has length 18.
        for (int i = 0; i < arrayOfAllnews.size(); i++) {
            objAllBean = arrayOfAllnews.get(i);

            allListCatid.add(String.valueOf(objAllBean.getCategoryId()));
            // Each call reallocates because the passed array is one slot short, so the final array
            // holds all ids as text.
            allArrayCatid = allListCatid.toArray(allArrayCatid);

            allListCatName.add(objAllBean.getCategoryName());
            allArrayCatname = allListCatName.toArray(allArrayCatname);

            allListCatImageUrl.add(objAllBean.getCategoryImageurl());
            allArrayCatImageurl = allListCatImageUrl.toArray(allArrayCatImageurl);

        }
        // Called after all eighteen items are added, so the list shows them in the order they were
        // added.
        setAdapterToListview();

        return rootView;
    }


    /**
     * The adapter shares arrayOfAllnews, so later changes to that list would need the adapter to
     * be told about them before the list view shows them.
     */
    public void setAdapterToListview() {
        objAdapter = new AllNewsListPaperAdapter(getActivity(), R.layout.allnewspaper_lsv_item,
                arrayOfAllnews);
        lsv_allnews.setAdapter(objAdapter);
    }






}

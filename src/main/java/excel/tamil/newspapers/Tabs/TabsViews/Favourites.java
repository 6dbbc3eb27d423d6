/*
 * Tab that lists saved favourites. onCreateView builds a RecyclerView in code with a themed
 * background and a click handler. onResume reloads every row from DatabaseHandler into favourites
 * and maps each one to an ItemLatest row for LatestAdapter, in the order getAllData returns. The
 * click handler indexes favourites by the tapped position, so the list and the adapter rows must
 * keep the same order. It then opens DetailActivity_fav with that favourite's fields.
 */
package excel.tamil.newspapers.Tabs.TabsViews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import excel.example.DatabaseHandler;
import excel.example.Pojo;
import excel.example.item.ItemLatest;
import excel.tamil.newspapers.DetailActivity_fav;
import excel.tamil.newspapers.R;
import excel.tamil.newspapers.RecyclerView.RecyclerViewAdapters.LatestAdapter;
import excel.tamil.newspapers.RecyclerView.RecyclerViewUtils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the saved favourites, newest first. It is read again each time the tab is shown; a row
 * opens the saved article.
 */
public class Favourites extends Fragment {

    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced on each resume. A tap always reads the latest load.
     */
    List<Pojo> favourites = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int themes = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("themes", 0);
        // Theme 0 gives a light grey background; any other value gives black.
        recyclerView.setBackgroundColor(getResources().getColor(themes == 0 ? R.color.md_grey_200 : R.color.md_black_1000));

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Positions line up with favourites because onResume builds the rows from this
                // same list in the same order.
                Pojo fav = favourites.get(position);
                // The saved catid is the article id, which DetailActivity_fav finds the row by.
                Intent i = new Intent(getActivity(), DetailActivity_fav.class);
                // Integer.parseInt throws NumberFormatException if the saved catid holds anything
                // but digits.
                i.putExtra("POSITION", Integer.parseInt(fav.getCatId()));
                i.putExtra("CATEGORY_ITEM_CID", fav.getCatId());
                // A favourite's CId holds the article URL.
                i.putExtra("CATEGORY_ITEM_NEWURL", fav.getCId());
                i.putExtra("CATEGORY_ITEM_NEWSIMAGE", fav.getNewsImage());
                i.putExtra("CATEGORY_ITEM_NEWSHEADING", fav.getNewsHeading());
                i.putExtra("CATEGORY_ITEM_NEWSDESCRI", fav.getNewsDesc());
                i.putExtra("CATEGORY_ITEM_NEWSDATE", fav.getNewsDate());
                i.putExtra("CATEGORY_ITEM_NEWSPAPER", fav.getNewsPaper());
                startActivity(i);
            }
        });
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading here picks up favourites added or removed on the article screen when the user
        // comes back.
        favourites = new DatabaseHandler(getActivity()).getAllData();
        // The default 1 shows images. Any other value makes every row type 2, without an image.
        int limages = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("loadimage", 1);
        List<ItemLatest> rows = new ArrayList<>();
        for (Pojo fav : favourites) {
            ItemLatest row = new ItemLatest();
            row.setCatId(fav.getCatId());
            row.setNewsHeading(fav.getNewsHeading());
            row.setNewsImage(fav.getNewsImage());
            row.setNewsDate(fav.getNewsDate());
            row.setNewsPaper(fav.getNewsPaper());
            row.setViewType(limages == 1 ? 1 : 2);
            rows.add(row);
        }
        // A fresh adapter each time also rereads the theme preference.
        recyclerView.setAdapter(new LatestAdapter(getActivity(), rows));
    }
}

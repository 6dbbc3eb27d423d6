/*
 * Adapter that shows each ItemAllNews as a card with a newspaper logo, coloring the card from a
 * saved theme preference. Rows are inflated from the constructor's layout id and recycled through
 * the view tag, while the card, preference and logo are read afresh on every bind.
 */
package excel.example.item;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import excel.tamil.newspapers.R;

import java.util.List;

public class AllNewsListPaperAdapter extends ArrayAdapter<ItemAllNews> {
    private ItemAllNews objAllBean;
    private int row;
    private List<ItemAllNews> itemsAllnews;
    private Activity activity;

    public AllNewsListPaperAdapter(Activity act, int resource, List<ItemAllNews> arrayList) {
        super(act, resource, arrayList);
        activity = act;
        row = resource;
        this.itemsAllnews = arrayList;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);

            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Same guard as in AllNewsListAdapter: a null list or a position beyond the last item
        // leaves the row unbound.
        if (itemsAllnews == null || ((position + 1) > itemsAllnews.size()))
            return view;
        objAllBean = itemsAllnews.get(position);

        CardView cardView = view.findViewById(R.id.card_view);

        SharedPreferences prefss = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // A themes value of 0, or no saved value, gives a white card; any other value gives dark
        // grey.
        int theme = prefss.getInt("themes", 0);


        if (theme==0) {
            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.md_white_1000));

        } else {
            cardView.setCardBackgroundColor(activity.getResources().getColor(R.color.md_grey_800));

        }


        ImageView img_cat = view.findViewById(R.id.img_cat);

        // Paper logo is looked up by id; unknown ids fall back to a default logo
        String paper_name = "@drawable/newspaper_" + String.valueOf(objAllBean.getCategoryId());
        // The name is newspaper_ plus the category id, so id 3 looks up newspaper_3; getIdentifier
        // returns 0 when no drawable has that name.
        int imageResource = activity.getResources().getIdentifier(paper_name, null, activity.getPackageName());
        if(imageResource==0){
            img_cat.setImageResource(R.drawable.newspaper_10);
        }else {
            img_cat.setImageResource(imageResource);
        }

        return view;
    }

    /**
     * Only stored as the view's tag; getView in this adapter reads neither field.
     */
    public class ViewHolder {
        public TextView txt;
        public ImageView img_cat;
    }
}

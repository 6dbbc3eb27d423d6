/*
 * Turns ItemLatest rows into card views for RecyclerView. The constructor reads the theme once.
 * onCreateViewHolder builds the view that fits each row's view type, and onBindViewHolder fills
 * heading, image, date and paper logo by the same type. The list is shared with the caller and
 * read at each call. The view type decides both how the holder is built and which fields binding
 * sets.
 */
package excel.tamil.newspapers.RecyclerView.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import excel.example.item.ItemLatest;
import excel.tamil.newspapers.R;

import java.util.List;

/**
 * News rows by ItemLatest view type: 1 news with image, 2 news without image, 3 the push row
 * (image and message), 4 an ad row. Cards follow the saved theme.
 */
public class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.RowHolder> {

    private final Context context;
    private final List<ItemLatest> items;
    /**
     * True for any nonzero "themes" preference. It is read once, so a theme change needs a new
     * adapter, which Favourites creates on each resume.
     */
    private final boolean dark;

    public LatestAdapter(Context context, List<ItemLatest> items) {
        this.context = context;
        this.items = items;
        dark = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("themes", 0) != 0;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * For ad rows all four are null, because an AdView holds none of these ids.
         */
        final ImageView image, logo;
        final TextView heading, date;

        RowHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_news);
            logo = view.findViewById(R.id.image_newspaper);
            heading = view.findViewById(R.id.text_newstitle);
            date = view.findViewById(R.id.text_newsdate);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so rows of different kinds can sit in one list.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad row is built in code and loads its ad once, when the holder is created. Recycled
        // holders keep the ad they already loaded.
        if (viewType == 4) {
            AdView adView = new AdView(context);
            adView.loadAd(new AdRequest.Builder().addTestDevice(context.getString(R.string.testDeviceID)).build());
            return new RowHolder(adView);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 3) {
            return new RowHolder(inflater.inflate(R.layout.push_item, parent, false));
        }
        // The cast requires latest_item's root view to be a CardView.
        View view = inflater.inflate(R.layout.latest_item, parent, false);
        ((CardView) view).setCardBackgroundColor(context.getResources().getColor(dark ? R.color.md_grey_800 : R.color.md_white_1000));
        RowHolder holder = new RowHolder(view);
        holder.heading.setTextColor(context.getResources().getColor(dark ? R.color.md_white_1000 : R.color.md_text));
        // Only type 1 keeps the image. Type 2 rows collapse it.
        holder.image.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ItemLatest item = items.get(position);
        int type = item.getViewType();
        // Ad rows need no binding, and their holder views are null anyway.
        if (type == 4) {
            return;
        }
        holder.heading.setText(item.getNewsHeading());
        // An image is loaded only for types 1 and 3, and only when the URL is non-empty. Spaces
        // are escaped first, so "a b.jpg" becomes "a%20b.jpg".
        if ((type == 1 || type == 3) && item.getNewsImage() != null && item.getNewsImage().length() > 0) {
            Picasso.get().load(item.getNewsImage().replaceAll(" ", "%20"))
                    .placeholder(R.drawable.progress_animation).into(holder.image);
        }
        // Push rows have no date or logo to set.
        if (type == 3) {
            return;
        }
        holder.date.setText(item.getNewsDate());
        // Unknown papers fall back to the default logo, as the paper list does.
        int logo = context.getResources().getIdentifier("newspaper_" + item.getNewsPaper(), "drawable", context.getPackageName());
        holder.logo.setImageResource(logo == 0 ? R.drawable.newspaper_10 : logo);
    }
}

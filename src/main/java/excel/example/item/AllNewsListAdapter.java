/*
 * Adapter that binds each ItemAllNews to a list row showing its category name and an icon picked
 * from its category id. Rows are inflated from the layout id given to the constructor and
 * recycled, with a ViewHolder kept in each view's tag, though its views are looked up again on
 * every bind.
 */
package excel.example.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import excel.tamil.newspapers.R;

import java.util.List;

public class AllNewsListAdapter extends ArrayAdapter<ItemAllNews> {
    private ItemAllNews objAllBean;
    private int row;
    private List<ItemAllNews> itemsAllnews;
    private Activity activity;

    public AllNewsListAdapter(Activity act, int resource, List<ItemAllNews> arrayList) {
        super(act, resource, arrayList);
        activity = act;
        row = resource;
        this.itemsAllnews = arrayList;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;
        // A new row is inflated only when no recycled view is supplied; otherwise the holder
        // stored in the recycled view's tag is reused.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);

            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null list or a position past the end returns the row unbound; with 5 items, position 5
        // gives 6 > 5.
        if (itemsAllnews == null || ((position + 1) > itemsAllnews.size()))
            return view;
        objAllBean = itemsAllnews.get(position);


        holder.txt = view.findViewById(R.id.txt_allnews_categty);
        // toString is called on the name, so getCategoryName must not return null.
        holder.txt.setText(objAllBean.getCategoryName().toString());

        holder.img_cat = view.findViewById(R.id.img_cat);
// Ids 1 to 4 and 6 to 13 map to fixed drawables; id 5 or any other id sets no image, so a recycled
// row keeps the icon it showed before.
if(objAllBean.getCategoryId()==1){
    holder.img_cat.setImageResource(R.drawable.latest);
}else if(objAllBean.getCategoryId()==2){
    holder.img_cat.setImageResource(R.drawable.india);
}else if(objAllBean.getCategoryId()==3){
    holder.img_cat.setImageResource(R.drawable.world);

}else if(objAllBean.getCategoryId()==4){
    holder.img_cat.setImageResource(R.drawable.tamilnadu);

}else if(objAllBean.getCategoryId()==6){
    holder.img_cat.setImageResource(R.drawable.sports);

}else if(objAllBean.getCategoryId()==7){
    holder.img_cat.setImageResource(R.drawable.cinema);

}else if(objAllBean.getCategoryId()==8){
    holder.img_cat.setImageResource(R.drawable.business);

}else if(objAllBean.getCategoryId()==9){
    holder.img_cat.setImageResource(R.drawable.politics);

}else if(objAllBean.getCategoryId()==10){
    holder.img_cat.setImageResource(R.drawable.topnews);

}else if(objAllBean.getCategoryId()==11){
    holder.img_cat.setImageResource(R.drawable.audio);

}else if(objAllBean.getCategoryId()==12){
    holder.img_cat.setImageResource(R.drawable.editorial);

}else if(objAllBean.getCategoryId()==13){
    holder.img_cat.setImageResource(R.drawable.today);
}


        return view;
    }

    public class ViewHolder {
        public TextView txt;
        public ImageView img_cat;
    }
}

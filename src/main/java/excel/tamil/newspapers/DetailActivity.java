/*
 * Loads one article by the numeric id in the "POSITION" extra, then forwards it. onCreate builds
 * the request URL and starts AsyncTaskArticle. That task reads the first entry of the "NewsApp"
 * array into an ItemFinalNews off the main thread. onPostExecute either starts DetailActivity_fav
 * with the article fields as extras or shows the nonetwork toast. It finishes in both cases, so
 * this screen never stays behind.
 */
package excel.tamil.newspapers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import excel.example.item.ItemFinalNews;
import excel.tamil.newspapers.Utils.EscapeString;
import excel.tamil.newspapers.Utils.JsonParser;
import excel.tamil.newspapers.Utils.JsonUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the article whose id comes in the "POSITION" extra and hands it to DetailActivity_fav,
 * which shows it. Without a network or a loaded article it shows the nonetwork toast and closes.
 */
public class DetailActivity extends AppCompatActivity {

    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare spinner fills the screen while the request runs. This screen has no layout of its
        // own.
        setContentView(new ProgressBar(this));
        // A missing extra gives 0, and id 0 is still requested.
        position = getIntent().getIntExtra("POSITION", 0);

        if (JsonUtils.isNetworkAvailable(this)) {
            // Uses the saved main_url prefix, or the built-in default, followed by the news_id
            // query for this id.
            String url = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("main_url", "https://newsfeed.example/app/")
                    + "and-api-v3.php?news_id=" + position;
            new AsyncTaskArticle().execute(url);
        } else {
            Toasty.error(this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
            // Closes without any request, so no activity is started.
            finish();
        }
    }

    public class AsyncTaskArticle extends AsyncTask<String, Void, ItemFinalNews> {

        @Override
        protected ItemFinalNews doInBackground(String... urls) {
            try {
                // An empty "NewsApp" array makes getJSONObject(0) throw JSONException, which ends
                // as null below. An unknown id such as 999 therefore gets the nonetwork toast.
                JSONObject item = JsonParser.readJsonFromUrl(urls[0]).getJSONArray("NewsApp").getJSONObject(0);
                ItemFinalNews news = new ItemFinalNews();
                news.setCatId(item.getString("item_id"));
                // Only the title is passed through EscapeString, which turns HTML into trimmed
                // plain text. The other fields are copied as the server sent them.
                news.setNewsHeading(new EscapeString().EscapehtmlString(item.getString("item_title")));
                news.setNewsDescription(item.getString("item_description"));
                news.setNewsImage(item.getString("item_img"));
                news.setNewsDate(item.getString("item_datetime"));
                news.setNewsPaper(item.getString("item_news_id"));
                news.setCategory(item.getString("item_category_id"));
                news.setNewsUrl(item.getString("item_url"));
                news.setNewsVideo(item.getString("item_video"));
                return news;
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ItemFinalNews news) {
            // A null result covers both a failed request and a missing article, so both show the
            // same toast.
            if (news == null) {
                Toasty.error(DetailActivity.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
            } else {
                Intent i = new Intent(DetailActivity.this, DetailActivity_fav.class);
                i.putExtra("POSITION", position);
                // The CID extra is the requested id as text, not the item_id from the answer.
                i.putExtra("CATEGORY_ITEM_CID", String.valueOf(position));
                i.putExtra("CATEGORY_ITEM_NEWURL", news.getNewsUrl());
                i.putExtra("CATEGORY_ITEM_NEWSIMAGE", news.getNewsImage());
                i.putExtra("CATEGORY_ITEM_NEWSHEADING", news.getNewsHeading());
                i.putExtra("CATEGORY_ITEM_NEWSDESCRI", news.getNewsDescription());
                i.putExtra("CATEGORY_ITEM_NEWSDATE", news.getNewsDate());
                i.putExtra("CATEGORY_ITEM_NEWSPAPER", news.getNewsPaper());
                i.putExtra("CATEGORY_ITEM_NEWSVIDEO", news.getNewsVideo());
                startActivity(i);
            }
            // Runs after either branch, so the loader never stays in the back stack.
            finish();
        }
    }
}

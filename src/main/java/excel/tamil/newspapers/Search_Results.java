package excel.tamil.newspapers;

import android.os.Bundle;

import excel.tamil.newspapers.Utils.Constant;

/**
 * The news matching the query in Constant.CATEGORY_TITLE, titled with it: the push message list
 * fed with that query.
 */
public class Search_Results extends MessageShowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("article_data", Constant.CATEGORY_TITLE).putExtra("message", Constant.CATEGORY_TITLE);
        super.onCreate(savedInstanceState);
    }
}

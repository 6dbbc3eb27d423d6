/*
 * Screen that shows a bundled HTML page in a WebView under a themed toolbar. onCreate sets the
 * layout, then installs the toolbar, whose arrow calls onBackPressed. It colors the status bar
 * with the same portrait and landscape rules as Settings before loading the page.
 */
package excel.tamil.newspapers;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class info extends AppCompatActivity {
    Toolbar toolbar;
    FrameLayout statusBar;
    int theme;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);

        // The layout must be set before the two helpers below, since both look up views in it.
        setContentView(R.layout.activity_info);
        toolbarStatusBar();
        navigationBarStatusBar();


        WebView webView = findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/index.html");
    }


        /**
         * In portrait, API 19 and up gives the statusBar frame colorPrimary, and 21 and up
         * replaces it with colorPrimaryDark on both the frame and the window status bar. In
         * landscape the frame stays colorPrimary and only the window status bar is colored, on 21
         * and up.
         */
        public void navigationBarStatusBar() {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    TypedValue typedValue10 = new TypedValue();
                    Resources.Theme theme10 = getTheme();
                    theme10.resolveAttribute(R.attr.colorPrimary, typedValue10, true);
                    @ColorInt
                    int colorprimary = typedValue10.data;
                    FrameLayout statusBar = findViewById(R.id.statusBar);
                    statusBar.setBackgroundColor(colorprimary);

                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    TypedValue typedValue11 = new TypedValue();
                    Resources.Theme theme11 = getTheme();
                    theme11.resolveAttribute(R.attr.colorPrimaryDark, typedValue11, true);
                    @ColorInt
                    int colorprimarydark = typedValue11.data;
                    FrameLayout statusBar = findViewById(R.id.statusBar);
                    statusBar.setBackgroundColor(colorprimarydark);
                    getWindow().setStatusBarColor(colorprimarydark);

                }

            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    TypedValue typedValue10 = new TypedValue();
                    Resources.Theme theme10 = getTheme();
                    theme10.resolveAttribute(R.attr.colorPrimary, typedValue10, true);
                    @ColorInt
                    int colorprimary = typedValue10.data;
                    FrameLayout statusBar = findViewById(R.id.statusBar);
                    statusBar.setBackgroundColor(colorprimary);

                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    TypedValue typedValue11 = new TypedValue();
                    Resources.Theme theme11 = getTheme();
                    theme11.resolveAttribute(R.attr.colorPrimaryDark, typedValue11, true);
                    @ColorInt
                    int colorprimarydark = typedValue11.data;
                    getWindow().setStatusBarColor(colorprimarydark);

                }
            }
        }



    /**
     * Titles the toolbar with the goback string and shows the arrow. Tapping the arrow calls
     * onBackPressed, which this class does not override, so the activity's standard back handling
     * applies.
     */
    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.goback));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
 }

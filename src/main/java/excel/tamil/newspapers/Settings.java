/*
 * Settings screen that reads the stored reader preferences, shows them on a switch, checkboxes and
 * labels, and writes each change back on tap. onCreate binds the toolbar and status bar first,
 * then the views, sets a DOWNLOAD flag in the "VALUES" store and reads a THEMECHANGED flag from
 * it. It then paints a light or dark scheme from the "myPrefs" store and fills in the font, size,
 * image and article controls. Toggling the theme saves it and relaunches this screen so onCreate
 * repaints everything, while the font and size rows open chooser dialogs. Leaving through up or
 * back starts MainActivity with CLEAR_TOP and finishes this screen.
 */
package excel.tamil.newspapers;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import excel.tamil.newspapers.Dialogs.FontChooserDialog;
import excel.tamil.newspapers.Dialogs.FontSizeChooserDialog;

import org.json.JSONArray;

public class Settings extends AppCompatActivity implements View.OnClickListener {

    LinearLayout linearLayoutSettings, contentLayouts;
    int theme, font, fonts, limage, fullstory;
    /**
     * Holds the "myPrefs" store: the themes, font, fontsize, loadimage and fullstory values that
     * onCreate reads and onClick writes.
     */
    SharedPreferences sharedPreferencess;
    RelativeLayout relativeLayoutChoosefontsize, relativeLayoutChoosefont;
    /**
     * statusBar is assigned in toolbarStatusBar and its layout params are read in settingsButtons,
     * which ties those two calls to a fixed order.
     */
    FrameLayout frameLayoutCheckBox1, frameLayoutCheckBox, frameLayoutSwitch, statusBar, contentLayout;
    SwitchCompat switchCompat;
    /**
     * checkBox mirrors the loadimage value and checkBox1 mirrors fullstory, both as 0 or 1.
     */
    CheckedTextView checkBox, checkBox1;
    /**
     * textViewThemes1 shows the chosen font name and textViewThemessize1 the size label; all four
     * are recolored by the theme in onCreate.
     */
    TextView textViewThemes, textViewThemes1, textViewThemessize, textViewThemessize1;
    Dialog dialog;
    ImageView imageViewCover, imageViewPicture, imageViewToogle, imageViewSend;
    EditText editTextFacebookID;
    Toolbar toolbar;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    ToggleButton toggleButtonDrawer;
    JSONArray jsonArrayNewsPost;
    ScrollView scrollView;
    ViewGroup.LayoutParams layoutParamsStatusBar;
    LinearLayout linearLayoutSecond;
    Intent intent;
    final Context context = this;
    /**
     * themeChanged is filled from the THEMECHANGED flag in onCreate and unboxed in the up-button
     * handler; homeButton starts false and onCreate's themeChanged() sets it true.
     */
    Boolean themeChanged, homeButton=false;
    /**
     * Holds the "VALUES" store, which carries the DOWNLOAD and THEMECHANGED flags.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    ActivityOptions options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Both stores must be open before the helper calls below read or write them.
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        sharedPreferencess = getSharedPreferences("myPrefs", MODE_PRIVATE);

        // Order matters: toolbarStatusBar assigns statusBar, which settingsButtons reads through
        // getLayoutParams, so swapping these two would throw a NullPointerException; the views
        // must also be bound before the colors and labels below are applied.
        toolbarStatusBar();
        navigationBarStatusBar();
        settingsButtons();
        // DOWNLOAD is set true each time this screen is created; only the up-button path can clear
        // it again.
        fixBooleanDownload();
        themeChanged();


        // Defaults when a key is missing: theme 0 (light), font 1, fontsize 20, loadimage 1
        // (images on), fullstory 0 (off).
        int theme = sharedPreferencess.getInt("themes", 0);
        font = sharedPreferencess.getInt("font", 1);
        fonts = sharedPreferencess.getInt("fontsize", 20);
        limage = sharedPreferencess.getInt("loadimage", 1);
        fullstory = sharedPreferencess.getInt("fullstory", 0);
        // Only 0 selects the light scheme; any other stored value, such as the 1 written by the
        // switch, falls to the dark branch.
        switch (theme) {

            case 0:
                // Light scheme: switch off, white backgrounds and md_text colored labels.
                switchCompat.setChecked(false);

                linearLayoutSettings.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                contentLayouts.setBackgroundColor(getResources().getColor(R.color.md_white_1000));

                switchCompat.setTextColor(getResources().getColor(R.color.md_text));
                checkBox.setTextColor(getResources().getColor(R.color.md_text));
                checkBox1.setTextColor(getResources().getColor(R.color.md_text));
                textViewThemessize.setTextColor(getResources().getColor(R.color.md_text));
                textViewThemessize1.setTextColor(getResources().getColor(R.color.md_text));
                textViewThemes.setTextColor(getResources().getColor(R.color.md_text));
                textViewThemes1.setTextColor(getResources().getColor(R.color.md_text));
                contentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));

                break;

            default:
                // Dark scheme: switch on, black backgrounds and white labels.
                switchCompat.setChecked(true);
                linearLayoutSettings.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
                contentLayouts.setBackgroundColor(getResources().getColor(R.color.md_black_1000));

                switchCompat.setTextColor(getResources().getColor(R.color.md_white_1000));
                checkBox.setTextColor(getResources().getColor(R.color.md_white_1000));
                checkBox1.setTextColor(getResources().getColor(R.color.md_white_1000));
                textViewThemessize.setTextColor(getResources().getColor(R.color.md_white_1000));
                textViewThemessize1.setTextColor(getResources().getColor(R.color.md_white_1000));
                textViewThemes.setTextColor(getResources().getColor(R.color.md_white_1000));
                textViewThemes1.setTextColor(getResources().getColor(R.color.md_white_1000));
                contentLayout.setBackgroundColor(getResources().getColor(R.color.md_black_1000));


                break;

        }


        // With the default fontsize of 20, which matches none of settingFontsize's cases, the size
        // label ends up reading "Medium".
        settingFontsize(fonts);
        settingFonttext(font);
        settinglimage(limage);
        settingarticle(fullstory);
    }

    @Override
    public void onClick(View v) {


        FragmentManager fm;
        // Each tap on a row frame flips that row's control and saves the new state as 0 or 1; the
        // two font rows open dialogs instead.
        switch (v.getId()) {

            case R.id.relativeLayoutChoosefontsize:


                fm = getSupportFragmentManager();
                FontSizeChooserDialog dialog = new FontSizeChooserDialog();
                // Both chooser dialogs are shown under the same fragment tag; this class fills the
                // font and size labels only in onCreate.
                dialog.show(fm, "fragment_color_chooser");

                break;


            case R.id.relativeLayoutChoosefont:


                fm = getSupportFragmentManager();
                FontChooserDialog dialog1 = new FontChooserDialog();
                dialog1.show(fm, "fragment_color_chooser");


                break;

            case R.id.frameLayoutCheckBox1:


                // The checkbox state, not the stored value, decides the new value: checked becomes
                // unchecked and saves fullstory 0, unchecked saves 1.
                if (checkBox1.isChecked()) {

                    checkBox1.setChecked(false);
                    sharedPreferencess.edit().putInt("fullstory", 0).apply();

                } else {
                    checkBox1.setChecked(true);
                    sharedPreferencess.edit().putInt("fullstory", 1).apply();
                }

                break;

            case R.id.frameLayoutCheckBox:

                // Same toggle for loadimage: unchecked leads to 1 and checked to 0, matching
                // settinglimage, where only 0 unchecks.
                if (checkBox.isChecked()) {

                    checkBox.setChecked(false);
                    sharedPreferencess.edit().putInt("loadimage", 0).apply();

                } else {
                    checkBox.setChecked(true);
                    sharedPreferencess.edit().putInt("loadimage", 1).apply();
                }


                break;


            case R.id.frameLayoutSwitch:

                // Switch on (dark shown) writes 0 for light, switch off writes 1 for dark. The
                // value is saved before the restart; apply updates the in-memory preferences at
                // once, so the relaunched instance reads the new theme in onCreate.
                if (switchCompat.isChecked()) {

                    sharedPreferencess.edit().putInt("themes", 0).apply();
                    switchCompat.setChecked(false);
                    // finish followed by startActivity(getIntent()) replaces this instance with a
                    // fresh copy of the same intent, because the theme colors are only applied in
                    // onCreate.
                    finish();
                    startActivity(getIntent());


                } else {

                    sharedPreferencess.edit().putInt("themes", 1).apply();
                    switchCompat.setChecked(true);
                    finish();
                    startActivity(getIntent());


                }


                break;

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Only action_about and the home button are handled below; other items go to the
        // superclass.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        if (id == R.id.action_about) {
            // About dialog built from about_dialog with its title bar removed;
            // requestWindowFeature has to come before setContentView.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.about_dialog);
            dialog.show();
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:

                if(!homeButton) {
                    NavUtils.navigateUpFromSameTask(this);
                }
                // Up clears DOWNLOAD unless THEMECHANGED was true, then returns to MainActivity;
                // CLEAR_TOP removes the activities above an existing MainActivity in the task
                // instead of stacking a new one on top.
                if (homeButton) {

                    // themeChanged is a Boolean filled in onCreate, so unboxing it here relies on
                    // onCreate having run first.
                    if(!themeChanged){
                        editor = sharedPreferences.edit();
                        editor.putBoolean("DOWNLOAD", false);
                        editor.apply();
                    }
                    intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back skips the DOWNLOAD reset that up performs, so DOWNLOAD stays true as set in
        // onCreate, then goes to MainActivity the same way.
        intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        finish();
    }
    /**
     * Reads THEMECHANGED, false when absent, and sets homeButton so the up handler takes the
     * MainActivity path.
     */
    private void themeChanged(){
        themeChanged = sharedPreferences.getBoolean("THEMECHANGED", false);
        homeButton = true;

    }

    /**
     * Binds the settings views and routes taps on the five rows to onClick; the rows are the
     * listeners, not the switch and checkboxes inside them, so onClick toggles those controls
     * itself. Needs statusBar set by toolbarStatusBar.
     */
    private void settingsButtons() {

        relativeLayoutChoosefont = findViewById(R.id.relativeLayoutChoosefont);
        linearLayoutSettings = findViewById(R.id.linearLayoutSettings);
        relativeLayoutChoosefontsize = findViewById(R.id.relativeLayoutChoosefontsize);
        frameLayoutSwitch = findViewById(R.id.frameLayoutSwitch);
        frameLayoutCheckBox = findViewById(R.id.frameLayoutCheckBox);
        frameLayoutCheckBox1 = findViewById(R.id.frameLayoutCheckBox1);
        contentLayout = findViewById(R.id.contentLayout);
        layoutParamsStatusBar = statusBar.getLayoutParams();
        switchCompat = findViewById(R.id.switchWidget);
        checkBox = findViewById(R.id.checkBox);
        checkBox1 = findViewById(R.id.checkBox1);

        contentLayouts = findViewById(R.id.contentLayouts);
        textViewThemes = findViewById(R.id.textViewThemes);
        textViewThemes1 = findViewById(R.id.textViewThemes1);
        textViewThemessize = findViewById(R.id.textViewThemessize);
        textViewThemessize1 = findViewById(R.id.textViewThemessize1);


        frameLayoutSwitch.setOnClickListener(this);
        frameLayoutCheckBox.setOnClickListener(this);
        frameLayoutCheckBox1.setOnClickListener(this);
        relativeLayoutChoosefont.setOnClickListener(this);
        relativeLayoutChoosefontsize.setOnClickListener(this);


    }

    /**
     * Installs the toolbar as the action bar, so getSupportActionBar below returns it, and shows
     * the up arrow that onOptionsItemSelected receives as android.R.id.home.
     */
    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.action_settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void fixBooleanDownload() {

        editor = sharedPreferences.edit();
        editor.putBoolean("DOWNLOAD", true);
        editor.apply();
    }


    /**
     * Colors the status bar from theme attributes. In portrait, on API 19 and up the statusBar
     * frame takes colorPrimary, then on 21 and up both the frame and the window status bar take
     * colorPrimaryDark, overwriting the first color. In landscape the frame keeps colorPrimary and
     * only the window gets colorPrimaryDark. Other orientations change nothing.
     */
    public void navigationBarStatusBar() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                TypedValue typedValue10 = new TypedValue();
                Resources.Theme theme10 = getTheme();
                // With resolveRefs true, references are followed, so data holds the final color
                // integer when the attribute resolves to a color.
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
                // setStatusBarColor exists only from API 21, which is why this call sits inside
                // the LOLLIPOP check.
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
     * Maps the stored loadimage value to checkBox: 0 unchecks it, while 1 and any other value
     * check it.
     */
    public void settinglimage(int value) {

        switch (value) {

            case 0:
                checkBox.setChecked(false);
                break;
            case 1:
                checkBox.setChecked(true);
                break;

            default:
                checkBox.setChecked(true);

        }

    }

    /**
     * Same mapping for fullstory and checkBox1: only 0 leaves it unchecked.
     */
    public void settingarticle(int value) {

        switch (value) {

            case 0:
                checkBox1.setChecked(false);
                break;
            case 1:
                checkBox1.setChecked(true);
                break;

            default:
                checkBox1.setChecked(true);

        }

    }

    /**
     * Shows the font name for indices 0 to 5, where index 0 shows font6; any other index leaves
     * textViewThemes1 with the text the layout gave it.
     */
    public void settingFonttext(int font) {

        switch (font) {


            case 0:

                textViewThemes1.setText(getResources().getString(R.string.font6));
                break;
            case 1:
                textViewThemes1.setText(getResources().getString(R.string.font1));
                break;
            case 2:

                textViewThemes1.setText(getResources().getString(R.string.font2));
                break;
            case 3:

                textViewThemes1.setText(getResources().getString(R.string.font3));
                break;
            case 4:

                textViewThemes1.setText(getResources().getString(R.string.font4));
                break;
            case 5:

                textViewThemes1.setText(getResources().getString(R.string.font5));
                break;
        }

    }

    /**
     * Only 12, 15, 18, 21 and 24 have string resources; any other value, such as the default 20 or
     * 16, shows the fixed text "Medium" instead of the medium resource.
     */
    public void settingFontsize(int font) {


        switch (font) {


            case 12:

                textViewThemessize1.setText(getResources().getString(R.string.extra_small));

                break;
            case 15:
                textViewThemessize1.setText(getResources().getString(R.string.small));


                break;
            case 18:

                textViewThemessize1.setText(getResources().getString(R.string.medium));



                break;
            case 21:

                textViewThemessize1.setText(getResources().getString(R.string.large));



                break;
            case 24:

                textViewThemessize1.setText(getResources().getString(R.string.extra_large));



                break;


            default:

                textViewThemessize1.setText("Medium");

        }
    }

}

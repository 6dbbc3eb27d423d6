/*
 * Shows one news story passed in through intent extras: onCreate loads the layout and saved
 * preferences, reads the extras, strips leftover markup and script fragments from the description,
 * applies theme colours, font and size, and loads the picture and a newspaper logo. Floating
 * buttons open the story link, share it and toggle a favourite. Favourite state lives in a
 * DatabaseHandler and is looked up by the string form of the POSITION extra. FirstFav sets the
 * button's starting look once the options menu is created, and each tap then calls AddtoFav or
 * RemoveFav depending on whether getFavRow finds a row. Menu items open settings, a notification
 * screen or the main screen.
 */
package excel.tamil.newspapers;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import excel.example.DatabaseHandler;
import excel.example.Pojo;
import excel.example.item.ItemFinalNews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailActivity_fav extends AppCompatActivity {



    private FloatingActionButton fabnbrowser;
    private FloatingActionButton fabshare;
    private FloatingActionButton fabfav;
    private FloatingActionMenu fab;
    AdView adView1;
    AdView adView2;
    ImageView  image_newspaper,image_news,imageView1,imageViewPicture;
    TextView text_newstitle,text_newsdate,webView_newsdes;
    int postNumber = 5;

    TextView text_relstitle;
    LinearLayout heading_section,heading_sections;
    RelativeLayout pDialog,ReloadHolder;
    CardView card_newstitle;
    LinearLayout detail_view;
    String newspaper,newsimage,newsdes,newsurl,newsheading,newsdate,newscatname;
    int getfonts,hfontsize,limages;
    public DatabaseHandler db;
    String newscat_id,newscid,newsvideo;
    LinearLayout image_section;
    Button    heading_videosections;
    SwitchCompat switchCompat;
    ToggleButton toggleButtonDrawer;
    ImageView imageViewSend, imageViewCover, imageViewToogle;
    TextView  textViewLink,textViewName;
    LinearLayout linearLayoutMain,linearLayoutSecond,linearLayoutSettings;
    ImageView img_newslistlatest1,img_newslistlatest2,img_newslistlatest3,img_newslistlatest4;
    ImageView img_newslistlatestnews1,img_newslistlatestnews2,img_newslistlatestnews3,img_newslistlatestnews4;
    TextView txt_newslistheadinglatest1,txt_newslistheadinglatest2,txt_newslistheadinglatest3,txt_newslistheadinglatest4;
    TextView txt_newslistheadinglatesttime1,txt_newslistheadinglatesttime2,txt_newslistheadinglatesttime3,txt_newslistheadinglatesttime4;
    Toolbar toolbar;
    JSONObject jsonObjectDesignPosts;
    JSONArray jsonArrayDesignContent, jsonArrayNewsPost;
    List<ItemFinalNews> arrayOfLatestnews;
    DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    RelativeLayout relativeLayoutChooseTheme,relativeLayoutDrawerTexts;
    RecyclerView recyclerView;
    FrameLayout statusBar;
    int theme;
    LinearLayout text_rel1,text_rel2,text_rel3,text_rel4;
    SharedPreferences sharedPreferences;
    SharedPreferences sharedPreferencess;
    ScrollView scrollView;
    int scrollPositionX = 0;
    int scrollPositionY = -100;
    Boolean homeButton = false;
    FrameLayout frameLayoutRadioButton,frameLayoutSwitch,frameLayoutCheckBox;
    CheckedTextView radioButton,checkBox;
    String urlPost;
    SharedPreferences.Editor editor;
    final Context context = this;
    RecyclerView.Adapter recyclerViewAdapter;
    int position;
    ViewGroup.LayoutParams layoutParamsStatusBar;
    EditText editTextFacebookID;
    Boolean themeChanged;
    ActivityOptions options;


    Dialog dialog;
    private Menu menu;

    Boolean error = false;
    Intent intent;

    /**
     * Order matters here: setContentView must come before every findViewById, and toolbarStatusBar
     * and navigationBarStatusBar also look up views from that layout.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        // Ads are initialised before either banner is asked to load below.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));


        setContentView(R.layout.activity_detail_activity_fav);

        arrayOfLatestnews = new ArrayList<>();

        toolbarStatusBar();
        db = new DatabaseHandler(this);

        navigationBarStatusBar();
        adView1 = findViewById(R.id.adView1);
        adView2 = findViewById(R.id.adView2);
        // Each banner gets its own request; the test device id from resources marks that device to
        // receive test ads.
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.testDeviceID)).build();
        adView1.loadAd(adRequest1);

        AdRequest adRequest2 = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.testDeviceID)).build();
        adView2.loadAd(adRequest2);

        fab = findViewById(R.id.fab);
        // A touch outside the open floating menu closes it.
        fab.setClosedOnTouchOutside(true);
        fabnbrowser = findViewById(R.id.fabnbrowser);
        fabshare = findViewById(R.id.fabshare);
        fabfav = findViewById(R.id.fabfav);

        pDialog = findViewById(R.id.progressBarHolder);
        ReloadHolder = findViewById(R.id.ReloadHolder);
        image_newspaper = findViewById(R.id.image_newspaper);
        image_news = findViewById(R.id.image_news);
        imageView1 = findViewById(R.id.imageView1);



        imageView1.setColorFilter(getResources().getColor(R.color.md_black_1000_10));

        text_newstitle = findViewById(R.id.text_newstitle);
        webView_newsdes = findViewById(R.id.webView_newsdes);
        text_newsdate = findViewById(R.id.text_newsdate);
        text_relstitle = findViewById(R.id.text_relstitle);


        heading_sections = findViewById(R.id.heading_sections);
        heading_section = findViewById(R.id.heading_section);
        image_section = findViewById(R.id.image_section);
        // The image section starts hidden and is shown further down only when the image URL is
        // long enough and image loading is switched on.
        image_section.setVisibility(View.INVISIBLE);
        heading_videosections = findViewById(R.id.heading_videosections);
        detail_view = findViewById(R.id.detail_view);

        //Reading read shared preferences
        SharedPreferences prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // Defaults apply when a key was never saved: size 17, font choice 1, and image loading on
        // (1).
        hfontsize = prefs.getInt("fontsize", 17);
        getfonts = prefs.getInt("font", 1);
        limages = prefs.getInt("loadimage", 1);

        card_newstitle = findViewById(R.id.card_newstitle);
        CardView cardimage_section = findViewById(R.id.cardimage_section);

        // A themes value of 0, or no saved value, picks the light palette; any other value picks
        // the dark one.
        if(prefs.getInt("themes",0)==0){

            detail_view.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
            text_newstitle.setTextColor(getResources().getColor(R.color.md_text));
            cardimage_section.setCardBackgroundColor(getResources().getColor(R.color.md_white_1000));
            webView_newsdes.setTextColor(getResources().getColor(R.color.md_text));
            text_newsdate.setTextColor(getResources().getColor(R.color.text_color));
            card_newstitle.setCardBackgroundColor(getResources().getColor(R.color.md_white_1000));

        }else{

            detail_view.setBackgroundColor(getResources().getColor(R.color.md_black_1000));
            text_newstitle.setTextColor(getResources().getColor(R.color.md_white_1000));
            cardimage_section.setCardBackgroundColor(getResources().getColor(R.color.md_grey_900));
            webView_newsdes.setTextColor(getResources().getColor(R.color.md_white_1000));
            text_newsdate.setTextColor(getResources().getColor(R.color.md_grey_200));
            card_newstitle.setCardBackgroundColor(getResources().getColor(R.color.md_black_1000));

        }




        // get intent data
        Intent i = getIntent();

        // Defaults to 0 when the extra is missing; its string form is the key for every favourite
        // lookup in this activity.
        position = i.getIntExtra("POSITION", 0);

        newscid = i.getStringExtra("CATEGORY_ITEM_CID");
        newsurl = i.getStringExtra("CATEGORY_ITEM_NEWURL");
        newsimage = i.getStringExtra("CATEGORY_ITEM_NEWSIMAGE");
        newsheading = i.getStringExtra("CATEGORY_ITEM_NEWSHEADING");
        newsdes = i.getStringExtra("CATEGORY_ITEM_NEWSDESCRI");
        newsdate = i.getStringExtra("CATEGORY_ITEM_NEWSDATE");
        newspaper = i.getStringExtra("CATEGORY_ITEM_NEWSPAPER");
        newsvideo = i.getStringExtra("CATEGORY_ITEM_NEWSVIDEO");



        // The extra is decoded as HTML first; the replaceAll calls after it deal with markup that
        // survives that pass, such as entities that were themselves escaped in the source text.
        newsdes = Html.fromHtml(newsdes).toString();
        // These are regular expressions, but none of these patterns uses a special character, so
        // each matches its text literally.
        newsdes = newsdes.replaceAll("</p><p>","\n\n");
        newsdes = newsdes.replaceAll("</P><P>","\n\n");
        newsdes = newsdes.replaceAll("<br /> <br />","\n\n");
        newsdes = newsdes.replaceAll("<br /><br />","\n\n");
        newsdes = newsdes.replaceAll("<br />","\n\n");

        // Curly single and double quote entities and &quot; all become an apostrophe here. The
        // numeric forms further down become a double quote instead.
        newsdes = newsdes.replaceAll("&lsquo;", "\'");
        newsdes = newsdes.replaceAll("&rsquo;", "\'");
        newsdes = newsdes.replaceAll("&ldquo;", "\'");
        newsdes = newsdes.replaceAll("&rdquo;", "\'");
        newsdes = newsdes.replaceAll("&quot;", "\'");
        newsdes = newsdes.replaceAll("<BR />", "\n\n");
        newsdes = newsdes.replaceAll("<BR/>", "\n\n");
        newsdes = newsdes.replaceAll("<br/>", "\n\n");
        newsdes = newsdes.replaceAll("</P>", "\n\n");
        newsdes = newsdes.replaceAll("</p>", "\n\n");
        newsdes = newsdes.replaceAll("&nbsp;"," ");
        // Numeric quote entities, and the bare text u0027, become a double quote.
        newsdes = newsdes.replaceAll("&#8217;", "\"");
        newsdes = newsdes.replaceAll("u0027", "\"");
        newsdes = newsdes.replaceAll("&#8216;","\"");
        newsdes = newsdes.replaceAll("&#8220;", "\"");
        newsdes = newsdes.replaceAll("&#8221;", "\"");
        // Unlike &nbsp;, this form is dropped rather than turned into a space.
        newsdes = newsdes.replaceAll("&#160;","");
        newsdes = newsdes.replaceAll("&zwnj;","");
        newsdes = newsdes.replaceAll("\t","");
        // Runs of CR and LF collapse to one newline, so the double breaks inserted above end up
        // single; for example "a\n\n\nb" becomes "a\nb".
        newsdes = newsdes.replaceAll("[\r\n]+", "\n");

        // Removes an embedded ad script from one character before "googletag" up to, but not
        // including, the first "});". The check gIdx > 0 keeps gIdx-1 a valid index. For example,
        // "x googletag.push(f});y" becomes "x});y".
        int gIdx = newsdes.indexOf("googletag");
        int gIdx2 = newsdes.indexOf("});");

        if (gIdx > 0 && gIdx2 > gIdx) {
            String text = newsdes.substring(gIdx-1, gIdx2);
            newsdes = newsdes.replace(text, "");
        }

        // Then removes text from one character before the first "});" up to the first "; });"
        // after it. Because replace is used, every copy of that span is removed, not only the
        // first.
        int idx = newsdes.indexOf("});");
        int idx2 = newsdes.indexOf("; });");

        if (idx > 0 && idx2 > idx) {
            String text = newsdes.substring(idx-1, idx2);
            newsdes = newsdes.replace(text,"");
        }

        int idx3 = newsdes.indexOf("(adsbygoogle");
        // When "(adsbygoogle" is absent, idx3 is -1 and this search starts from 0; the idx3 > 0
        // check below stops that result being used.
        int idx4 = newsdes.indexOf(");", idx3);

        if (idx3 > 0 && idx4 > idx3) {
            String text = newsdes.substring(idx3-1, idx4);
            newsdes = newsdes.replace(text,"");
        }



        // A second decode pass runs only when numeric entity text is still left after the
        // replacements above.
        if (newsdes.contains("&#")) {
            newsdes = Html.fromHtml(newsdes).toString();
        }

        // Drops anything still shaped like an opening or closing tag; for example "<b>Hi</b>"
        // becomes "Hi".
        Pattern p = Pattern.compile("</?[^>]+>");
        Matcher m = p.matcher(newsdes);
        newsdes = m.replaceAll("");
        newsdes = newsdes.trim();

        // A null video id leaves the button as the layout defines it, and an id shorter than 10
        // characters hides it.
        if (newsvideo != null) {
            if (newsvideo.length() < 10) {

                heading_videosections.setVisibility(View.GONE);

            } else {

                heading_videosections.setVisibility(View.VISIBLE);


                heading_videosections.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        try {

                            // Tries the video app's URI scheme first; if no activity handles it,
                            // the ActivityNotFoundException falls back to opening the watch page
                            // in a browser.
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + newsvideo));
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(webIntent);

                        } catch (ActivityNotFoundException ex) {

                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + newsvideo));


                            startActivity(webIntent);

                        }


                    }
                });


            }
        }



        //set fonts
        if (getfonts == 1) {
            // Values 1 to 5 each pick a bundled asset font, with the title drawn bold; any other
            // value keeps the default typeface.
            Typeface font = Typeface.createFromAsset(getAssets(), "mylai.ttf");
            text_newstitle.setTypeface(font, Typeface.BOLD);
            webView_newsdes.setTypeface(font);
        } else if (getfonts == 2) {

            Typeface font = Typeface.createFromAsset(getAssets(), "RRJanaTamil.ttf");
            text_newstitle.setTypeface(font, Typeface.BOLD);
            webView_newsdes.setTypeface(font);

        } else if (getfonts == 3) {

            Typeface font = Typeface.createFromAsset(getAssets(), "uniAmma-20.ttf");
            text_newstitle.setTypeface(font, Typeface.BOLD);
            webView_newsdes.setTypeface(font);


        } else if (getfonts == 4) {

            Typeface font = Typeface.createFromAsset(getAssets(), "uniAmma-11.ttf");
            text_newstitle.setTypeface(font, Typeface.BOLD);
            webView_newsdes.setTypeface(font);


        } else if (getfonts == 5) {

            Typeface font = Typeface.createFromAsset(getAssets(), "uniAmma-12.ttf");
            text_newstitle.setTypeface(font, Typeface.BOLD);
            webView_newsdes.setTypeface(font);


        }

        // The one-argument setTextSize treats the size as scaled pixels, so the user's system text
        // scale also applies.
        text_newstitle.setTextSize(hfontsize);
        text_newstitle.setText(newsheading);


        webView_newsdes.setTextSize(hfontsize);
        webView_newsdes.setText(newsdes);


        String imgurl = newsimage;

        // Only spaces are encoded, as %20, for Picasso; the full-image screen below still gets the
        // unencoded URL.
        String encodedUrl = imgurl.replaceAll(" ", "%20");

        // A URL shorter than 10 characters counts as no image.
        if (imgurl.length() < 10) {

            image_section.setVisibility(View.INVISIBLE);
            image_news.setVisibility(View.INVISIBLE);

        } else {

            // A loadimage value of 0 turns image loading off, even when a URL is present.
            if(limages!=0){

                image_section.setVisibility(View.VISIBLE);
                image_news.setVisibility(View.VISIBLE);

                Picasso.get().load(encodedUrl)
                        .placeholder(getResources().getDrawable(R.drawable.progress_animation))
                        .into(image_news);

            }else{

                image_section.setVisibility(View.INVISIBLE);
                image_news.setVisibility(View.INVISIBLE);

            }

        }



        // The listener is set even while the image is hidden; the URL travels under the "POSITION"
        // key.
        image_news.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sending image url to FullImageActivity
                Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
                i.putExtra("POSITION", imgurl);
                startActivity(i);

            }
        });


        long date = System.currentTimeMillis();


        // getDateInMillis returns 0 for a date it cannot parse, and the span is then measured from
        // the epoch. The 60 * 1000 minimum resolution rounds to whole minutes, so a story posted 2
        // hours ago reads "2 hours ago" followed by the raw date in brackets.
        String timeAgo = DateUtils.getRelativeTimeSpanString(getDateInMillis(newsdate), date, 60 * 1000).toString();
        text_newsdate.setText(timeAgo+" ("+newsdate+")");

        int imageid =0;

        // The drawable name comes from the newspaper extra, so a value of 3 looks up newspaper_3.
        // getIdentifier returns 0 when no drawable has that name, and the fallback logo is used.
        String imagnamespaper = "@drawable/newspaper_" + newspaper;

        imageid = getResources().getIdentifier(imagnamespaper, null, getPackageName());

        if(imageid == 0)
        {
            image_newspaper.setImageResource(R.drawable.newspaper_10);
        }
        else
        {
            image_newspaper.setImageResource(imageid);

        }

        fabnbrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Each floating button first closes the open menu, with animation, before it acts.
                if (fab.isOpened()) {
                    fab.close(true);
                }
                Intent web = new Intent(Intent.ACTION_VIEW,  Uri.parse(newsurl));
                startActivity(web);

            }
        });

        fabshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (fab.isOpened()) {
                    fab.close(true);
                }

                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                sharedPreferencess = getSharedPreferences("myPrefs", MODE_PRIVATE);
                // A fullstory value of 1 puts the cleaned description between the heading and the
                // link; otherwise only the heading and the link are shared. In both cases the
                // parts are separated by rows of asterisks.
                int fstory = sharedPreferencess.getInt("fullstory",0);
                if(fstory==1) {
                    share.putExtra(Intent.EXTRA_TEXT, newsheading + "\n\n********************\n\n" + newsdes + "\n\n********************\n\n" + newsurl + " \n\n********************\n\nvia http://share.example/app");
                }else{
                    share.putExtra(Intent.EXTRA_TEXT, newsheading + "\n\n********************\n\n" + newsurl + " \n\n********************\n\nvia http://share.example/app");
                }

                share.setType("text/plain");

                startActivity(share);
            }
        });

        fabfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (fab.isOpened()) {
                    fab.close(true);
                }

                // Toggles the favourite: with no row for this position the story is added.
                // Otherwise it is removed only when the first row's category id equals the
                // position string.
                List<Pojo> pojo = db.getFavRow(String.valueOf(position));

               if (pojo.size() == 0) {

                    AddtoFav();

                } else {
                    if (pojo.get(0).getCatId().equals(String.valueOf(position))) {

                        RemoveFav();

                    }
                }

            }
        });


    }






    /**
     * The favourite button's first icon is set here rather than in onCreate; this method runs
     * after onCreate, once the menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        this.menu = menu;
        FirstFav();


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {

            Intent settings = new Intent(this, Settings.class);

            startActivity(settings);

            return true;
        }

        if (id == R.id.action_push) {
            Intent push = new Intent(this, Notification.class);
            push.putExtra("TITLE", newsheading);
            // Uses the same rule as the on-screen picture: a URL shorter than 10 characters is
            // passed on as null.
            push.putExtra("IMAGE", newsimage.length() < 10 ? null : newsimage);
            push.putExtra("ID", String.valueOf(position));
            startActivity(push);
            return true;
        }

        if (id == R.id.action_home) {
            Intent i = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing main screen to the front and clears the activities
            // above it, and finish also ends this one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Saves the story's fields as a favourite, then switches the button to the liked icon and the
     * remove label. Callers add only after getFavRow has found no row for this position.
     */
    public void AddtoFav() {


        db.AddtoFavorite(new Pojo(newscid, newsurl, newscatname, newsheading, newsimage, newsdes, newsdate, newspaper));



        Toasty.info(getApplicationContext(),getResources().getString(R.string.favadd),Toast.LENGTH_SHORT,true).show();

        fabfav.setImageResource(R.drawable.ic_liked);
        fabfav.setLabelText(getResources().getString(R.string.favrems));


    }

    /**
     * Removal is keyed only by the position string, so the Pojo is built from that id alone.
     */
    public void RemoveFav() {



        newscat_id = String.valueOf(position);

        db.RemoveFav(new Pojo(newscat_id));


        Toasty.info(getApplicationContext(),getResources().getString(R.string.favrem),Toast.LENGTH_SHORT,true).show();

        fabfav.setImageResource(R.drawable.ic_like);
        fabfav.setLabelText(getResources().getString(R.string.favadds));

    }



    //Toolbar Section
    public void toolbarStatusBar() {

        statusBar = findViewById(R.id.statusBar);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }



    /**
     * Parses a day without padding, a full month name, a four-digit year, and a 12-hour time with
     * an AM/PM marker, using the default locale for month and marker names. Returns 0 when parsing
     * fails.
     */
    public static long getDateInMillis(String srcDate) {
        SimpleDateFormat desiredFormat = new SimpleDateFormat(
                "d MMMM yyyy, hh:mm aa");

        try {
            Date date = desiredFormat.parse(srcDate);
            return date.getTime();
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return 0;
    }



    /**
     * Sets the button to liked or not liked from the database row. If a row exists but its
     * category id differs, the button keeps whatever icon and label it already had.
     */
    public void FirstFav() {


        String pos = String.valueOf(position);

        List<Pojo> pojo = db.getFavRow(pos);

        if (pojo.size() == 0) {

            fabfav.setImageResource(R.drawable.ic_like);
            fabfav.setLabelText(getResources().getString(R.string.favadds));

        } else {
            if (pojo.get(0).getCatId().equals(pos)) {

                fabfav.setImageResource(R.drawable.ic_liked);
                fabfav.setLabelText(getResources().getString(R.string.favrems));

            }
        }


    }


    /**
     * In portrait on KitKat or later, the status bar view is painted with colorPrimary; on
     * Lollipop or later it is repainted with colorPrimaryDark, and the window's status bar gets
     * that colour too. In landscape the view keeps colorPrimary and only the window gets the dark
     * colour.
     */
    public void navigationBarStatusBar() {

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
            }

            if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
                getWindow().setStatusBarColor(color);
            }

        }


        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
            }

            if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {

                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
                int color = typedValue.data;
                getWindow().setStatusBarColor(color);
            }

        }
    }



}

/*
 * Provides a search screen whose query field can turn typed Latin letters into Tamil in three
 * modes, chosen by radio buttons and kept in the "translit" preference. In mode 1, a TextWatcher
 * buffers each word's letters. When a space or newline ends the word, a MyTasks lookup fetches
 * transliteration candidates; its reply replaces the word in the field and fills up to five
 * suggestion buttons, which can swap the inserted candidate for another. In mode 0, each edit
 * instead passes the whole text through Typetamil.TamilString, and in mode 2 neither listener
 * changes the text. The word buffers, replacedtxt and translit are shared by the watcher, the
 * buttons and the async task, and the send button hands the query on through
 * Constant.CATEGORY_TITLE.
 */
package excel.tamil.newspapers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.dmoral.toasty.Toasty;

import excel.tamil.newspapers.Utils.Constant;
import excel.tamil.newspapers.Utils.JsonUtils;

public class Search extends AppCompatActivity {
    FrameLayout statusBar;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    int theme;
    private Menu menu;
    private Button btn;
    private EditText eText1;
    /**
     * Five suggestion buttons that show the candidates of the latest lookup reply.
     */
    private Button but1,but2,but3,but4,but5,btn_help;
    private RadioGroup radiotrans;
    /**
     * Holds 0, 1 or 2 and mirrors the "translit" preference; it selects how the watcher treats
     * input and which help the menu shows.
     */
    private int translit;
    private String typedtext = "";
    private String typedtexts="";
    /**
     * Candidate most recently put into the field, by a lookup reply or a suggestion button; the
     * buttons look for it when swapping in their own text.
     */
    private String replacedtxt="";
    /**
     * Set while afterTextChanged rewrites the field, because its own setText calls the watcher
     * again; it starts false so the first pass runs.
     */
    boolean flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        setContentView(R.layout.activity_search);
        // Both helpers look up views, so they must run after setContentView.
        toolbarStatusBar();
        navigationBarStatusBar();

        eText1 = findViewById(R.id.inputSearch);

        radiotrans= findViewById(R.id.radiotrans);
        RadioButton r1= findViewById(R.id.radioonline);
        RadioButton r2= findViewById(R.id.radiooffline);
        RadioButton r3= findViewById(R.id.radiooffline1);
        SharedPreferences trans = getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        // A missing preference means mode 1, and any value other than 0 or 1 checks the third
        // button.
        translit = trans.getInt("translit", 1);
        if(translit==0){
            r2.setChecked(true);
        }
        else if(translit==1)
            r1.setChecked(true);
        else
        {
            r3.setChecked(true);
        }

        but1= findViewById(R.id.but1);
        but2= findViewById(R.id.but2);
        but3= findViewById(R.id.but3);
        but4= findViewById(R.id.but4);
        but5= findViewById(R.id.but5);

        // Suggestions stay hidden until a lookup reply shows them.
        but1.setVisibility(View.GONE);
        but2.setVisibility(View.GONE);
        but3.setVisibility(View.GONE);
        but4.setVisibility(View.GONE);
        but5.setVisibility(View.GONE);

        radiotrans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // commit writes synchronously, and translit is updated too, so the watcher follows
                // the new mode from the next keystroke without rereading preferences.
                SharedPreferences pref = getSharedPreferences("VALUES", Context.MODE_PRIVATE);
                switch(checkedId){
                    case R.id.radioonline:{
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("translit", 1); // Storing integer
                        editor.commit();
                        translit=1;
                        break;
                    }
                    case R.id.radiooffline: {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("translit", 0); // Storing integer
                        editor.commit();
                        translit=0;
                        break;
                    }
                    case R.id.radiooffline1: {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putInt("translit", 2); // Storing integer
                        editor.commit();
                        translit=2;
                        break;
                    }

                }
            }
        });

        eText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // typedtext buffers the Latin letters of the current word. A finished word moves
                // to typedtexts and goes with its lookup, whose result later replaces it.
                if (translit==1) {
                    String text = charSequence.toString();
                    String typedchar = "";
                    // i2 is the count of inserted characters, so exactly one means a keystroke
                    // whose character sits at index i; such a keystroke also hides the previous
                    // suggestions. Pastes and the setText calls in this class insert more than one
                    // character, so typedchar stays empty and the buffer is left alone.
                    if (i2 == 1) {
                        but1.setVisibility(View.GONE);
                        but2.setVisibility(View.GONE);
                        but3.setVisibility(View.GONE);
                        but4.setVisibility(View.GONE);
                        but5.setVisibility(View.GONE);
                        typedchar = text.substring(i, i + 1);
                    } else {
                        typedchar = "";
                    }
                    if (typedchar.equals(" ")) {
                        // A space with an empty buffer, such as a second space in a row, sends
                        // nothing.
                        if (typedtext.length() > 0) {
                            typedtexts = typedtext;
                            typedtext = "";

                            if (JsonUtils.isNetworkAvailable(Search.this)) {
                                if (typedtexts.length() > 0) {
                                    // MyTasks copies typedtexts into its word field when
                                    // constructed here, so its reply replaces this word even if
                                    // more words are finished meanwhile.
                                    MyTasks myTasks = new MyTasks();
                                    myTasks.execute("https://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=" + Uri.encode(typedtexts));
                                }
                            } else {
                                // Without a network no request is sent, and the word stays in
                                // Latin letters in the field.
                                showToast(getResources().getString(R.string.nonetwork));
                            }
                        }
                    } else if (typedchar.equals("\n")) {
                        // Unlike the space branch, a newline with an empty buffer still clears
                        // typedtexts, and the length check below then skips the request.
                        typedtexts = typedtext;
                        typedtext = "";
                        if (JsonUtils.isNetworkAvailable(Search.this)) {
                            if (typedtexts.length() > 0) {
                                MyTasks myTasks = new MyTasks();
                                myTasks.execute("https://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=" + Uri.encode(typedtexts));
                            }
                        } else {
                            showToast(getResources().getString(R.string.nonetwork));
                        }
                    } else {
                        // A count of 0 is a deletion, and the buffer drops its last letter
                        // wherever in the field the deletion happened. Example: buffer "amm" after
                        // a backspace becomes "am".
                        if (i2 == 0) {
                            but1.setVisibility(View.GONE);
                            but2.setVisibility(View.GONE);
                            but3.setVisibility(View.GONE);
                            but4.setVisibility(View.GONE);
                            but5.setVisibility(View.GONE);

                            int le = typedtext.length();
                            if (le > 0) {
                                typedtext = typedtext.substring(0, (le - 1));
                            }
                        } else {
                            // Example: typing v, a, n one key at a time gives typedtext "van".
                            typedtext += typedchar;

                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only mode 0 rewrites the field here.
                if(translit==0) {
                    if(!flag) {
                        flag=true;
                        int ss = eText1.getSelectionStart();
                        String s1 = editable.toString();
                        int l1 = s1.length();
                        s1 = Typetamil.TamilString(s1);
                        int l2 = s1.length();
                        eText1.setText(s1);
                        // The cursor moves by the length change. Example: with the cursor at 6 in
                        // a 6-character text that converts to 4 characters, ss + (4 - 6) puts it
                        // at 4.
                        eText1.setSelection(ss+(l2-l1));
                        flag=false;
                    }
                }
            }
        });

        // Each suggestion button swaps the last inserted candidate (replacedtxt) for its own text
        // at its last place in the field. It then records its text, so the next button press replaces
        // this choice rather than the original word.
        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice=but1.getText().toString();
                int ss = eText1.getSelectionStart();
                String st=eText1.getText().toString();
                int l1=st.length();
                st=Typetamil.replaceLast(st,replacedtxt,choice);
                int l2 = st.length();
                eText1.setText(st);
                // Math.max keeps the cursor from going below zero when the text shrinks by more
                // than the cursor offset. Example: cursor 2 with the text going from 9 to 5
                // characters gives max(0, -2) = 0.
                eText1.setSelection(Math.max(0, ss+(l2-l1)));
                replacedtxt=choice;
            }
        });
        // Same steps as the first button, using the second candidate.
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice=but2.getText().toString();
                int ss = eText1.getSelectionStart();
                String st=eText1.getText().toString();
                int l1=st.length();
                st=Typetamil.replaceLast(st,replacedtxt,choice);
                int l2 = st.length();
                eText1.setText(st);
                eText1.setSelection(Math.max(0, ss+(l2-l1)));
                replacedtxt=choice;
            }
        });
        // Same steps as the first button, using the third candidate.
        but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice=but3.getText().toString();
                int ss = eText1.getSelectionStart();
                String st=eText1.getText().toString();
                int l1=st.length();
                st=Typetamil.replaceLast(st,replacedtxt,choice);
                int l2 = st.length();
                eText1.setText(st);
                eText1.setSelection(Math.max(0, ss+(l2-l1)));
                replacedtxt=choice;
            }
        });
        // Same steps as the first button, using the fourth candidate.
        but4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice=but4.getText().toString();
                int ss = eText1.getSelectionStart();
                String st=eText1.getText().toString();
                int l1=st.length();
                st=Typetamil.replaceLast(st,replacedtxt,choice);
                int l2 = st.length();
                eText1.setText(st);
                eText1.setSelection(Math.max(0, ss+(l2-l1)));
                replacedtxt=choice;
            }
        });
        // Same steps as the first button, using the fifth candidate.
        but5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice=but5.getText().toString();
                int ss = eText1.getSelectionStart();
                String st=eText1.getText().toString();
                int l1=st.length();
                st=Typetamil.replaceLast(st,replacedtxt,choice);
                int l2 = st.length();
                eText1.setText(st);
                eText1.setSelection(Math.max(0, ss+(l2-l1)));
                replacedtxt=choice;
            }
        });


        btn = findViewById(R.id.button_send);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Queries shorter than two characters are rejected with an error toast and no
                // navigation.
                if (eText1.getText().length() < 2) {
                    Toasty.error(Search.this,getResources().getString(R.string.typemsg), Toast.LENGTH_SHORT, true).show();
                }
                else {
                    // The query travels to Search_Results in this static field rather than in the
                    // intent, so it must be set before startActivity.
                    Constant.CATEGORY_TITLE =eText1.getText().toString();
                    Intent intent = new Intent(Search.this, Search_Results.class);
                    startActivity(intent);
                }
            }

        });
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The inflated menu is kept in a field.
        this.menu = menu;
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_help) {
            // The help follows the current mode: a text message for modes 1 and 2, an image dialog
            // for mode 0.
            if(translit == 1) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getResources().getString(R.string.app));
                alert.setIcon(R.drawable.app_icon);
                alert.setMessage(getResources().getString(R.string.help1));
                alert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.show();
            }
            else if(translit == 0) {
                final Dialog dialog = new Dialog(this);

                // requestFeature must be called before content is set on the dialog's window,
                // otherwise Android throws.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(getLayoutInflater().inflate(R.layout.image_layout, null));
                dialog.show();
            }
            else if(translit == 2) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(getResources().getString(R.string.app));
                alert.setIcon(R.drawable.app_icon);
                alert.setMessage(getResources().getString(R.string.help2));
                alert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                alert.show();

            }

            // For any other translit value nothing is shown, but the help item still counts as
            // handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @SuppressWarnings("deprecation")
    public void navigationBarStatusBar() {
        // In portrait the status-bar view first gets colorPrimary on KitKat and up, then
        // colorPrimaryDark on Lollipop and up, where the window's status bar gets that same color.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValue2 = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue2, true);
                int color1 = typedValue2.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(color1);
                }
            }

        }
        // In landscape the view keeps colorPrimary, and only the window's own status bar takes
        // colorPrimaryDark.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(color);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue typedValue2 = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue2, true);
                int color1 = typedValue2.data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(color1);
                }
            }

        }

    }
    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first so that getSupportActionBar returns this toolbar's
        // bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.action_search));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    public void showToast(String message) {
        // Every message shown here uses the error style and long duration, the network notice
        // included.
        Toasty.error(Search.this, message, Toast.LENGTH_LONG, true).show();
    }

    /**
     * Fetches one lookup off the UI thread and applies the reply on it. An AsyncTask instance can
     * be executed only once, so the watcher creates a new one for each word.
     */
    private class MyTasks extends AsyncTask<String, Void, String> {
        /** The word this lookup was sent for; typedtexts may hold a later one by the reply. */
        String word = typedtexts;


        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... urls) {
            // The reply may be null or empty, which onPostExecute treats as a connection error.
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && result.length() != 0) {

                    // A reply without this marker is ignored, leaving the field and the buttons
                    // unchanged.
                    if (result.contains("SUCCESS")) {
                        // Cut the suggestion list out of the response and split it into words
                        String candidates = result.substring((result.indexOf("\",[\"")+4), result.indexOf("\"],"));
                        String[] actual = candidates.split("\",\"");
                        int ss = eText1.getSelectionStart();
                        String st=eText1.getText().toString();
                        int l1=st.length();
                        // The last occurrence of the finished word is replaced with the first
                        // candidate. The cursor is then shifted by the length change.
                        st=Typetamil.replaceLast(st,word,actual[0]);
                        int l2=st.length();
                        eText1.setText(st);
                        eText1.setSelection(Math.max(0, ss+(l2-l1)));
                        // Recorded so that a suggestion button can later replace this candidate.
                        replacedtxt=actual[0];
                        // Buttons past the candidate count stay hidden, because the keystroke that
                        // ended the word hid all five.
                        if(replacedtxt.length()>0) {
                            but1.setText(actual[0]);
                            but1.setVisibility(View.VISIBLE);
                        }
                        if(actual.length>1) {
                            but2.setText(actual[1]);
                            but2.setVisibility(View.VISIBLE);
                        }
                        if(actual.length>2) {
                            but3.setText(actual[2]);
                            but3.setVisibility(View.VISIBLE);
                        }
                        if(actual.length>3) {
                            but4.setText(actual[3]);
                            but4.setVisibility(View.VISIBLE);
                        }
                        if(actual.length>4) {
                            but5.setText(actual[4]);
                            but5.setVisibility(View.VISIBLE);
                        }

                    }

            } else {
                showToast("Server Connection Error");
                // The space is added to the buffer of letters typed since, so it becomes part of
                // the next word sent.
                typedtext=typedtext+" ";
            }
        }
    }
}

/*
 * Screen for composing and sending a push notification for a news item, with Tamil input help for
 * the title and keyword fields. onCreate reads the item's title, image and id from the launching
 * intent, wires the widgets and picks an input mode from the "translit" preference. In mode 1 the
 * watchers buffer Latin letters as they are typed; on a space or newline the word goes to the
 * Google transliteration service through MyTasks or MyTasks1, which put the first candidate in the
 * field and show up to five candidates on buttons. In mode 0 the whole field is rewritten through
 * Typetamil.TamilString after each edit. Both fields share one typing buffer, one replaced-word
 * record and the typingon marker that tells the candidate buttons which field to edit. Sending
 * posts a form through postfeedback on MyAsyncTask, a separate button disables pushing through
 * DisableTasks, and either one closes the screen when the reply contains "SUCCESS".
 */
package excel.tamil.newspapers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import excel.tamil.newspapers.Utils.Constant;
import excel.tamil.newspapers.Utils.JsonUtils;

/**
 * Every callback here, including the onPostExecute methods of the inner tasks, runs on the UI
 * thread, so the shared string fields below change only on that thread. Only doInBackground and
 * postfeedback run elsewhere, and postfeedback only reads fields.
 */
public class Notification extends AppCompatActivity {

    Toolbar toolbar;
    private EditText title_txt, key_txt;
    /**
     * n_title and n_image come from the intent. When a send is confirmed, n_title and n_keyword
     * are replaced by the trimmed text of the fields. n_breaking holds "1" or "0" and is sent as
     * push_status.
     */
    String n_title, n_keyword, n_breaking, n_image, article_id;

    /**
     * Sent as article_id. "0" means no article is attached; otherwise it holds the id from the
     * intent extra "ID". It also decides which length checks the send button applies.
     */
    String article_ids;

    private Button button_send, but1, but2, but3, but4, but5, button_preview, button_status;
    /**
     * Full endpoints built once in onCreate from the stored base URL. addurl receives the push
     * form, and disableurl is fetched to turn pushing off.
     */
    private String addurl, disableurl;

    private RadioGroup radiotrans;
    /**
     * Input mode, stored under "translit". 1 uses online lookup and 0 rewrites through Typetamil.
     * 2 starts neither path in the watchers below.
     */
    private int translit;
    /**
     * typedtext collects the Latin letters of the word being typed. typedtexts holds the word
     * handed to the latest lookup. replacedtxt is the text now standing in the field for that
     * word, which replaceLast swaps when a candidate button is pressed.
     */
    private String typedtext = "", typedtexts = "", replacedtxt = "";
    /**
     * Re-entry guard for the mode-0 rewrite. setText inside afterTextChanged fires the same
     * watcher again, and while this is true the nested call does nothing.
     */
    boolean flag;
    /**
     * Field edited last: 1 for the title, 2 for the keyword. The candidate buttons edit the title
     * only when it is 1, and the keyword otherwise.
     */
    private int typingon = 1;
    int theme;
    FrameLayout statusBar;
    /**
     * CheckedTextView does not toggle itself on click, so the listeners below flip its checked
     * state by hand.
     */
    CheckedTextView checkBox, chk_post;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("VALUES", Context.MODE_PRIVATE);

        // The layout must be set before toolbarStatusBar and navigationBarStatusBar run, because
        // both look up views in it.
        setContentView(R.layout.activity_noti);

        toolbarStatusBar();
        navigationBarStatusBar();


        // The launcher passes TITLE, IMAGE and ID. The title prefills the title field, the image
        // is shown here and posted later, and the id is sent only once the post box is ticked.
        Intent i = getIntent();
        n_title = i.getStringExtra("TITLE");
        n_image = i.getStringExtra("IMAGE");
        article_id = i.getStringExtra("ID");


        title_txt = findViewById(R.id.txt_title);
        key_txt = findViewById(R.id.txt_keyword);
        title_txt.setText(n_title);
        radiotrans = findViewById(R.id.radiotrans);
        checkBox = findViewById(R.id.chk_breaking);
        chk_post = findViewById(R.id.chk_post);
        RadioButton radioonline = findViewById(R.id.radioonline);
        RadioButton radiooffline = findViewById(R.id.radiooffline);
        RadioButton radiooffline1 = findViewById(R.id.radiooffline1);
        ImageView news_img = findViewById(R.id.image_news);
        // Picasso loads the image asynchronously and shows the progress drawable until it arrives.
        Picasso.get().load(n_image).placeholder(getResources().getDrawable(R.drawable.progress_animation)).into(news_img);

        sharedPreferences = getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        // With nothing stored, the default 1 selects online lookup. Any stored value other than 0
        // or 1 checks the third radio button.
        translit = sharedPreferences.getInt("translit", 1);
        if (translit == 0) {
            radiooffline.setChecked(true);
        } else if (translit == 1) {
            radioonline.setChecked(true);
        } else {
            radiooffline1.setChecked(true);
        }
        // Each endpoint is the stored main_url, or a built-in default, with a path appended
        // directly, so the stored value must end with a slash. They are read only here, so a later
        // change to main_url takes effect on the next launch.
        disableurl = sharedPreferences.getString("main_url", "https://portal.example/news/") + "admin/and-push.php?disable_push";
        addurl = sharedPreferences.getString("main_url", "https://portal.example/news/") + "admin/and-push.php?push";
        // Breaking defaults to on. The box itself is not read here, so the value starts at "1"
        // whatever checked state the layout gives the box. Each click then flips the box and sets
        // the value from its new state.
        n_breaking = "1";

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped before its state is read, so isChecked below already reflects
                // this click.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    n_breaking = "1";
                } else {
                    n_breaking = "0";
                }
            }
        });

        // Starts with no article attached. Ticking the post box attaches the intent's id, and
        // unticking it restores "0".
        article_ids = "0";
        chk_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk_post.setChecked(!chk_post.isChecked());
                if (chk_post.isChecked()) {
                    article_ids = article_id;
                } else {
                    article_ids = "0";
                }
            }
        });


        but1 = findViewById(R.id.but1);
        but2 = findViewById(R.id.but2);
        but3 = findViewById(R.id.but3);
        but4 = findViewById(R.id.but4);
        but5 = findViewById(R.id.but5);

        // The candidate buttons stay hidden until a lookup returns suggestions. Every later
        // single-character insert or deletion hides them again.
        but1.setVisibility(View.GONE);
        but2.setVisibility(View.GONE);
        but3.setVisibility(View.GONE);
        but4.setVisibility(View.GONE);
        but5.setVisibility(View.GONE);

        // The listener is attached after the saved mode's radio button is checked, so restoring
        // the mode does not write it back. Each choice saves the mode with commit, which writes
        // synchronously, and updates translit, which the watchers read on every edit.
        radiotrans.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                SharedPreferences pref = getSharedPreferences("VALUES", Context.MODE_PRIVATE);

                switch (i) {
                    case R.id.radiooffline:
                        SharedPreferences.Editor editor0 = pref.edit();
                        editor0.putInt("translit", 0);
                        editor0.commit();
                        translit = 0;
                        break;

                    case R.id.radioonline:
                        SharedPreferences.Editor editor1 = pref.edit();
                        editor1.putInt("translit", 1);
                        editor1.commit();
                        translit = 1;
                        break;

                    case R.id.radiooffline1:
                        SharedPreferences.Editor editor2 = pref.edit();
                        editor2.putInt("translit", 2);
                        editor2.commit();
                        translit = 2;
                        break;
                }
            }
        });

        // Title watcher. In mode 1, onTextChanged grows or trims the shared Latin buffer and
        // starts a lookup at each word break. afterTextChanged marks the title as the field edited
        // last and, in mode 0, rewrites its whole text.
        title_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only mode 1 touches the buffer, so in the other modes it keeps whatever it held
                // when the mode was switched.
                if (translit == 1) {
                    String t = s.toString();
                    String typedchar = "";
                    // Only a single-character insert sets typedchar. Deletions and
                    // multi-character inserts such as paste leave typedchar empty. A paste then
                    // appends nothing to the buffer, and a deletion of any length trims one
                    // character.
                    if (count == 1) {
                        but1.setVisibility(View.GONE);
                        but2.setVisibility(View.GONE);
                        but3.setVisibility(View.GONE);
                        but4.setVisibility(View.GONE);
                        but5.setVisibility(View.GONE);
                        // start is where the insert began, so this takes the one character just
                        // inserted.
                        typedchar = t.substring(start, start + 1);
                    }
                    // A space ends a word only when the buffer holds letters, so repeated spaces
                    // send nothing. The buffer is moved to typedtexts and cleared before the
                    // request starts, so letters typed while the lookup is pending begin a new
                    // word. With no network the word is dropped, not retried.
                    if (typedchar.equals(" ")) {
                        if (typedtext.length() > 0) {
                            typedtexts = typedtext;
                            typedtext = "";
                            if (JsonUtils.isNetworkAvailable(Notification.this)) {
                                if (typedtexts.length() > 0) {
                                    // MyTasks copies typedtexts into its own field when it is
                                    // constructed here, before execute, so its reply is matched to
                                    // this word even if another word is sent first.
                                    String url_path = "https://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=" + Uri.encode(typedtexts);
                                    new MyTasks().execute(url_path);
                                }
                            } else {
                                showToast(getResources().getString(R.string.nonetwork));
                            }
                        }
                    } else {
                        // A newline also ends a word, but unlike a space it moves and clears the
                        // buffer even when it is empty. The length check below then skips the
                        // request.
                        if (typedchar.equals("\n")) {
                            typedtexts = typedtext;
                            typedtext = "";
                            if (JsonUtils.isNetworkAvailable(Notification.this)) {
                                if (typedtexts.length() > 0) {
                                    String url_path = "https://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=" + Uri.encode(typedtexts);
                                    new MyTasks().execute(url_path);
                                }
                            } else {
                                showToast(getResources().getString(R.string.nonetwork));
                            }
                        } else {
                            // count 0 means characters were removed. Example: with buffer "vana",
                            // a backspace leaves "van", and an empty buffer stays empty.
                            if (count == 0) {
                                but1.setVisibility(View.GONE);
                                but2.setVisibility(View.GONE);
                                but3.setVisibility(View.GONE);
                                but4.setVisibility(View.GONE);
                                but5.setVisibility(View.GONE);

                                int textlength = typedtext.length();
                                if (textlength > 0) {
                                    typedtext = typedtext.substring(0, textlength - 1);
                                }
                            } else {
                                // A single typed letter is appended. Text put in by setText, such
                                // as a candidate replacement, arrives with count equal to the
                                // whole new length, so typedchar is empty here and the buffer is
                                // unchanged.
                                typedtext = typedtext + typedchar;
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set on every edit, including edits made by setText in this class, so the buttons
                // always follow the field changed last.
                typingon = 1;
                // Mode 0 converts the whole field on each edit and moves the cursor by the change
                // in length. Example: with the cursor at 10 in a 10-character text that converts
                // to 8 characters, offset is -2 and the cursor lands at 8.
                if (translit == 0) {
                    if (!flag) {
                        flag = true;
                        int start = title_txt.getSelectionStart();
                        String workingText = s.toString();
                        int len2 = workingText.length();
                        workingText = Typetamil.TamilString(workingText);
                        int offset = workingText.length() - len2;
                        // setText re-enters this watcher while flag is true, so the nested call
                        // skips the rewrite and cannot loop.
                        title_txt.setText(workingText);
                        title_txt.setSelection(start + offset);
                        flag = false;
                    }
                }
            }
        });


        // Keyword watcher. It uses the same buffer logic as the title watcher and shares typedtext
        // with it, but lookups go through MyTasks1 so their replies edit the keyword field, and
        // afterTextChanged sets typingon to 2.
        key_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (translit == 1) {
                    String t = s.toString();
                    String typedchar = "";
                    if (count == 1) {
                        but1.setVisibility(View.GONE);
                        but2.setVisibility(View.GONE);
                        but3.setVisibility(View.GONE);
                        but4.setVisibility(View.GONE);
                        but5.setVisibility(View.GONE);
                        typedchar = t.substring(start, start + 1);
                    }
                    if (typedchar.equals(" ")) {
                        if (typedtext.length() > 0) {
                            typedtexts = typedtext;
                            typedtext = "";
                            if (JsonUtils.isNetworkAvailable(Notification.this)) {
                                if (typedtexts.length() > 0) {
                                    String url_path = "https://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=" + Uri.encode(typedtexts);
                                    new MyTasks1().execute(url_path);
                                }
                            } else {
                                showToast(getResources().getString(R.string.nonetwork));
                            }
                        }
                    } else {
                        if (typedchar.equals("\n")) {
                            typedtexts = typedtext;
                            typedtext = "";
                            if (JsonUtils.isNetworkAvailable(Notification.this)) {
                                if (typedtexts.length() > 0) {
                                    String url_path = "https://www.google.com/inputtools/request?ime=transliteration_en_ta&num=5&cp=0&cs=0&ie=utf-8&oe=utf-8&text=" + Uri.encode(typedtexts);
                                    new MyTasks1().execute(url_path);
                                }
                            } else {
                                showToast(getResources().getString(R.string.nonetwork));
                            }
                        } else {
                            if (count == 0) {
                                but1.setVisibility(View.GONE);
                                but2.setVisibility(View.GONE);
                                but3.setVisibility(View.GONE);
                                but4.setVisibility(View.GONE);
                                but5.setVisibility(View.GONE);

                                int textlength = typedtext.length();
                                if (textlength > 0) {
                                    typedtext = typedtext.substring(0, textlength - 1);
                                }
                            } else {
                                typedtext = typedtext + typedchar;
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the keyword field as the target of the candidate buttons.
                typingon = 2;
                if (translit == 0) {
                    if (!flag) {
                        flag = true;
                        int start = key_txt.getSelectionStart();
                        String workingText = s.toString();
                        int len2 = workingText.length();
                        workingText = Typetamil.TamilString(workingText);
                        int offset = workingText.length() - len2;
                        key_txt.setText(workingText);
                        key_txt.setSelection(start + offset);
                        flag = false;
                    }
                }

            }
        });


        // Candidate button. It edits the title when typingon is 1, otherwise the keyword. The
        // cursor moves by the change in length and never goes below 0. Example: with the cursor at
        // 12 in a 20-character text, swapping a 3-character candidate for a 5-character one gives
        // length 22 and cursor 14.
        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice = but1.getText().toString();
                if (typingon == 1) {
                    int start = title_txt.getSelectionStart();
                    String text = title_txt.getText().toString();
                    int oldLength = text.length();
                    // Only the last place of replacedtxt in the field is swapped. The chosen text is
                    // then remembered, so pressing another button swaps it again.
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    // setText fires the field's watcher. Its onTextChanged sees count equal to the
                    // new length, so the Latin buffer is left as it was.
                    title_txt.setText(repltext);
                    title_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                } else {
                    int start = key_txt.getSelectionStart();
                    String text = key_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    key_txt.setText(repltext);
                    key_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                }
            }
        });


        // Second candidate. Apart from which button the text comes from, the handler matches the
        // first button's.
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice = but2.getText().toString();
                if (typingon == 1) {
                    int start = title_txt.getSelectionStart();
                    String text = title_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    title_txt.setText(repltext);
                    title_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                } else {
                    int start = key_txt.getSelectionStart();
                    String text = key_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    key_txt.setText(repltext);
                    key_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                }
            }
        });


        but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice = but3.getText().toString();
                if (typingon == 1) {
                    int start = title_txt.getSelectionStart();
                    String text = title_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    title_txt.setText(repltext);
                    title_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                } else {
                    int start = key_txt.getSelectionStart();
                    String text = key_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    key_txt.setText(repltext);
                    key_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                }
            }
        });


        but4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice = but4.getText().toString();
                if (typingon == 1) {
                    int start = title_txt.getSelectionStart();
                    String text = title_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    title_txt.setText(repltext);
                    title_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                } else {
                    int start = key_txt.getSelectionStart();
                    String text = key_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    key_txt.setText(repltext);
                    key_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                }
            }
        });


        // A hidden button cannot be pressed, so each of these handlers acts only while its button
        // shows a candidate from the latest lookup.
        but5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String choice = but5.getText().toString();
                if (typingon == 1) {
                    int start = title_txt.getSelectionStart();
                    String text = title_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    title_txt.setText(repltext);
                    title_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                } else {
                    int start = key_txt.getSelectionStart();
                    String text = key_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, replacedtxt, choice);
                    int newLength = repltext.length();
                    key_txt.setText(repltext);
                    key_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = choice;
                }
            }
        });

        // The keyword needs at least 2 characters. It reaches Search_Results through the static
        // Constant.CATEGORY_TITLE, not an intent extra, so it must be set before startActivity.
        button_preview = findViewById(R.id.button_preview);
        button_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (key_txt.getText().length() < 2) {
                    Toasty.error(Notification.this, getResources().getString(R.string.typemsg), Toast.LENGTH_SHORT, true).show();
                } else {
                    Constant.CATEGORY_TITLE = key_txt.getText().toString();
                    Intent pin = new Intent(Notification.this, Search_Results.class);
                    startActivity(pin);
                }
            }
        });

        // Asks for confirmation, then fetches disableurl on DisableTasks. The network is checked
        // once, before the dialog opens; pressing Ok does not check again.
        button_status = findViewById(R.id.button_status);
        button_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JsonUtils.isNetworkAvailable(Notification.this)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Notification.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    alert.setTitle("Disable Breaking News");
                    alert.setMessage("Are you sure?");
                    alert.setCancelable(false);
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new DisableTasks().execute(disableurl);
                        }
                    });
                    alert.show();
                } else {
                    Toasty.error(Notification.this, "No Internet!", Toast.LENGTH_SHORT, true).show();
                }

            }
        });


        // Two validation paths. With no article attached (article_ids "0") the title needs at
        // least 10 characters and the keyword at least 3. With an article attached only the
        // title's 10 is checked, so the keyword may be empty. Example: a 12-character title with a
        // 2-character keyword is rejected only when no article is attached.
        button_send = findViewById(R.id.button_send);
        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (article_ids.equals("0")) {
                    if (title_txt.getText().length() < 10 || key_txt.getText().length() < 3) {
                        Toasty.error(Notification.this, getResources().getString(R.string.typemsg), Toast.LENGTH_SHORT, true).show();

                    } else {
                        AlertDialog.Builder s = new AlertDialog.Builder(Notification.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        s.setTitle("Push It");
                        s.setMessage("Are you sure?");
                        s.setCancelable(false);
                        s.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        s.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The field text is copied and trimmed only when Ok is pressed, so
                                // postfeedback sends what the fields hold at confirmation.
                                n_title = title_txt.getText().toString();
                                n_keyword = key_txt.getText().toString();
                                n_title = n_title.trim();
                                n_keyword = n_keyword.trim();
                                // Without a network both a toast and a non-cancellable dialog
                                // report it, and nothing is sent. The user must press Send again.
                                if (JsonUtils.isNetworkAvailable(Notification.this)) {
                                    new MyAsyncTask().execute();
                                } else {
                                    showToast(getResources().getString(R.string.nonetwork));
                                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(Notification.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                    dialog1.setTitle("Internet Connection Error")
                                            .setCancelable(false)
                                            .setMessage("Please connect to working Internet connection!")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert1 = dialog1.create();
                                    alert1.show();
                                }
                            }
                        });
                        s.show();
                    }
                } else {
                    if (title_txt.getText().length() < 10) {
                        Toasty.error(Notification.this, getResources().getString(R.string.typemsg), Toast.LENGTH_SHORT, true).show();

                    } else {


                        AlertDialog.Builder s = new AlertDialog.Builder(Notification.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        // Only the dialog title differs from the plain push path. The Ok handler
                        // is the same, and postfeedback sends the attached article id with the
                        // form.
                        s.setTitle("Push Article!");
                        s.setMessage("Are you sure?");
                        s.setCancelable(false);
                        s.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        s.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                n_title = title_txt.getText().toString();
                                n_keyword = key_txt.getText().toString();
                                n_title = n_title.trim();
                                n_keyword = n_keyword.trim();
                                if (JsonUtils.isNetworkAvailable(Notification.this)) {
                                    new MyAsyncTask().execute();
                                } else {
                                    showToast(getResources().getString(R.string.nonetwork));
                                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(Notification.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                                    dialog1.setTitle("Internet Connection Error")
                                            .setCancelable(false)
                                            .setMessage("Please connect to working Internet connection!")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                    AlertDialog alert1 = dialog1.create();
                                    alert1.show();
                                }
                            }
                        });
                        s.show();
                    }
                }
            }
        });
    }

    /**
     * Lookup for the title field. doInBackground fetches the URL through JsonUtils.getJSONString
     * off the UI thread. onPostExecute writes the first candidate into the title and fills the
     * candidate buttons. A new instance starts for each finished word, so several can be in
     * flight, and each one replaces only its own word.
     */
    private class MyTasks extends AsyncTask<String, Void, String> {
        /** The word this lookup was sent for; typedtexts may hold a later one by the reply. */
        String word = typedtexts;
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the UI thread. Its result is handed to onPostExecute on the UI thread.
            return JsonUtils.getJSONString(strings[0]);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null or empty reply counts as a failed fetch. A space is added to the current
            // buffer, and the field keeps the Latin word as typed.
            if ((response == null) || (response.length() == 0)) {
                showToast("Server Connection Error");
                typedtext = typedtext + " ";

            } else {
                // A reply without "SUCCESS" is dropped without a message, so the Latin word stays
                // in the field.
                if (response.contains("SUCCESS")) {
                    // Pull the quoted suggestion list out of the transliteration response
                    String words[] = (response.substring(response.indexOf("\",[\"") + 4, response.indexOf("\"],"))).split("\",\"");

                    // The split above takes the text between the first four-character run quote,
                    // comma, bracket, quote and the first quote, bracket, comma, then splits it on
                    // quote, comma, quote. Example: a reply holding ",["w1","w2","w3"], yields w1,
                    // w2 and w3.
                    int start = title_txt.getSelectionStart();
                    String text = title_txt.getText().toString();
                    int oldLength = text.length();
                    // The last occurrence of the sent Latin word is replaced. The first candidate
                    // is applied at once, and the buttons only offer alternatives.
                    String repltext = Typetamil.replaceLast(text, word, words[0]);
                    int newLength = repltext.length();
                    title_txt.setText(repltext);
                    title_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    // replacedtxt now tracks the inserted candidate, so a later button press swaps
                    // this text, not the Latin word.
                    replacedtxt = words[0];

                    // but1 appears only when the first candidate is not empty. Buttons 2 to 5
                    // appear for as many further candidates as the reply holds, and any beyond the
                    // fifth are dropped. Example: three candidates show buttons 1 to 3, while 4
                    // and 5 stay hidden from the space or newline that started the lookup.
                    if (replacedtxt.length() > 0) {
                        but1.setText(words[0]);
                        but1.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 1) {
                        but2.setText(words[1]);
                        but2.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 2) {
                        but3.setText(words[2]);
                        but3.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 3) {
                        but4.setText(words[3]);
                        but4.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 4) {
                        but5.setText(words[4]);
                        but5.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Keyword counterpart of MyTasks. Its parsing and button filling are the same, but it reads
     * and edits key_txt.
     */
    private class MyTasks1 extends AsyncTask<String, Void, String> {
        /** The word this lookup was sent for; typedtexts may hold a later one by the reply. */
        String word = typedtexts;
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return JsonUtils.getJSONString(strings[0]);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if ((response == null) || (response.length() == 0)) {
                showToast("Server Connection Error");
                typedtext = typedtext + " ";

            } else {
                if (response.contains("SUCCESS")) {
                    String words[] = (response.substring(response.indexOf("\",[\"") + 4, response.indexOf("\"],"))).split("\",\"");

                    int start = key_txt.getSelectionStart();
                    String text = key_txt.getText().toString();
                    int oldLength = text.length();
                    String repltext = Typetamil.replaceLast(text, word, words[0]);
                    int newLength = repltext.length();
                    key_txt.setText(repltext);
                    key_txt.setSelection(Math.max(0, start + (newLength - oldLength)));
                    replacedtxt = words[0];

                    if (replacedtxt.length() > 0) {
                        but1.setText(words[0]);
                        but1.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 1) {
                        but2.setText(words[1]);
                        but2.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 2) {
                        but3.setText(words[2]);
                        but3.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 3) {
                        but4.setText(words[3]);
                        but4.setVisibility(View.VISIBLE);
                    }
                    if (words.length > 4) {
                        but5.setText(words[4]);
                        but5.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Runs on MyAsyncTask's background thread and reads the fields set by the confirm dialog. It
     * posts a form with title, keyword, article_id, image and push_status to addurl and blocks
     * until the reply arrives. A 2xx status returns the body text. Any other status, or any
     * exception, returns null, which MyAsyncTask reports as a failed push.
     */
    public String postfeedback() {
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormEncodingBuilder()
                .add("title", n_title)
                .add("keyword", n_keyword)
                .add("article_id", article_ids)
                .add("image", n_image)
                .add("push_status", n_breaking)
                .build();

        Request request = new Request.Builder()
                .url(addurl)
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                // On a non-2xx status the body is closed below without being read.
                return response.body().string();
            }
            response.body().close();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Shows a progress dialog and posts the form through postfeedback. On a reply containing
     * "SUCCESS" it toasts and closes the screen. Otherwise it reports failure and the screen stays
     * open for another try.
     */
    private class MyAsyncTask extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Notification.this);
            pDialog.setMessage("Submitting");
            // Cancelling only hides the dialog. The post keeps running, and onPostExecute still
            // acts on its result.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return postfeedback();
        }

        @Override
        protected void onPostExecute(String result) {
            // Success is a substring match, so any reply body containing "SUCCESS" counts.
            if (result != null && result.contains("SUCCESS")) {
                Toast.makeText(getApplicationContext(), "Pushed Successfully..", Toast.LENGTH_LONG).show();
                // finish is called before the dialog is dismissed below, and the dismiss still
                // runs later in this same call.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Push Failed!", Toast.LENGTH_LONG).show();
            }

            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();

        }

        protected void onProgressUpdate(Integer... values) {
        }
    }


    /**
     * Fetches disableurl through JsonUtils.getJSONString with a progress dialog up. A reply
     * containing "SUCCESS" closes the screen. A null or empty reply shows a connection error, and
     * any other reply shows "Failed!".
     */
    private class DisableTasks extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Notification.this);
            pDialog.setMessage("Submitting");
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the UI thread. The reply goes to onPostExecute on the UI thread.
            return JsonUtils.getJSONString(strings[0]);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Null and empty replies are told apart from a server reply that lacks "SUCCESS", so
            // the user sees which kind of failure happened.
            if ((response == null) || (response.length() == 0)) {
                showToast("Server Connection Error");
            } else {
                if (response.contains("SUCCESS")) {
                    Toast.makeText(getApplicationContext(), "Success..", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Failed!", Toast.LENGTH_LONG).show();
                }
            }
            if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
        }
    }

    /**
     * Every message sent through this helper, including the no-network notice, uses Toasty's error
     * style with a long duration.
     */
    public void showToast(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_LONG, true).show();
    }

    /**
     * Colours the statusBar view and the window status bar from the theme. In portrait the view
     * gets colorPrimary on KitKat and later, then on Lollipop and later it is recoloured with
     * colorPrimaryDark to match the window bar. In landscape the view keeps colorPrimary, and only
     * the window bar takes colorPrimaryDark. Any other orientation value leaves both untouched.
     */
    public void navigationBarStatusBar() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue tv = new TypedValue();
                // With resolveRefs true, tv.data holds the resolved colour value when the
                // attribute is a colour, and it is used directly as an ARGB int.
                getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
                int colorPrimary = tv.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(colorPrimary);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue tv = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, tv, true);
                int colorPrimaryDark = tv.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(colorPrimaryDark);
                // setStatusBarColor exists only from Lollipop on, which is why it sits in this
                // branch.
                getWindow().setStatusBarColor(colorPrimaryDark);
            }
        }

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TypedValue tv = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
                int colorPrimary = tv.data;
                FrameLayout statusBar = findViewById(R.id.statusBar);
                statusBar.setBackgroundColor(colorPrimary);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TypedValue tv = new TypedValue();
                getTheme().resolveAttribute(R.attr.colorPrimaryDark, tv, true);
                int colorPrimaryDark = tv.data;
                getWindow().setStatusBarColor(colorPrimaryDark);
            }
        }
    }

    /**
     * Must run after setContentView. It installs the toolbar as the action bar with an up arrow
     * and routes the arrow to onBackPressed. It also stores the statusBar view in its field.
     */
    public void toolbarStatusBar() {
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar was called just
        // before.
        getSupportActionBar().setTitle("Send Notification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}

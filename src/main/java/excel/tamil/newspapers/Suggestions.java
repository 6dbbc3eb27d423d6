/*
 * Collects feedback text and posts it to the server. The feedback URL is built once in onCreate
 * from the main_url preference. The send button refuses empty text, otherwise it starts SendTask,
 * which posts the text off the main thread. onPostExecute checks the answer: it closes the screen
 * after a confirmed send, or shows the nonetwork toast and keeps the typed text.
 */
package excel.tamil.newspapers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import es.dmoral.toasty.Toasty;

/**
 * Sends the typed feedback to the news server. Empty text is refused.
 */
public class Suggestions extends AppCompatActivity {

    EditText feedback;
    String feedbackurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        toolbarStatusBar();

        // Built once, so a main_url change made while this screen is open is not used.
        feedbackurl = getSharedPreferences("myPrefs", MODE_PRIVATE).getString("main_url", "https://newsfeed.example/app/") + "and-api-v3.php?feedback";
        feedback = findViewById(R.id.feedback);
        findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text of only spaces counts as empty.
                String text = feedback.getText().toString().trim();
                if (text.length() == 0) {
                    Toasty.error(Suggestions.this, getResources().getString(R.string.typemsg), Toast.LENGTH_SHORT, true).show();
                } else {
                    // Each valid tap starts its own task.
                    new SendTask().execute(text);
                }
            }
        });
    }

    public void toolbarStatusBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.action_feedback));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow does the same as the back button.
                onBackPressed();
            }
        });
    }

    /** Posts the feedback; the result is the server's answer, or null when the post failed. */
    private class SendTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... texts) {
            // A form-encoded body with a single field named "feedback".
            Request request = new Request.Builder().url(feedbackurl)
                    .post(new FormEncodingBuilder().add("feedback", texts[0]).build()).build();
            try {
                Response response = new OkHttpClient().newCall(request).execute();
                // A non-2xx status gives null, the same as a thrown exception.
                return response.isSuccessful() ? response.body().string() : null;
            } catch (Exception e) {
                // Catches every exception, including failures while building or sending the
                // request, and turns them into null.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Success means "SUCCESS" appears anywhere in the body. Any other answer, including a
            // 2xx without it, shows the nonetwork toast and leaves the screen open.
            if (result != null && result.contains("SUCCESS")) {
                Toasty.info(Suggestions.this, getResources().getString(R.string.feedback_sent), Toast.LENGTH_SHORT, true).show();
                finish();
            } else {
                Toasty.error(Suggestions.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT, true).show();
            }
        }
    }
}

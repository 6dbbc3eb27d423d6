/*
 * Shows the splash layout and waits one second on a separate thread, so the UI thread stays free.
 * It then opens MainActivity and finishes, so back does not return to the splash.
 */
package excel.tamil.newspapers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Thread thread = new Thread() {

                @Override
                public void run() {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                    } finally {
                        // The finally block runs whether the sleep ends normally or is
                        // interrupted, so MainActivity is started either way.
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

        };
        thread.start();


    }


 }

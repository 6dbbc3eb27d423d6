package excel.tamil.newspapers;

import android.app.Application;
import android.util.Log;

/**
 * The application object. Screens report what they show through trackScreenView, which logs it.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void trackScreenView(String screenName) {
        Log.i("Screen", screenName);
    }
}

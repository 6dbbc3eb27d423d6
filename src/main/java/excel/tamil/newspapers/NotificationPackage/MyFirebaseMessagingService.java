/*
 * Receives push messages, reads their data payload as JSON and posts one system notification that
 * opens either a message screen or an article screen. onMessageReceived handles only messages with
 * a non-empty data map: it parses the map and passes the result to handleDataMessage.
 * handleDataMessage reads the fields under "data" and "payload" and builds the target Intent.
 * sendStatusNotification creates the channel on Android O and later, wraps the Intent in a
 * PendingIntent and posts the notification, downloading a large picture through getBitmapFromURL
 * when an image URL is present. A parse or runtime failure on this path is logged, and the message
 * is then dropped without a notification.
 */
package excel.tamil.newspapers.NotificationPackage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import excel.tamil.newspapers.DetailActivity;
import excel.tamil.newspapers.MessageShowActivity;
import excel.tamil.newspapers.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    Bitmap bitmap;
    private NotificationManager mNotificationManager;
    /**
     * Every notification is posted under this same id, so a new message replaces the one already
     * shown instead of stacking.
     */
    public int NOTIFICATION_ID = 1;
    SharedPreferences sharedPreferences;
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationUtils notificationUtils;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is only logged; nothing here stores or sends it.
        Log.e("NEW_TOKEN", s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Messages that have a notification part but an empty data map are ignored here.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {

                // The data map's toString text is parsed as JSON, and handleDataMessage then
                // expects a "data" object inside it. If either step fails, the exception is caught
                // and logged.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handleDataMessage(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Each getString, getBoolean and getJSONObject call here throws JSONException when its key is
     * missing, which ends processing with no notification.
     */
    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());
        System.out.println("Data Message: " + json);
        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String image = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");
            String article_data = payload.getString("article_data");
            String article_id = payload.getString("article_id");


            Intent resultIntent;
            // An article_id of "0" selects MessageShowActivity, which gets the text fields as
            // extras. Any other id is parsed as an int for DetailActivity, so "42" gives POSITION
            // 42. A non-numeric id throws NumberFormatException, which the second catch logs.
            if (article_id.equals("0")) {
                resultIntent = new Intent(getApplicationContext(), MessageShowActivity.class);
                resultIntent.putExtra("title", title);
                resultIntent.putExtra("timestamp", timestamp);
                resultIntent.putExtra("article_data", article_data);
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("image", image);
            } else {
                resultIntent = new Intent(getApplicationContext(), DetailActivity.class);
                resultIntent.putExtra("POSITION", Integer.parseInt(article_id));
                resultIntent.putExtra("FROM", "noti");
            }

            // check for push notification image attachment
            if (TextUtils.isEmpty(image)) {
                // An empty image string is passed on as null, so the notification shows plain text
                // instead of a picture.
                sendStatusNotification(title, message, timestamp, resultIntent, null);
            } else {
                sendStatusNotification(title, message, timestamp, resultIntent, image);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
            System.out.println("in 1st CATCH");
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            System.out.println("in 2nd CATCH");
        }
    }

    private void sendStatusNotification(String title, String message, String timeStamp,
                                       Intent resultIntent, String imageUrl) {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL = getResources().getString(R.string.notification_description);
        String CHANNEL_ID = getResources().getString(R.string.notification_topic);
        String SOUND = "notification";
        // Builds a resource URI for the raw sound named "notification" in this package. It is
        // given to the channel on O and later and to the builder for older versions, which have no
        // channels.
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + SOUND);

        // The channel is created on every notification; creating one again with an existing id
        // keeps the sound and importance it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_NAME = getResources().getString(R.string.notification_channel);

            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(CHANNEL);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.enableVibration(false);
            if (soundUri != null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                notificationChannel.setSound(soundUri, audioAttributes);
            }
            notificationChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages and
        // replaces its extras with those of the newest Intent. This matches the single
        // notification id.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        NotificationCompat.Builder firebaseNotificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setWhen(NotificationUtils.getTimeMilliSec(timeStamp))
                .setChannelId(CHANNEL_ID)
                .setLights(Color.RED, 800, 800);

        // On Lollipop and later, getNotificationIcon also sets the accent colour on this builder.
        firebaseNotificationBuilder.setSmallIcon(getNotificationIcon(firebaseNotificationBuilder));
        firebaseNotificationBuilder.setContentTitle(title);
        firebaseNotificationBuilder.setTicker(message);
        // With an image, the message becomes the picture's summary text, and the download runs
        // here on the current thread before the notification is posted.
        if (imageUrl != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle()
                    .bigPicture(getBitmapFromURL(imageUrl))
                    .setSummaryText(message);
            firebaseNotificationBuilder.setStyle(style);
        } else {
            firebaseNotificationBuilder.setContentText(message);
        }
        firebaseNotificationBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(NOTIFICATION_ID, firebaseNotificationBuilder.build());
    }

    /**
     * Returns the app_icon drawable and sets an accent colour on Lollipop and later; earlier
     * versions get the launcher mipmap.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getColour());
            return R.drawable.app_icon;
        }
        return R.mipmap.ic_launcher;

    }

    /*
     * To get a Bitmap image from the URL received
     * */
    public static Bitmap getBitmapFromURL(String strURL) {
        // Opens an HTTP connection, decodes the body into a Bitmap, then closes the stream and
        // disconnects. Any IOException, including a malformed URL, returns null, and decoding also
        // yields null when the body is not an image.
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the fixed opaque ARGB colour that getNotificationIcon applies to the builder.
     */
    private int getColour() {
        return 0xFF3F51B5;
    }
}

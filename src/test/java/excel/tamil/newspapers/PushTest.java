package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import excel.tamil.newspapers.NotificationPackage.MyFirebaseMessagingService;
import excel.tamil.newspapers.Utils.Constant;
import excel.tamil.newspapers.Utils.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    Context app;
    NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Leaves no push active for the other tests, whatever this one did. */
    @After
    public void tearDown() throws Exception {
        // Host.startServer reuses a server that is already listening, so push state set on it
        // would otherwise carry into later tests.
        JsonParser.readUrl(Host.SERVER + "admin/and-push.php?disable_push");
    }

    void receive(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        // A fresh service is created for each message. The JSON string travels under the data key
        // of the bundle the RemoteMessage is built from.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
    }

    static String payload(String articleId, String image) {
        // article_id chooses the notification's target: "0" opens MessageShowActivity, a number
        // such as "12" opens DetailActivity with POSITION 12, and "abc" posts nothing. A non-empty
        // image URL makes the notification carry a big picture.
        return "{\"title\":\"செய்தி\",\"message\":\"மழை எச்சரிக்கை\",\"is_background\":false,\"image\":\"" + image
                + "\",\"timestamp\":\"2026-12-17 10:00:00\",\"payload\":{\"article_data\":\"மழை\",\"article_id\":\"" + articleId + "\"}}";
    }

    Intent opened() {
        // Reads the first notification's contentIntent and takes back the Intent it was made from.
        // At least one notification must be showing, or get(0) throws.
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void aMessagePushOpensTheMessageScreenWithABigPicture() {
        receive(payload("0", "http://127.0.0.1/images/rain.jpg"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Fully qualified because this package has its own Notification class, the compose
        // activity used below.
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(shown.extras.get(android.app.Notification.EXTRA_PICTURE));
        // The channel named by the notification_topic string must play with notification audio
        // usage.
        assertEquals(AudioAttributes.USAGE_NOTIFICATION,
                manager.getNotificationChannel(app.getString(R.string.notification_topic)).getAudioAttributes().getUsage());
        Intent intent = opened();
        assertEquals(MessageShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("மழை", intent.getStringExtra("article_data"));
        assertEquals("மழை எச்சரிக்கை", intent.getStringExtra("message"));
    }

    @Test
    public void anArticlePushOpensThatArticleAndBadPayloadsAreDropped() {
        receive(payload("12", ""));
        Intent intent = opened();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("POSITION", 0));
        assertEquals("noti", intent.getStringExtra("FROM"));

        // Clearing the first notification first means a count of 0 proves neither bad payload
        // posted anything.
        manager.cancelAll();
        receive("{\"title\":\"no payload\"}");
        receive(payload("abc", ""));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    Notification compose() {
        // Puts 2 under translit in VALUES before the screen is created; the title test below
        // expects typed Latin words to come out in Tamil with this setting. The ID extra "7" is
        // what the article push later opens as POSITION 7.
        app.getSharedPreferences("VALUES", Context.MODE_PRIVATE).edit().putInt("translit", 2).commit();
        Intent intent = new Intent(app, Notification.class).putExtra("TITLE", "பங்குச் சந்தை உயர்வு இன்று")
                .putExtra("IMAGE", "http://127.0.0.1/images/market.jpg").putExtra("ID", "7");
        return Robolectric.buildActivity(Notification.class, intent).setup().get();
    }

    void confirm() {
        // The confirmation dialog is shown through the main looper, so it is idled before the
        // positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aSentPushShowsOnTopOfTheLatestNewsUntilItIsDisabled() throws Exception {
        Notification compose = compose();
        ((EditText) compose.findViewById(R.id.txt_keyword)).setText("மக்கள்");
        // Preview must open Search_Results and leave the keyword in CATEGORY_TITLE.
        compose.findViewById(R.id.button_preview).performClick();
        assertEquals(Search_Results.class.getName(), shadowOf(compose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("மக்கள்", Constant.CATEGORY_TITLE);
        compose.findViewById(R.id.button_send).performClick();
        confirm();
        // Sending runs in the background, so the test waits for the screen to finish itself before
        // checking the success toast.
        Host.waitFor(compose::isFinishing);
        assertEquals("Pushed Successfully..", ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = ListsTest.loaded(main, R.id.recyclerViewDesign);
        // While the push is active, the first row of the latest list has view type 3 and shows the
        // pushed title; a click on it opens Search_Results for the keyword.
        assertEquals(3, list.getAdapter().getItemViewType(0));
        assertEquals("பங்குச் சந்தை உயர்வு இன்று", ListsTest.heading(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Search_Results.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Notification disable = compose();
        disable.findViewById(R.id.button_status).performClick();
        confirm();
        Host.waitFor(disable::isFinishing);
        assertEquals("Success..", ShadowToast.getTextOfLatestToast());
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        // After the push is disabled, row 0 is back to view type 1.
        assertEquals(1, ListsTest.loaded(again, R.id.recyclerViewDesign).getAdapter().getItemViewType(0));
    }

    @Test
    public void anArticlePushNeedsOnlyATitleAndAGeneralOneAKeywordToo() throws Exception {
        Notification compose = compose();
        compose.findViewById(R.id.radioonline).performClick();
        EditText title = compose.findViewById(R.id.txt_title);
        // Characters go in one at a time, as typing does, so any listener on the field sees each
        // change. drain then runs the background work and the main-thread updates it queued before
        // the text is read.
        for (char c : " nalam pattam ".toCharArray()) {
            title.append(String.valueOf(c));
        }
        Host.drain();
        assertEquals("பங்குச் சந்தை உயர்வு இன்று நலம் படம் ", title.getText().toString());
        // A first send with only the title must show the typemsg toast. After chk_post is ticked,
        // the same send must reach the confirmation dialog.
        compose.findViewById(R.id.button_send).performClick();
        assertEquals(compose.getString(R.string.typemsg), ShadowToast.getTextOfLatestToast());
        compose.findViewById(R.id.chk_post).performClick();
        compose.findViewById(R.id.button_send).performClick();
        confirm();
        Host.waitFor(compose::isFinishing);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = ListsTest.loaded(main, R.id.recyclerViewDesign);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), article.getComponent().getClassName());
        // The article push must make the latest list's first row open DetailActivity with the ID
        // extra, 7, as POSITION.
        assertEquals(7, article.getIntExtra("POSITION", 0));

        Notification disable = compose();
        disable.findViewById(R.id.button_status).performClick();
        confirm();
        Host.waitFor(disable::isFinishing);
        assertEquals(1, ListsTest.loaded(Robolectric.setupActivity(MainActivity.class), R.id.recyclerViewDesign).getAdapter().getItemViewType(0));
    }
}

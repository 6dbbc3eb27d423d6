package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void settingsStoreThemeImagesStoryAndFont() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        settings.findViewById(R.id.frameLayoutSwitch).performClick();
        assertEquals(1, prefs.getInt("themes", 0));
        assertTrue(settings.isFinishing());
        assertEquals(Settings.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        Settings dark = Robolectric.setupActivity(Settings.class);
        assertTrue(((SwitchCompat) dark.findViewById(R.id.switchWidget)).isChecked());
        dark.findViewById(R.id.frameLayoutCheckBox).performClick();
        dark.findViewById(R.id.frameLayoutCheckBox1).performClick();
        assertEquals(0, prefs.getInt("loadimage", 1));
        assertEquals(1, prefs.getInt("fullstory", 0));
        assertEquals(dark.getString(R.string.medium), ((TextView) dark.findViewById(R.id.textViewThemessize1)).getText().toString());

        shadowOf(dark).clickMenuItem(R.id.action_about);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dark.findViewById(R.id.relativeLayoutChoosefont).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment fonts = (DialogFragment) dark.getSupportFragmentManager().findFragmentByTag("fragment_color_chooser");
        assertTrue(((CheckedTextView) fonts.getView().findViewById(R.id.font1)).isChecked());
        fonts.getView().findViewById(R.id.font3).performClick();
        assertEquals(3, prefs.getInt("font", 1));
    }

    @Test
    public void infoShowsTheBundledPage() {
        info page = Robolectric.setupActivity(info.class);
        assertEquals("file:///android_asset/index.html", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsRefused() throws Exception {
        Suggestions suggestions = Robolectric.setupActivity(Suggestions.class);
        suggestions.findViewById(R.id.button_send).performClick();
        assertEquals(suggestions.getString(R.string.typemsg), ShadowToast.getTextOfLatestToast());

        ((EditText) suggestions.findViewById(R.id.feedback)).setText("நல்ல செயலி");
        suggestions.findViewById(R.id.button_send).performClick();
        Host.waitFor(suggestions::isFinishing);
        assertEquals(suggestions.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}

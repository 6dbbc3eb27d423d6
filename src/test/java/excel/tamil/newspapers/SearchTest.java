package excel.tamil.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import excel.tamil.newspapers.Utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    static Search search(int translit) {
        RuntimeEnvironment.getApplication().getSharedPreferences("VALUES", Context.MODE_PRIVATE)
                .edit().putInt("translit", translit).commit();
        return Robolectric.setupActivity(Search.class);
    }

    @Test
    public void offlineTypingConvertsAndTheSearchListsTheMatches() throws Exception {
        Search search = search(0);
        EditText input = search.findViewById(R.id.inputSearch);
        input.setText("makkaL");
        assertEquals("மக்கள்", input.getText().toString());
        shadowOf(search).clickMenuItem(R.id.action_help);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));

        search.findViewById(R.id.button_send).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(Search_Results.class.getName(), results.getComponent().getClassName());
        assertEquals("மக்கள்", Constant.CATEGORY_TITLE);
        Search_Results screen = Robolectric.buildActivity(Search_Results.class, results).setup().get();
        RecyclerView list = ListsTest.loaded(screen, R.id.recyclerViewDesigns);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("மக்கள்", screen.getSupportActionBar().getTitle());
        assertEquals("மக்கள் கருத்து கேட்பு கூட்டம்", ListsTest.heading(list, 0));
    }

    @Test
    public void onlineTypingPutsInTheFirstCandidateAndAButtonSwapsIt() throws Exception {
        Search search = search(1);
        EditText input = search.findViewById(R.id.inputSearch);
        // The second word is finished before the first word's answer comes.
        for (char c : "nalam pattam ".toCharArray()) {
            input.append(String.valueOf(c));
        }
        Host.drain();
        assertEquals("நலம் படம் ", input.getText().toString());
        Button first = search.findViewById(R.id.but1), second = search.findViewById(R.id.but2);
        assertEquals("படம்", first.getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("பட்தம்", second.getText().toString());
        second.performClick();
        assertEquals("நலம் பட்தம் ", input.getText().toString());
        // A shorter choice with the cursor at the start.
        input.setSelection(0);
        first.performClick();
        assertEquals("நலம் படம் ", input.getText().toString());
    }

    @Test
    public void aOneLetterQueryIsRefused() {
        Search search = search(2);
        ((EditText) search.findViewById(R.id.inputSearch)).setText("a");
        search.findViewById(R.id.button_send).performClick();
        assertEquals(search.getString(R.string.typemsg), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }
}

/*
 * Shows a dialog of six font choices as checked text items and stores the picked one as an integer
 * under "font" in the "myPrefs" preferences. onCreateView inflates the layout and calls
 * dialogButtons, which looks up the views, makes this fragment their click listener and loads
 * asset typefaces. It then checks the item that matches the saved value. onClick writes the chosen
 * number, dismisses the dialog and opens Settings, while the cancel button only dismisses.
 * dialogButtons must run before the saved value is read, because the check step uses the fields it
 * fills.
 */
package excel.tamil.newspapers.Dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.fragment.app.DialogFragment;

import excel.tamil.newspapers.R;
import excel.tamil.newspapers.Settings;

public class FontChooserDialog extends DialogFragment implements View.OnClickListener {

    View view;
    int currentTheme;
    /**
     * Items in layout order; font1 to font5 get their own typeface from a bundled asset font,
     * while font6 keeps the layout's typeface.
     */
    CheckedTextView font1, font2, font3, font4, font5, font6;
    Button buttonAgree, buttonDisagree;
    Intent intent;

    SharedPreferences myPrefs, sharedPreferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        currentTheme = sharedPreferences.getInt("THEME", 4);
        view = inflater.inflate( R.layout.activity_font_chooser_dialog, container );

            // Asks for a dialog window without a title bar; this runs after inflating and before
            // the dialog is shown.
            getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
            dialogButtons();
            myPrefs = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);


        // Defaults to 1 when nothing is saved, so font1 starts checked. Any value outside 1 to 5
        // falls to the last branch; font6 saves 0, so a stored 0 checks font6.
        int font = myPrefs.getInt("font",1);
        if (font == 1)
            font1.setChecked(true);
        else if (font == 2)
            font2.setChecked(true);
        else if (font == 3)
            font3.setChecked(true);
        else if (font == 4)
            font4.setChecked(true);
        else if (font == 5)
            font5.setChecked(true);
        else
            font6.setChecked(true);

        return view;
        }



    /**
     * Must run after view is inflated, since each lookup searches it; a null from a missing id
     * would make the following setOnClickListener throw.
     */
    private void dialogButtons() {
        font1 = view.findViewById(R.id.font1);
        font2 = view.findViewById(R.id.font2);
        font3 = view.findViewById(R.id.font3);
        font4 = view.findViewById(R.id.font4);
        font5 = view.findViewById(R.id.font5);
        font6 = view.findViewById(R.id.font6);
        buttonDisagree = view.findViewById(R.id.buttonDisagree);

        font1.setOnClickListener(this);
        font2.setOnClickListener(this);
        font3.setOnClickListener(this);
        font4.setOnClickListener(this);
        font5.setOnClickListener(this);
        font6.setOnClickListener(this);

        // Each createFromAsset call reads a font file from the app's assets again every time the
        // dialog is built.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(),"mylai.ttf");
        font1.setTypeface(myFont);

        Typeface myFont1 = Typeface.createFromAsset(getActivity().getAssets(),"RRJanaTamil.ttf");
        font2.setTypeface(myFont1);

        Typeface myFont2 = Typeface.createFromAsset(getActivity().getAssets(),"uniAmma-20.ttf");
        font3.setTypeface(myFont2);

        Typeface myFont3 = Typeface.createFromAsset(getActivity().getAssets(),"uniAmma-11.ttf");
        font4.setTypeface(myFont3);

        Typeface myFont4 = Typeface.createFromAsset(getActivity().getAssets(),"uniAmma-12.ttf");
        font5.setTypeface(myFont4);

        buttonDisagree.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every font case writes its number with apply, which saves in the background, then
        // dismisses the dialog and starts Settings. The stored numbers are 1 to 5 for font1 to
        // font5 and 0 for font6.
        switch (view.getId())
        {
            case R.id.font1:
                myPrefs.edit().putInt("font",1).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font2:
                myPrefs.edit().putInt("font",2).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font3:
                myPrefs.edit().putInt("font",3).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font4:
                myPrefs.edit().putInt("font",4).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font5:
                myPrefs.edit().putInt("font",5).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font6:
                myPrefs.edit().putInt("font",0).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            // Cancel closes the dialog without writing anything.
            case R.id.buttonDisagree:
                getDialog().dismiss();
                break;
        }
    }
}

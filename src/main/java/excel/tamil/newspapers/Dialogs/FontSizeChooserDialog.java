/*
 * Shows a dialog of five text sizes and stores the chosen size as an integer under "fontsize" in
 * the "myPrefs" preferences. onCreateView inflates the layout and calls dialogButtons to bind the
 * five items and the cancel button to this fragment's onClick. It then checks the item whose size
 * matches the stored value. onClick saves the size, dismisses the dialog and starts Settings, or
 * only dismisses for cancel.
 */
package excel.tamil.newspapers.Dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FontSizeChooserDialog extends DialogFragment implements View.OnClickListener {

    View view;
    Button buttonAgree, buttonDisagree;
    CheckedTextView font1, font2, font3, font4, font5;
    int currentTheme;

    SharedPreferences myPrefs, sharedPreferences;
    Intent intent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {


        sharedPreferences = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        currentTheme = sharedPreferences.getInt("THEME", 4);
        view = inflater.inflate( R.layout.font_dialog, container );

        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialogButtons();
        myPrefs = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // The default of 20 matches none of 12, 15, 18, 21 or 24. So when nothing is saved, or any
        // other number is stored, no item starts checked.
        int fontsize = myPrefs.getInt("fontsize",20);
        if (fontsize == 12)
            font1.setChecked(true);
        else if (fontsize == 15)
            font2.setChecked(true);
        else if (fontsize == 18)
            font3.setChecked(true);
        else if (fontsize == 21)
            font4.setChecked(true);
        else if (fontsize == 24)
            font5.setChecked(true);

        return view;

    }


    /**
     * Runs after inflation because it searches view; this field is the inflated root, not
     * onClick's parameter of the same name.
     */
    private void dialogButtons() {
        font1 = view.findViewById(R.id.font1);
        font2 = view.findViewById(R.id.font2);
        font3 = view.findViewById(R.id.font3);
        font4 = view.findViewById(R.id.font4);
        font5 = view.findViewById(R.id.font5);
        buttonDisagree = view.findViewById(R.id.buttonDisagree);
        font1.setOnClickListener(this);
        font2.setOnClickListener(this);
        font3.setOnClickListener(this);
        font4.setOnClickListener(this);
        font5.setOnClickListener(this);
        buttonDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Items map to sizes in steps of three: font1 is 12, font2 is 15, font3 is 18, font4 is 21
        // and font5 is 24, the same values onCreateView checks against. Each case saves with apply
        // before it dismisses the dialog and opens Settings.
        switch (view.getId())
        {
            case R.id.font1:
                myPrefs.edit().putInt("fontsize",12).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font2:
                myPrefs.edit().putInt("fontsize",15).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font3:
                myPrefs.edit().putInt("fontsize",18).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font4:
                myPrefs.edit().putInt("fontsize",21).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            case R.id.font5:
                myPrefs.edit().putInt("fontsize",24).apply();
                getDialog().dismiss();
                intent = new Intent(getActivity(), Settings.class);
                startActivity(intent);
                break;
            // Cancel leaves the stored size unchanged.
            case R.id.buttonDisagree:
                getDialog().dismiss();
                break;
        }
    }
}

/*
 * Builds the security-question screen from security_que_layout. It sizes the header, scroll area
 * and bottom bar as fractions of the screen, and styles the texts and radio buttons with the theme
 * color and typeface from shared preferences. Check changes in the radio group and clicks on the
 * next button go to two listeners that are given this fragment. getSelectedText reads a radio
 * button's label by position, and the public static selectedQuestion is shared by every instance.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

public class SecurityQuestionFragment extends Fragment {
    /**
     * Starts empty and, being static, keeps its value across fragment instances until it is
     * overwritten.
     */
    public static String selectedQuestion = "";
    Bundle savedState;
    TextView doneButton;
    Context context;
    int screenWidth, screenHeight;
    SharedPreferences prefs;
    String themeColor;
    public int sidePadding;
    Typeface typeface;
    int headerHeight, scrollHeight, bottomHeight, scrollTopMargin, pageIndex;
    ScrollView scrollView;

    /**
     * The index is stored under "val" and read back into pageIndex when the fragment is
     * created.
     */
    public static SecurityQuestionFragment newInstance(int index) {
        SecurityQuestionFragment fragment = new SecurityQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("val", index);
        fragment.setArguments(args);
        return fragment;
    }

    public SecurityQuestionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the bundle passed on creation, which is null on a first creation.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Falls back to 1 only when getArguments() returns null. A bundle without "val" gives 0, because
        // Bundle.getInt defaults to 0.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // getActivity() is non-null only while the fragment is attached; every later resource and
        // preference read goes through this context.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.security_que_layout, container, false);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // For a 1080x1920 screen the header is 384, the bottom bar 240 and the scroll margin 36.
        headerHeight = screenHeight / 5;
        bottomHeight = screenHeight / 8;
        scrollTopMargin = (screenWidth / 30);
        // The scroll area gets what remains after the header and two and a half bottom-bar
        // heights: (1920 - 384) - (480 + 120) = 936.
        scrollHeight = (screenHeight - headerHeight) - ((bottomHeight * 2) + (bottomHeight / 2));
        prefs = context.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
        // The theme color is a hex string without '#', since it is prefixed with '#' for
        // Color.parseColor, which throws on anything else.
        themeColor = LauncherUtils.getThemeColor(prefs);
        sidePadding = screenWidth / 60;

        typeface = LauncherUtils.loadTypeface(getActivity(), prefs);
        TextView appName = rootView.findViewById(R.id.app_Name_TV);
        LauncherUtils.setTextStyle(appName, LauncherConstants.unitSize14, typeface, 0);
        LinearLayout imageBackLay = rootView.findViewById(R.id.imageBackLay);
        LauncherUtils.setOvalBackground(imageBackLay, "000000", themeColor, screenWidth / 100);
        LinearLayout headerLay = rootView.findViewById(R.id.headerLayQue);
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(
                screenWidth, headerHeight);
        // The header sits a tenth of the screen below the top, 192 px on a 1920-high screen.
        headerParam.setMargins(0, screenHeight / 10, 0, 0);
        headerLay.setLayoutParams(headerParam);
        headerLay.setGravity(Gravity.CENTER);
        headerLay.setOrientation(LinearLayout.VERTICAL);
        scrollView = rootView.findViewById(R.id.scrollView);
        LinearLayout.LayoutParams scrollParam = new LinearLayout.LayoutParams(
                screenWidth, scrollHeight);
        scrollParam.setMargins(0, scrollTopMargin, 0, 0);
        scrollView.setLayoutParams(scrollParam);
        LinearLayout bottomLay = rootView.findViewById(R.id.bottomLayout);
        LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(
                screenWidth, bottomHeight);
        bottomParam.setMargins(0, 0, scrollTopMargin, 0);
        bottomLay.setLayoutParams(bottomParam);
        bottomLay.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        bottomLay.setOrientation(LinearLayout.VERTICAL);

        TextView selectQueTv = rootView.findViewById(R.id.selectQueTv);
        selectQueTv.setTextColor(Color.parseColor("#" + themeColor));
        LauncherUtils.setTextStyle(selectQueTv, LauncherConstants.unitSize18, typeface, 0);

        LauncherUtils.setRoundedBackground(selectQueTv, "00000000", themeColor, 2, 10);
        doneButton = rootView.findViewById(R.id.doneBtn);
        // The button is half the bottom bar high (120 px when the bar is 240), and its width
        // follows its text, which is kept to one ellipsized line.
        LinearLayout.LayoutParams doneBTnparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, bottomHeight / 2);
        doneBTnparams.setMargins(0, 0, scrollTopMargin, 0);
        doneButton.setLayoutParams(doneBTnparams);
        doneButton.setText(context.getResources().getString(R.string.next));
        LauncherUtils.setTextStyle(doneButton, LauncherConstants.unitSize12, typeface, 0);
        doneButton.setTextColor(Color.parseColor("#" + themeColor));
        doneButton.setEllipsize(TextUtils.TruncateAt.END);
        doneButton.setPadding(sidePadding, 0, sidePadding, 0);
        doneButton.setMaxLines(1);
        doneButton.setGravity(Gravity.CENTER);
        LauncherUtils.setRoundedBackground(doneButton, "00000000", themeColor, 2, 10);
        RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
        // Only RadioButton children get the larger text style; any other child is left as
        // inflated.
        for (int i = 0, count = radioGroup.getChildCount(); i < count; ++i) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton)
                LauncherUtils.setTextStyle((RadioButton) view, LauncherConstants.unitSize22, typeface, 0);
        }
        // Both listeners receive this fragment, so they can use its fields and getSelectedText.
        radioGroup.setOnCheckedChangeListener(new SecurityQuestionSelectListener(this));
        doneButton.setOnClickListener(new SecurityQuestionNextListener(this));
        return rootView;
    }

    /**
     * id is used as a child position, not a view id, so 0 gives the first child. The method
     * returns "" when no child exists at that position or its text is null. A child that is not a
     * RadioButton fails the cast.
     */
    String getSelectedText(int id, RadioGroup radioGroup) {
        RadioButton radio = (RadioButton) radioGroup.getChildAt(id);
        return radio != null && radio.getText() != null ? radio.getText().toString() : "";
    }
}

/*
 * Builds a four-digit PIN screen with a prompt, four slot views and a keypad of 1-9 plus zero and
 * clear. It saves the PIN after it has been typed twice the same way. Each digit listener calls
 * the static enterDigit, which fills slots and runs the two-step flow, and the clear listener
 * empties slots directly. Slot views, digits, preferences and context are static, so the listeners
 * reach them through the class and every instance shares them. A match writes "SAVED_PASSWORD" to
 * preferences and moves the ConfigureActivity pager to item 1.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ConfigureActivity;

public class SetPasswordFragment extends Fragment {
    /**
     * digit1 to digit4 hold the character typed into each slot, and firstEntry holds the first
     * complete entry. The slot views' text, not these strings, decides which slot is filled next.
     */
    static String digit1 = "", digit2 = "", digit3 = "", digit4 = "", themeColor, firstEntry;
    int pageIndex, digitBoxSize;
    Bundle savedState;
    Typeface typeface;
    /**
     * True until the first four digits are complete; it is set again only in onCreate, so each new
     * fragment restarts the two-step entry.
     */
    static boolean awaitingFirstEntry;
    /**
     * The hosting activity, set in onCreateView; it is used for views, resources, toasts,
     * animations and the vibrator service.
     */
    static Context appContext;
    static int screenWidth, screenHeight;
    int titleMargin, digitGap, keyGap, keyWidth, keyHeight;
    /**
     * Each slot shows "_" when empty and "*" when filled; enterDigit and ClearKeyListener read and
     * write these texts as the entry state.
     */
    static TextView messageView, digitView1, digitView2, digitView3, digitView4;
    /**
     * Opened in onCreateView; enterDigit writes the PIN here and vibrateIfEnabled reads the
     * vibration flag.
     */
    static SharedPreferences prefs;

    public static SetPasswordFragment newInstance(int index) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("val", index);
        fragment.setArguments(args);
        return fragment;
    }

    public SetPasswordFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        // Reset before any view exists, so the first complete entry on a new screen is taken as
        // the first of the two.
        awaitingFirstEntry = true;
        // newInstance puts the index under "val"; a null argument bundle gives 1.
        pageIndex = getArguments() != null
                ? getArguments().getInt("val")
                : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Stored before any view is built, because createKeyButton, the listeners and enterDigit
        // all use this context.
        appContext = getActivity();
        View rootView = inflater.inflate(R.layout.set_password_layout, container, false);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // On a 1080x1920 screen: digitGap 36, keyGap 108, digitBoxSize 180, keyWidth 360 and
        // keyHeight 240, so three keys of 360 fill one 1080-wide row.
        titleMargin = (screenWidth / 5) + 20;
        digitGap = screenWidth / 30;
        keyGap = screenWidth / 10;
        digitBoxSize = screenWidth / 6;
        keyWidth = screenWidth / 3;
        keyHeight = screenHeight / 8;
        prefs = appContext.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
        themeColor = LauncherUtils.getThemeColor(prefs);
        typeface = LauncherUtils.loadTypeface(getActivity(), prefs);
        RelativeLayout iconLayout = rootView.findViewById(R.id.app_Icon_IV_Layout);
        LauncherUtils.setOvalBackground(iconLayout, "000000", themeColor, screenWidth / 100);
        ImageView appIcon = new ImageView(appContext);
        TextView appName = rootView.findViewById(R.id.app_Name_TV);
        LauncherUtils.setTextStyle(appName, LauncherConstants.unitSize14, typeface, 0);
        // Views are added to nextLayoutUI in order: the header with the prompt and slot box, then
        // four keypad rows.
        LinearLayout nextLayoutUI = rootView.findViewById(R.id.nextLayoutUI);
        LinearLayout headerLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half of keyGap (54 px at 1080 wide) separates the header from the first keypad row.
        headerParams.setMargins(0, 0, 0, keyGap / 2);
        headerLayout.setLayoutParams(headerParams);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        nextLayoutUI.addView(headerLayout);
        messageView = new TextView(appContext);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageView.setLayoutParams(messageParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#" + themeColor));
        LauncherUtils.setTextStyle(messageView, LauncherConstants.unitSize22, typeface, 0);
        messageView.setPadding(10, 10, 10, 10);
        // Starts with the set-password prompt; enterDigit replaces it with the enter-again prompt
        // after the first entry.
        messageView.setText(appContext.getResources().getString(R.string.setPassword));
        headerLayout.addView(messageView);
        LinearLayout digitDisplayLayout = new LinearLayout(getContext());
        // The slot box is the screen width minus one digit box wide and 5/6 of a digit box high:
        // 900 x 150 on a 1080-wide screen (90 + 60).
        LinearLayout.LayoutParams digitDisplayParams = new LinearLayout.LayoutParams(screenWidth - digitBoxSize, (digitBoxSize / 2) + (digitBoxSize / 3));
        digitDisplayParams.setMargins(0, keyGap / 2, 0, 0);
        digitDisplayLayout.setLayoutParams(digitDisplayParams);
        digitDisplayLayout.setGravity(Gravity.CENTER);
        digitDisplayLayout.setOrientation(LinearLayout.HORIZONTAL);
        LauncherUtils.applyRoundedBackground(digitDisplayLayout, "00000000", themeColor, 2, 7);
        headerLayout.addView(digitDisplayLayout);
        // The four slot views differ only in margins: the second has digitGap on both sides and
        // the third on its right, which puts one gap between each pair.
        digitView1 = new TextView(appContext);
        LinearLayout.LayoutParams digitParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digitView1.setLayoutParams(digitParams1);
        digitView1.setGravity(Gravity.CENTER);
        digitView1.setTextColor(Color.parseColor("#" + themeColor));
        LauncherUtils.setTextStyle(digitView1, LauncherConstants.unitSize20, typeface, 0);
        digitView1.setText("_");
        digitDisplayLayout.addView(digitView1);
        digitView2 = new TextView(appContext);
        LinearLayout.LayoutParams digitParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digitParams2.setMargins(digitGap, 0, digitGap, 0);
        digitView2.setLayoutParams(digitParams2);
        digitView2.setGravity(Gravity.CENTER);
        digitView2.setTextColor(Color.parseColor("#" + themeColor));
        LauncherUtils.setTextStyle(digitView2, LauncherConstants.unitSize20, typeface, 0);
        digitView2.setText("_");
        digitDisplayLayout.addView(digitView2);
        digitView3 = new TextView(appContext);
        LinearLayout.LayoutParams digitParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digitParams3.setMargins(0, 0, digitGap, 0);
        digitView3.setLayoutParams(digitParams3);
        digitView3.setGravity(Gravity.CENTER);
        digitView3.setTextColor(Color.parseColor("#" + themeColor));
        LauncherUtils.setTextStyle(digitView3, LauncherConstants.unitSize20, typeface, 0);
        digitView3.setText("_");
        digitDisplayLayout.addView(digitView3);
        digitView4 = new TextView(appContext);
        LinearLayout.LayoutParams digitParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        digitParams4.setMargins(0, 0, 0, 0);
        digitView4.setLayoutParams(digitParams4);
        digitView4.setGravity(Gravity.CENTER);
        digitView4.setTextColor(Color.parseColor("#" + themeColor));
        LauncherUtils.setTextStyle(digitView4, LauncherConstants.unitSize20, typeface, 0);
        digitView4.setText("_");
        digitDisplayLayout.addView(digitView4);
        LinearLayout keyRow1 = new LinearLayout(getContext());
        keyRow1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow1.setGravity(Gravity.CENTER);
        keyRow1.setOrientation(LinearLayout.HORIZONTAL);
        nextLayoutUI.addView(keyRow1);
        // createKeyButton adds each key to its row as it is made, so call order sets left-to-right
        // order; the listener goes on the returned outer layout.
        LinearLayout buttonOne = createKeyButton(keyRow1, "1", keyWidth, keyHeight);
        buttonOne.setOnClickListener(new OneKeyListener(this));
        LinearLayout buttonTwo = createKeyButton(keyRow1, "2", keyWidth, keyHeight);
        buttonTwo.setOnClickListener(new TwoKeyListener(this));
        LinearLayout buttonThree = createKeyButton(keyRow1, "3", keyWidth, keyHeight);
        buttonThree.setOnClickListener(new ThreeKeyListener(this));
        LinearLayout keyRow2 = new LinearLayout(getContext());
        keyRow2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow2.setGravity(Gravity.CENTER);
        keyRow2.setOrientation(LinearLayout.HORIZONTAL);
        nextLayoutUI.addView(keyRow2);
        LinearLayout buttonFour = createKeyButton(keyRow2, "4", keyWidth, keyHeight);
        buttonFour.setOnClickListener(new FourKeyListener(this));
        LinearLayout buttonFive = createKeyButton(keyRow2, "5", keyWidth, keyHeight);
        buttonFive.setOnClickListener(new FiveKeyListener(this));
        LinearLayout buttonSix = createKeyButton(keyRow2, "6", keyWidth, keyHeight);
        buttonSix.setOnClickListener(new SixKeyListener(this));
        LinearLayout keyRow3 = new LinearLayout(getContext());
        keyRow3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        keyRow3.setOrientation(LinearLayout.HORIZONTAL);
        keyRow3.setGravity(Gravity.CENTER);
        nextLayoutUI.addView(keyRow3);
        LinearLayout buttonSeven = createKeyButton(keyRow3, "7", keyWidth, keyHeight);
        buttonSeven.setOnClickListener(new SevenKeyListener(this));
        LinearLayout buttonEight = createKeyButton(keyRow3, "8", keyWidth, keyHeight);
        buttonEight.setOnClickListener(new EightKeyListener(this));
        LinearLayout buttonNine = createKeyButton(keyRow3, "9", keyWidth, keyHeight);
        buttonNine.setOnClickListener(new NineKeyListener(this));

        LinearLayout bottomRow = new LinearLayout(getContext());
        bottomRow.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        bottomRow.setGravity(Gravity.CENTER);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        nextLayoutUI.addView(bottomRow);

        // Zero is two keys wide, so zero plus clear (720 + 360 at 1080 wide) fill the last row
        // like the other rows.
        LinearLayout buttonZero = createKeyButton(bottomRow, "0", keyWidth * 2, keyHeight);
        buttonZero.setOnClickListener(new ZeroKeyListener(this));

        // The clear key's label comes from string resources, and its listener clears slots instead
        // of calling enterDigit.
        LinearLayout buttonClear = createKeyButton(bottomRow, appContext.getResources().getString(R.string.clr), keyWidth, keyHeight);
        buttonClear.setOnClickListener(new ClearKeyListener(this));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance that built the views lets them go.
        if (appContext == getActivity()) {
            appContext = null;
            // From here until onCreateView runs again, enterDigit must not be called, because it
            // dereferences these fields.
            messageView = digitView1 = digitView2 = digitView3 = digitView4 = null;
        }
    }

    // Fills the next empty slot; once all four are filled, the first entry is kept and the second must match it.
    static void enterDigit(String text) {
        // This needs onCreateView to have run. The leftmost "_" slot takes the digit; with all
        // four filled, no slot changes and only the check below runs.
        if (digitView1.getText().toString().equalsIgnoreCase("_")) {
            digit1 = text;
            digitView1.setText("*");
        } else if (digitView2.getText().toString().equalsIgnoreCase("_")) {
            digit2 = text;
            digitView2.setText("*");
        } else if (digitView3.getText().toString().equalsIgnoreCase("_")) {
            digit3 = text;
            digitView3.setText("*");
        } else if (digitView4.getText().toString().equalsIgnoreCase("_")) {
            digit4 = text;
            digitView4.setText("*");
        }

        // Slots fill left to right and clear right to left, so a filled slot 4 means all four are
        // set.
        if (!digitView4.getText().toString().equalsIgnoreCase("_")) {
            // Concatenated in slot order: pressing 1, 2, 3, 4 gives "1234".
            String enteredPassword = digit1 + digit2 + digit3 + digit4;

            // First completion: keep the entry, empty the digits and slots, and ask for the PIN
            // again.
            if (awaitingFirstEntry) {
                firstEntry = enteredPassword;
                digit1 = "";
                digit2 = "";
                digit3 = "";
                digit4 = "";
                digitView1.setText("_");
                digitView2.setText("_");
                digitView3.setText("_");
                digitView4.setText("_");
                messageView.setText(appContext.getResources().getString(R.string.enterAgain));
                awaitingFirstEntry =false;
            } else if (firstEntry.equals(enteredPassword)) {
                Toast.makeText(appContext, appContext.getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();

                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                prefs.edit().putString("SAVED_PASSWORD", enteredPassword).apply();



                // Advances the ConfigureActivity pager to its second item (index 1).
                ConfigureActivity.pager.setCurrentItem(1);

            } else {
                // Mismatch: the slots are emptied and grayed and a toast is shown.
                // awaitingFirstEntry stays false, so the next four digits are compared with the
                // same firstEntry. For example, 1234 followed by 1243 lands here.
                digit1 = "";
                digit2 = "";
                digit3 = "";
                digit4 = "";
                digitView1.setText("_");
                digitView2.setText("_");
                digitView3.setText("_");
                digitView4.setText("_");
                digitView1.setTextColor(Color.GRAY);
                digitView2.setTextColor(Color.GRAY);
                digitView3.setTextColor(Color.GRAY);
                digitView4.setTextColor(Color.GRAY);
                Toast.makeText(appContext, appContext.getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds one key as a vertical layout holding a themed label of the same size. It adds the key
     * to rowLayout and returns the layout so the caller attaches the click listener to it.
     */
    private LinearLayout createKeyButton(LinearLayout rowLayout, String text, int width, int height) {
        LinearLayout keyLayout = new LinearLayout(appContext);
        keyLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyLayout.setGravity(Gravity.CENTER);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        keyLayout.setPadding(5, 5, 5, 5);
        rowLayout.addView(keyLayout);

        TextView keyText = new TextView(appContext);
        keyText.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyText.setText(text);
        keyText.setGravity(Gravity.CENTER);
        LauncherUtils.setTextStyle(keyText, LauncherConstants.unitSize16, typeface, 0);
        keyText.setTextColor(Color.WHITE);
        // themeColor must be a hex color without '#'; otherwise Color.parseColor throws
        // IllegalArgumentException.
        keyText.setBackgroundColor(Color.parseColor("#" + themeColor));
        keyLayout.addView(keyText);
        return keyLayout;
    }

    /**
     * Vibrates for 100 ms unless the "IS_APP_VIB" preference is false, and a missing preference
     * counts as enabled. Any exception, such as a null vibrator service, is caught and printed, so
     * the listener's remaining steps still run.
     */
    final void vibrateIfEnabled() {
        try {
            boolean isVibrationEnabled = prefs.getBoolean("IS_APP_VIB", true);
            if (isVibrationEnabled) {
                ((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

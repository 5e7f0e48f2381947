/*
 * Runs a two-pass PIN change: the user types a new four-digit PIN on an on-screen keypad, then
 * types it again, and only a matching second entry is written to shared preferences. onCreate
 * builds the title, four PIN slots and four keypad rows in code, sizing everything from the screen
 * width and height, and gives each key its own listener. Those listeners call back into
 * onDigitEntered and vibrateIfEnabled and use the static appContext for their click animation. The
 * slot TextViews hold the progress state: "_" marks an empty slot and "*" a filled one.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

public class ResetPasswordLockScreen extends Activity {
    /**
     * Static, so the key listeners can reach them through the class; onCreate reassigns each one,
     * so they refer to the most recently created instance.
     */
    public static Typeface typeface;
    public static Context appContext;
    public static Activity activity;
    static int screenWidth;
    static int screenHeight;
    public static String colorHex;

    /**
     * Digits behind slots one to four. A slot's digit is overwritten whenever that slot is
     * refilled after a clear, so their concatenation always matches the visible slots.
     */
    String pin1 = "", pin2 = "", pin3 = "", pin4 = "";
    /**
     * First-pass PIN, kept while the user confirms it and cleared only after a successful save.
     */
    String newPin = "";
    /**
     * True while taking the first entry and false while taking the confirmation. A mismatched
     * confirmation leaves it false, so the user retries against the same first PIN.
     */
    boolean isEnteringNewPin = true;

    TextView pinSlot1, pinSlot2, pinSlot3, pinSlot4, titleView;
    SharedPreferences prefs;
    ImageView backButton;

    /**
     * Sizes computed in onCreate from the screen size; see the worked example there.
     */
    int keyWidth, keyHeight, gap, smallGap, pinRowInset, titleSpacing;

    // Helpers called by the keypad listeners.
    final void vibrateIfEnabled() {
        // A missing IS_APP_VIB preference counts as enabled. Any exception, such as a missing
        // vibrator service, is printed and swallowed so the key press still finishes its work.
        try {
            if (prefs.getBoolean("IS_APP_VIB", true)) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the first slot that shows "_". Filling slot four always triggers one of the three
     * resets below, so the slots never stay full between calls.
     */
    final void onDigitEntered(String digit) {
        // Fill the first empty slot with the digit.
        if (pinSlot1.getText().toString().equalsIgnoreCase("_")) {
            pin1 = digit;
            pinSlot1.setText("*");
        } else if (pinSlot2.getText().toString().equalsIgnoreCase("_")) {
            pin2 = digit;
            pinSlot2.setText("*");
        } else if (pinSlot3.getText().toString().equalsIgnoreCase("_")) {
            pin3 = digit;
            pinSlot3.setText("*");
        } else if (pinSlot4.getText().toString().equalsIgnoreCase("_")) {
            pin4 = digit;
            pinSlot4.setText("*");
        }

        // When slot four is filled, all four digits are in. Example: a first pass of 1,2,3,4
        // stores newPin "1234", clears the slots and switches to the confirm prompt. A second pass
        // of 1,2,3,4 saves "1234", while 1,2,3,5 clears the slots and shows the mismatch toast.
        if (!pinSlot4.getText().toString().equalsIgnoreCase("_")) {
            String entered = (pin1 + pin2 + pin3 + pin4);
            if (isEnteringNewPin) {
                newPin = entered;
                pin1 = pin2 = pin3 = pin4 = "";
                pinSlot1.setText("_");
                pinSlot2.setText("_");
                pinSlot3.setText("_");
                pinSlot4.setText("_");
                titleView.setText(getResources().getString(com.lw.hitechscroll.launcher.R.string.enterAgain));
                isEnteringNewPin = false;
            } else {
                if (newPin.equals(entered)) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so finishing straight afterwards does not lose the value.
                    prefs.edit().putString("SAVED_PASSWORD", entered).apply();
                    isEnteringNewPin = true;
                    newPin = "";
                    pin1 = pin2 = pin3 = pin4 = "";
                    pinSlot1.setText("_");
                    pinSlot2.setText("_");
                    pinSlot3.setText("_");
                    pinSlot4.setText("_");
                    android.widget.Toast.makeText(appContext, getResources().getString(com.lw.hitechscroll.launcher.R.string.passChanged), android.widget.Toast.LENGTH_SHORT).show();
                    // Closes this screen and also the activity held in ResetPassword.activity,
                    // which must be set by then.
                    finish();
                    ResetPassword.activity.finish();
                } else {
                    pin1 = pin2 = pin3 = pin4 = "";
                    pinSlot1.setText("_");
                    pinSlot2.setText("_");
                    pinSlot3.setText("_");
                    pinSlot4.setText("_");
                    android.widget.Toast.makeText(appContext, getResources().getString(com.lw.hitechscroll.launcher.R.string.passDoesNotMatch), android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reset_psw_lockscreen);
        // Assigned before any key exists; the listeners created below read appContext each time
        // they are clicked.
        appContext = this;
        activity = this;
        // The same private preferences file supplies the vibrate flag and receives the new PIN.
        prefs = appContext.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);
        LauncherUtils.applyLanguage(activity, prefs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        colorHex = LauncherUtils.getThemeColor(prefs);
        typeface = LauncherUtils.loadTypeface(activity, prefs);
        // setStatusBarColor exists only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        gap = screenWidth / 5 + 20;
        // On a 1080 x 1920 screen this gives smallGap 36, titleSpacing 108, pinRowInset 180,
        // keyWidth 360 and keyHeight 240.
        smallGap = screenWidth / 30;
        titleSpacing = screenWidth / 10;
        pinRowInset = screenWidth / 6;
        keyWidth = screenWidth / 3;
        keyHeight = screenHeight / 8;

        LinearLayout container = (LinearLayout) findViewById(R.id.nextLayResetUI);
        LauncherUtils.setTextStyle((TextView) findViewById(R.id.setPassTv), LauncherConstants.titleTextSize, typeface, 0);
        backButton = (ImageView) findViewById(R.id.settingBackIv);
        backButton.setOnClickListener(new ResetBackClickListener(this));

        titleView = new TextView(appContext);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, titleSpacing / 2, 0, 0);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#" + colorHex));
        LauncherUtils.setTextStyle(titleView, LauncherConstants.bodyTextSize, typeface, 0);
        titleView.setPadding(10, 10, 10, 10);
        titleView.setText(getResources().getString(R.string.enterNewPasstoset));
        container.addView(titleView);

        // Row holding the four PIN slots.
        LinearLayout pinRow = new LinearLayout(appContext);
        // With pinRowInset 180, the row is 900 wide and 90 + 60 = 150 tall (integer division),
        // with margins of 54 above and 216 below.
        LinearLayout.LayoutParams pinRowParams = new LinearLayout.LayoutParams(screenWidth - pinRowInset,
                pinRowInset / 2 + pinRowInset / 3);
        pinRowParams.setMargins(0, titleSpacing / 2, 0, titleSpacing * 2);
        pinRow.setLayoutParams(pinRowParams);
        pinRow.setGravity(Gravity.CENTER);
        pinRow.setOrientation(LinearLayout.HORIZONTAL);
        LauncherUtils.setRoundedBackground(pinRow, "000000", colorHex, 2, 10);
        container.addView(pinRow);

        pinSlot1 = new TextView(appContext);
        LinearLayout.LayoutParams slot1Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pinSlot1.setLayoutParams(slot1Params);
        pinSlot1.setGravity(Gravity.CENTER);
        // "#" is prepended, so colorHex must hold bare hex digits; Color.parseColor throws on
        // anything else.
        pinSlot1.setTextColor(Color.parseColor("#" + colorHex));
        LauncherUtils.setTextStyle(pinSlot1, LauncherConstants.bodyTextSize, typeface, 0);
        pinSlot1.setText("_");
        pinRow.addView(pinSlot1);

        pinSlot2 = new TextView(appContext);
        LinearLayout.LayoutParams slot2Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Slot two's margins on both sides plus slot three's right margin put exactly one smallGap
        // between each pair of neighbouring slots.
        slot2Params.setMargins(smallGap, 0, smallGap, 0);
        pinSlot2.setLayoutParams(slot2Params);
        pinSlot2.setGravity(Gravity.CENTER);
        pinSlot2.setTextColor(Color.parseColor("#" + colorHex));
        LauncherUtils.setTextStyle(pinSlot2, LauncherConstants.bodyTextSize, typeface, 0);
        pinSlot2.setText("_");
        pinRow.addView(pinSlot2);

        pinSlot3 = new TextView(appContext);
        LinearLayout.LayoutParams slot3Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        slot3Params.setMargins(0, 0, smallGap, 0);
        pinSlot3.setLayoutParams(slot3Params);
        pinSlot3.setGravity(Gravity.CENTER);
        pinSlot3.setTextColor(Color.parseColor("#" + colorHex));
        LauncherUtils.setTextStyle(pinSlot3, LauncherConstants.bodyTextSize, typeface, 0);
        pinSlot3.setText("_");
        pinRow.addView(pinSlot3);

        pinSlot4 = new TextView(appContext);
        LinearLayout.LayoutParams slot4Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        slot4Params.setMargins(0, 0, 0, 0);
        pinSlot4.setLayoutParams(slot4Params);
        pinSlot4.setGravity(Gravity.CENTER);
        pinSlot4.setTextColor(Color.parseColor("#" + colorHex));
        LauncherUtils.setTextStyle(pinSlot4, LauncherConstants.bodyTextSize, typeface, 0);
        pinSlot4.setText("_");
        pinRow.addView(pinSlot4);

        LinearLayout row1 = new LinearLayout(appContext);
        row1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row1.setGravity(Gravity.CENTER);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row1);
        // addKey returns the outer container, so the listener, and the click animation it plays,
        // attach to that container rather than to the label.
        addKey(row1, "1", keyWidth, keyHeight).setOnClickListener(new ResetKey1Listener(this));
        addKey(row1, "2", keyWidth, keyHeight).setOnClickListener(new ResetKey2Listener(this));
        addKey(row1, "3", keyWidth, keyHeight).setOnClickListener(new ResetKey3Listener(this));

        LinearLayout row2 = new LinearLayout(appContext);
        row2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row2.setGravity(Gravity.CENTER);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row2);
        addKey(row2, "4", keyWidth, keyHeight).setOnClickListener(new ResetKey4Listener(this));
        addKey(row2, "5", keyWidth, keyHeight).setOnClickListener(new ResetKey5Listener(this));
        addKey(row2, "6", keyWidth, keyHeight).setOnClickListener(new ResetKey6Listener(this));

        LinearLayout row3 = new LinearLayout(appContext);
        row3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row3.setOrientation(LinearLayout.HORIZONTAL);
        row3.setGravity(Gravity.CENTER);
        container.addView(row3);
        addKey(row3, "7", keyWidth, keyHeight).setOnClickListener(new ResetKey7Listener(this));
        addKey(row3, "8", keyWidth, keyHeight).setOnClickListener(new ResetKey8Listener(this));
        addKey(row3, "9", keyWidth, keyHeight).setOnClickListener(new ResetKey9Listener(this));

        LinearLayout row4 = new LinearLayout(appContext);
        row4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        row4.setGravity(Gravity.CENTER);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row4);
        // The zero key is two key widths, so 720 + 360 fills a 1080-wide row just like the
        // three-key rows.
        addKey(row4, "0", keyWidth * 2, keyHeight).setOnClickListener(new ResetKey0Listener(this));
        addKey(row4, getResources().getString(R.string.clr), keyWidth, keyHeight).setOnClickListener(new ResetBackspaceListener(this));
        LauncherUtils.setTransparentSystemBars(activity);
    }

    // Adds a keypad key to the given row and returns its clickable container.
    private LinearLayout addKey(LinearLayout row, String label, int width, int height) {
        LinearLayout keyLayout = new LinearLayout(appContext);
        keyLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyLayout.setGravity(Gravity.CENTER);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        keyLayout.setPadding(5, 5, 5, 5);
        row.addView(keyLayout);
        TextView keyView = new TextView(appContext);
        keyView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        keyView.setText(label);
        LauncherUtils.setTextStyle(keyView, LauncherConstants.keyTextSize, typeface, 0);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextColor(Color.WHITE);
        // Only the inner label gets the theme colour; the container is the row's child and the
        // click target.
        keyView.setBackgroundColor(Color.parseColor("#" + colorHex));
        keyLayout.addView(keyView);
        return keyLayout;
    }

    @Override
    public void onBackPressed() {
        // Only closes this screen; a first-pass PIN held in newPin is lost with the activity and
        // nothing is saved.
        finish();
    }
}

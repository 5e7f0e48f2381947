/*
 * Draws a four-digit PIN pad in front of the hidden-apps list, building every view in code with
 * sizes derived from the screen dimensions. onCreate lays out a prompt, a box of four digit
 * placeholders, a forgot-password link and a keypad of four rows, and gives each key's container a
 * listener built with this activity. enterDigit fills the placeholders from left to right and
 * keeps the typed digits in four string fields. Once the fourth is set, it compares them with the
 * saved password. A match finishes only this screen, while Back finishes both this screen and the
 * stored HiddenAppsActivity instance.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

public class LockScreenActivity extends Activity {
  /**
   * Each digit view shows "_" while empty and "*" once filled. enterDigit uses that text, not the
   * digit fields, to decide which slot comes next.
   */
  TextView promptText, digitView1, digitView2, digitView3, digitView4;
  public static Context appContext;
  public static Activity activity;
  /**
   * These hold the digits typed so far, one per slot. They are concatenated in slot order for the
   * comparison and reset to empty after a wrong attempt.
   */
  String enteredDigit1 = "";
  String enteredDigit2 = "";
  String enteredDigit3 = "";
  String enteredDigit4 = "";
  int dialogWidth, boxMargin, keyWidth, keyHeight, smallPadding, padding, headerHeight;
  public static int screenWidth, screenHeight, keyMargin;
  SharedPreferences prefs;
  public static String colorHex;
  public static Typeface typeface;

  /**
   * Finishing by itself returns to the activity underneath, such as the hidden-apps list that
   * starts this screen.
   */
  private void closeScreen() {
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back closes the hidden-apps list as well, so leaving without the right code does not reveal
    // the list behind. It reads the static instance field set in HiddenAppsActivity.onCreate.
    HiddenAppsActivity.instance.finish();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // To remove title bar
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The title-bar request just above has to come before this setContentView call.
    setContentView(R.layout.lock_activity);

    appContext = this;
    activity = this;
    // This is the same named preference file that ConfigureActivity and ResetPassword open, and
    // enterDigit reads SAVED_PASSWORD from it.
    this.prefs = appContext.getSharedPreferences("com.lw.hitechscroll.launcher", MODE_PRIVATE);
    LauncherUtils.applyLanguage(appContext, prefs);
    // screen width in pixels
    screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    // Screen width drives most of the sizes below; keyMargin is a sixtieth of it, which is 18
    // pixels on a 1080-pixel screen.
    keyMargin = (screenWidth / 60);

    colorHex = LauncherUtils.getThemeColor(prefs);

    typeface = LauncherUtils.loadTypeface(activity, prefs);

    // screen height in pixels
    screenHeight = this.getResources().getDisplayMetrics().heightPixels;

    // Size rules traced for a 1080 x 1920 screen: dialogWidth 236, padding 36, headerHeight 108,
    // boxMargin 180, keyWidth 360, keyHeight 1920/2/4 = 240 and smallPadding 38. Three keys of a
    // third of the width fill a row, and four rows of keyHeight take half the screen height.
    dialogWidth = (screenWidth / 5) + 20;
    padding = (screenWidth / 30);
    headerHeight = screenWidth / 10;
    boxMargin = (screenWidth / 6);
    keyWidth = (screenWidth / 3);
    keyHeight = ((screenHeight / 2) / 4);
    smallPadding = (screenHeight / 50);
    TextView titletv = (TextView) findViewById(R.id.textViewApp);
    titletv.setText(this.getResources().getString(R.string.openLock));
    LauncherUtils.setTextStyle(titletv, screenWidth / 15, typeface, 0);
    ImageView iv = (ImageView) findViewById(R.id.iVloclApp);
    iv.setImageResource(R.drawable.open_key);
    LinearLayout keyPaddLayout = (LinearLayout) findViewById(R.id.nextLayResetUI);
    LinearLayout.LayoutParams paddMainLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    paddMainLay.setMargins(0, 0, 0, 0);
    keyPaddLayout.setLayoutParams(paddMainLay);

    final LinearLayout subLay1 = (LinearLayout) findViewById(R.id.subLayout1);
    // The upper panel gets half the screen height minus the header, which is 960 - 108 = 852
    // pixels on a 1920-pixel-tall screen.
    LinearLayout.LayoutParams paddSubLay1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2 - headerHeight);
    paddSubLay1.setMargins(0, 0, 0, 0);
    subLay1.setLayoutParams(paddSubLay1);

    LinearLayout backL = (LinearLayout) findViewById(R.id.imgBackLay);

    GradientDrawable drawableFill = new GradientDrawable();
    // The lock image sits on a ring drawn as a 10-pixel oval outline in the theme colour.
    drawableFill.setStroke(10, Color.parseColor("#" + colorHex));
    drawableFill.setShape(GradientDrawable.OVAL);
    drawableFill.setCornerRadius(10);
    backL.setBackgroundDrawable(drawableFill);

    promptText = new TextView(appContext);
    LinearLayout.LayoutParams loperamsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    loperamsTv.setMargins(0, 0, 0, 0);
    promptText.setLayoutParams(loperamsTv);
    promptText.setGravity(Gravity.CENTER);
    promptText.setTextColor(Color.parseColor("#" + colorHex));
    LauncherUtils.setTextStyle(promptText, screenWidth / 20, typeface, 0);
    promptText.setText((appContext.getResources().getString(R.string.pleaseEnterPass)));
    promptText.setPadding(0, padding, 0, padding);
    subLay1.addView(promptText);

    LinearLayout ll = new LinearLayout(appContext);
    // The digit box is the width minus boxMargin across, and five sixths of boxMargin tall (half
    // plus a third). On a 1080-pixel screen that is 900 by 150 pixels.
    LinearLayout.LayoutParams llparams1 = new LinearLayout.LayoutParams((screenWidth - boxMargin), ((boxMargin / 2) + (boxMargin / 3)));
    llparams1.setMargins(0, 0, 0, 0);
    ll.setLayoutParams(llparams1);
    ll.setGravity(Gravity.CENTER);
    ll.setOrientation(LinearLayout.HORIZONTAL);
    GradientDrawable drawable = new GradientDrawable();
    int colorToUse = Color.parseColor("#" + colorHex);
    drawable.setStroke(2, colorToUse); // set stroke width and stroke color
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setCornerRadius(10);
    ll.setBackgroundDrawable(drawable);
    subLay1.addView(ll);

    digitView1 = new TextView(appContext);
    LinearLayout.LayoutParams llparamsdigit1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    digitView1.setLayoutParams(llparamsdigit1);
    digitView1.setGravity(Gravity.CENTER);
    digitView1.setTextColor(Color.parseColor("#" + colorHex));
    LauncherUtils.setTextStyle(digitView1, screenWidth / 25, typeface, 0);
    digitView1.setText("_");
    ll.addView(digitView1);

    digitView2 = new TextView(appContext);
    LinearLayout.LayoutParams llparamsdigit2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are set only on the second digit (both sides) and the third (right side). That makes
    // each of the three gaps between neighbouring digits one padding wide, which is 36 pixels on a
    // 1080-pixel screen.
    llparamsdigit2.setMargins(padding, 0, padding, 0);
    digitView2.setLayoutParams(llparamsdigit2);
    digitView2.setGravity(Gravity.CENTER);
    digitView2.setTextColor(Color.parseColor("#" + colorHex));
    LauncherUtils.setTextStyle(digitView2, screenWidth / 25, typeface, 0);
    digitView2.setText("_");
    ll.addView(digitView2);

    digitView3 = new TextView(appContext);
    LinearLayout.LayoutParams llparamsdigit3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    llparamsdigit3.setMargins(0, 0, padding, 0);
    digitView3.setLayoutParams(llparamsdigit3);
    digitView3.setGravity(Gravity.CENTER);
    digitView3.setTextColor(Color.parseColor("#" + colorHex));
    LauncherUtils.setTextStyle(digitView3, screenWidth / 25, typeface, 0);
    digitView3.setText("_");
    ll.addView(digitView3);

    digitView4 = new TextView(appContext);
    LinearLayout.LayoutParams llparamsdigit4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    llparamsdigit4.setMargins(0, 0, 0, 0);
    digitView4.setLayoutParams(llparamsdigit4);
    digitView4.setGravity(Gravity.CENTER);
    digitView4.setTextColor(Color.parseColor("#" + colorHex));
    LauncherUtils.setTextStyle(digitView4, screenWidth / 25, typeface, 0);
    digitView4.setText("_");
    ll.addView(digitView4);

    TextView forgottv = new TextView(appContext);
    forgottv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (screenWidth / 10)));
    forgottv.setPadding(0, smallPadding / 3, 0, 0);
    forgottv.setGravity(Gravity.RIGHT);
    forgottv.setText(appContext.getResources().getString(R.string.forgotPass));
    forgottv.setBackgroundColor(Color.TRANSPARENT);
    LauncherUtils.setTextStyle(forgottv, screenWidth / 25, typeface, 0);
    // The link is always white, whatever the theme colour, unlike the other texts on this screen.
    forgottv.setTextColor(Color.parseColor("#" + "FFFFFF"));
    subLay1.addView(forgottv);


    // The forgot-password listener is built with this activity as its argument.
    forgottv.setOnClickListener(new LockForgotPasswordListener(this));

    //start creating keys for firstLay2...............
    LinearLayout firstLay2 = new LinearLayout(appContext);
    // Each row is full width and keyHeight tall. Its three keys of keyWidth are centred, and
    // integer division leaves at most two spare pixels.
    firstLay2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
    firstLay2.setGravity(Gravity.CENTER);
    firstLay2.setOrientation(LinearLayout.HORIZONTAL);
    keyPaddLayout.addView(firstLay2);
    keyPaddLayout.setBackgroundColor(Color.TRANSPARENT);

    // creating the first key
    LinearLayout keyS1 = createKeyButton(firstLay2, "1",keyWidth,keyHeight);

    // Adding an on click listener for Key1
    keyS1.setOnClickListener(new LockKey1Listener(this));

    // creating the second key
    LinearLayout keyS2 = createKeyButton(firstLay2, "2", keyWidth,keyHeight);
    // Setting an on click listener for Key2
    keyS2.setOnClickListener(new LockKey2Listener(this));
    // creating the third key
    LinearLayout keyS3 = createKeyButton(firstLay2, "3", keyWidth,keyHeight);

    // Adding an on click listener to Key3
    keyS3.setOnClickListener(new LockKey3Listener(this));

    // creating a new layout for the second row of keys
    LinearLayout secondLay2 = new LinearLayout(appContext);
    secondLay2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
    secondLay2.setGravity(Gravity.CENTER);
    secondLay2.setOrientation(LinearLayout.HORIZONTAL);
    keyPaddLayout.addView(secondLay2);

    LinearLayout keyS4 = createKeyButton(secondLay2, "4", keyWidth, keyHeight);

    // Adding an on click listener for Key4
    keyS4.setOnClickListener(new LockKey4Listener(this));


    // creating the fifth key
    LinearLayout keyS5 = createKeyButton(secondLay2, "5", keyWidth,keyHeight);
    // Adding an on click listener for Key5
    keyS5.setOnClickListener(new LockKey5Listener(this));

    // creating the sixth key
    LinearLayout keyS6 = createKeyButton(secondLay2, "6", keyWidth,keyHeight);

    // Adding an on click listener for Key6
    keyS6.setOnClickListener(new LockKey6Listener(this));

    // creating a new layout for third panel of keys
    LinearLayout thirdLay2 = new LinearLayout(appContext);
    thirdLay2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
    thirdLay2.setOrientation(LinearLayout.HORIZONTAL);
    thirdLay2.setGravity(Gravity.CENTER);
    keyPaddLayout.addView(thirdLay2);

    LinearLayout keyS7 = createKeyButton(thirdLay2, "7",keyWidth,keyHeight);
    // Adding an on click listener for Key7
    keyS7.setOnClickListener(new LockKey7Listener(this));

    // creating the eighth key
    LinearLayout keyS8 = createKeyButton(thirdLay2, "8", keyWidth,keyHeight);
    // Adding an on click listener for Key8
    keyS8.setOnClickListener(new LockKey8Listener(this));

    // creating the ninth key
    LinearLayout keyS9 = createKeyButton(thirdLay2, "9", keyWidth,keyHeight);

    // Adding an on click listener for Key9
    keyS9.setOnClickListener(new LockKey9Listener(this));

    // creating a new layout for the key0 panel and the clear key
    LinearLayout lastLay2 = new LinearLayout(appContext);
    lastLay2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
    lastLay2.setGravity(Gravity.CENTER);
    lastLay2.setOrientation(LinearLayout.HORIZONTAL);
    keyPaddLayout.addView(lastLay2);

    // The zero key spans two key widths and the clear key one, so the last row matches the
    // three-key rows: 720 + 360 = 1080 on a 1080-pixel screen.
    LinearLayout zeroKey = createKeyButton(lastLay2, "0", keyWidth*2,keyHeight);
    zeroKey.setOnClickListener(new LockKey0Listener(this));

    // The clear key's label comes from a string resource, so it follows the language applied
    // earlier in onCreate.
    LinearLayout backspaceKey = createKeyButton(lastLay2, appContext.getResources().getString(R.string.clr), keyWidth,keyHeight);
    // Setting on click listener for the clear key
    backspaceKey.setOnClickListener(new LockBackspaceListener(this));

    // System bars are adjusted last, after the whole view tree exists.
    LauncherUtils.setTransparentSystemBars(activity);
  }

  /**
   * Any exception, for example a null vibrator service or a missing permission, is caught and
   * printed, so a failed vibration does not reach the caller.
   */
  final void vibrate() {
    try {
      // Get instance of Vibrator from current Context
      Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

      // Vibrate for 100 milliseconds
      v.vibrate(100);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private LinearLayout createKeyButton(LinearLayout lay2, String Key,int width,int height) {
    // The container, not the inner text view, is what gets returned and receives the click
    // listener. It has 5 pixels of padding on every side and is already added to the row, so
    // callers do not attach it themselves.
    LinearLayout linearLayout = new LinearLayout(appContext);
    LinearLayout.LayoutParams lParams11 = new LinearLayout.LayoutParams(width, height);
    linearLayout.setLayoutParams(lParams11);
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setPadding(5, 5, 5, 5);
    lay2.addView(linearLayout);

    TextView tv = new TextView(appContext);
    // The label fills the whole key cell, with the theme colour as its background and white text
    // at screenWidth/15, which is 72 on a 1080-pixel screen.
    tv.setLayoutParams(new LinearLayout.LayoutParams(width, (height)));
    tv.setText(Key);
    tv.setGravity(Gravity.CENTER);
    LauncherUtils.setTextStyle(tv, screenWidth / 15, typeface, 0);
    tv.setTextColor(Color.WHITE);
    tv.setBackgroundColor(Color.parseColor("#" + colorHex));

    linearLayout.addView(tv);
    return linearLayout;
  }

  /**
   * Fills the first slot still showing "_" and then checks whether the fourth slot is filled. For
   * example, typing 1, 2, 3 and 4 stores one digit per slot and compares "1234" with the saved
   * password. Once all four slots are filled, the screen either finishes or resets, so a later
   * call never finds a full row.
   */
  final void enterDigit(String enteredDigit) {
    if (digitView1.getText().toString().equalsIgnoreCase("_")) {
      enteredDigit1 = enteredDigit;
      digitView1.setText("*");
    } else if (digitView2.getText().toString().equalsIgnoreCase("_")) {
      enteredDigit2 = enteredDigit;
      digitView2.setText("*");
    } else if (digitView3.getText().toString().equalsIgnoreCase("_")) {
      enteredDigit3 = enteredDigit;
      digitView3.setText("*");
    } else if (digitView4.getText().toString().equalsIgnoreCase("_")) {
      enteredDigit4 = enteredDigit;
      digitView4.setText("*");
    }
    // all four digits entered
    if (!digitView4.getText().toString().equalsIgnoreCase("_")) {
      // If no password is stored, the comparison falls back to a fixed default string.
      String savedPassword = prefs.getString("SAVED_PASSWORD", "0000");
      final String enteredPassword = enteredDigit1 + enteredDigit2 + enteredDigit3 + enteredDigit4;
      // A match only finishes this activity. On a mismatch, all digits and placeholders are
      // cleared before the toast, so the next key press starts again from slot one.
      if (savedPassword.equals(enteredPassword))
        closeScreen();
      else {
        // wrong attempt
        enteredDigit1 = "";
        enteredDigit2 = "";
        enteredDigit3 = "";
        enteredDigit4 = "";

        digitView1.setText("_");
        digitView2.setText("_");
        digitView3.setText("_");
        digitView4.setText("_");

        Toast.makeText(getApplicationContext(), appContext.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
      }
    }
  }
}

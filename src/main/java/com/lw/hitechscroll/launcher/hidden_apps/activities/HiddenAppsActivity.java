/*
 * Shows the list of hidden apps read from the launcher database, sorted, under a coloured heading
 * bar with a back arrow and an options icon. onCreate reads preferences, theme colour, typeface
 * and screen size into static fields, builds the heading through createHeadingBar, and then fills
 * the list or shows an empty-state text. It finishes by preparing the hidden overlay through
 * showBackDialog. When the configuration flag is set, it starts LockScreenActivity on top, so the
 * list stays behind the PIN screen. LockScreenActivity reads the static instance field to close
 * this screen as well.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.db.LauncherDao;
import com.lw.hitechscroll.launcher.hidden_apps.HiddenAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class HiddenAppsActivity extends Activity {
  Context context;
  public static SharedPreferences prefs;
  public static TextView noAppsText;
  public static ListView appList;
  public static HiddenAppsAdapter adapter;
  public static HiddenAppsActivity instance;
  public static int screenWidth, screenHeight, listPadding;
  public static RelativeLayout dialogBack;
  public static String colorHex;
  public static Typeface typeface;

  /**
   * Builds a row screenWidth/8 tall whose three children fill the width exactly: two square icons
   * of that height plus a title three quarters of the width. For a 1080-pixel screen this gives
   * 135 + 810 + 135 = 1080, with 18 pixels of side padding on each icon.
   */
  private LinearLayout createHeadingBar(Context con, int screenWidth, String color, Typeface tf, SharedPreferences p) {

    int iconPadding, height = screenWidth / 8;
    
    LinearLayout heading = new LinearLayout(con);
    heading.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    heading.setOrientation(LinearLayout.HORIZONTAL);
    heading.setBackgroundColor(Color.parseColor("#" + color));

    ImageView backBtn = new ImageView(con);
    backBtn.setLayoutParams(new LinearLayout.LayoutParams(height, height));
    backBtn.setImageResource(R.drawable.arrow);
    backBtn.setColorFilter(Color.BLACK);
    backBtn.setRotation(180);
    iconPadding = (screenWidth / 60);
    backBtn.setPadding(iconPadding, 0, iconPadding, 0);
    heading.addView(backBtn);

    backBtn.setOnClickListener(new HiddenAppsCloseListener(this));

    TextView headingTV = new TextView(con);
    headingTV.setLayoutParams(new LinearLayout.LayoutParams((screenWidth - (screenWidth / 4)), height));
    headingTV.setText(con.getResources().getString(R.string.hiddenApps));
    // Title text size scales with width as screenWidth/18, which is 60 on a 1080-pixel screen.
    LauncherUtils.setTextStyle(headingTV,screenWidth/18,tf,1);
    headingTV.setGravity(Gravity.CENTER_VERTICAL);
    headingTV.setTextColor(Color.BLACK);
    heading.addView(headingTV);

    ImageView options = new ImageView(con);
    options.setLayoutParams(new LinearLayout.LayoutParams(height, height));
    options.setImageResource(R.drawable.dots_vertical);
    options.setColorFilter(Color.BLACK);
    options.setRotation(180);
    options.setPadding(iconPadding, 0, iconPadding, 0);
    heading.addView(options);

    // The options listener gets the screen width and preferences passed into this method rather
    // than reading the static fields.
    options.setOnClickListener(new HiddenAppsOptionsListener(this,con,screenWidth,p));

    return heading;
  }

  @Override
  public void onBackPressed() {
    // Back first hides the overlay if it is showing, and leaves the screen only when no overlay is
    // visible. The null check covers a press that arrives before showBackDialog has looked up the
    // overlay.
    if (dialogBack != null && dialogBack.getVisibility() == View.VISIBLE)
      dialogBack.setVisibility(View.GONE);
    else
      super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hidden_app_layout);


    context = this;
    instance = this;

    prefs = LauncherUtils.getPreferences(context);

    colorHex = LauncherUtils.getThemeColor(prefs);

    typeface = LauncherUtils.loadTypeface(instance,prefs);

    // screen width and height in pixels
    screenWidth = LauncherUtils.getScreenWidth(context);
    screenHeight = LauncherUtils.getScreenHeight(context);
    // List padding is a fortieth of the width, which is 27 pixels on a 1080-pixel screen.
    listPadding = screenWidth / 40;

    LauncherUtils.applyLanguage(instance,prefs);

    LauncherUtils.setTransparentSystemBars(instance);

    LinearLayout headingL = (LinearLayout) findViewById(R.id.headingLay);
    // The heading container gets the same screenWidth/8 height as the bar created next. The bar is
    // inserted at index 0, so it sits ahead of any children the layout already defines.
    headingL.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth / 8));

    LinearLayout headingBar = createHeadingBar(context, screenWidth, colorHex, typeface, prefs);
    headingL.addView(headingBar, 0);

    noAppsText = (TextView) findViewById(R.id.noHiddenAppTV);

    LauncherUtils.setTextStyle(noAppsText,screenWidth/25,typeface,0);

    appList = (ListView) findViewById(R.id.listLockedApp);

    // The DAO is opened only around this single read and closed right after it.
    LauncherDao db = new LauncherDao(context);
    db.open();
    ArrayList<String> hidden_apps = db.getHiddenApps();
    db.close();

    // Sorting uses natural String order, which is case-sensitive, so names starting with a capital
    // letter come before lowercase ones.
    Collections.sort(hidden_apps);

    // An adapter is built only when there is at least one entry. With an empty list the ListView
    // is hidden and the empty-state text is shown instead, and the static adapter field keeps
    // whatever value it held before.
    if (hidden_apps.size() > 0) {
      adapter = new HiddenAppsAdapter(hidden_apps, context, typeface);
      appList.setAdapter(adapter);
      adapter.notifyDataSetChanged();
    } else {
      appList.setVisibility((View.GONE));
      noAppsText.setVisibility(View.VISIBLE);
    }

    // With configuration done, the PIN screen is started on top. This onCreate still runs to the
    // end, so the list is fully built behind it; without the flag the list opens directly.
    if (prefs.getBoolean("IS_CONFIGURATION_DONE", false))
      context.startActivity(new Intent(context, LockScreenActivity.class));

    showBackDialog();
  }

  /**
   * Looks up the overlay, gives it a click listener and starts it hidden. onBackPressed depends on
   * this lookup having run before it can hide the overlay.
   */
  public void showBackDialog() {
    dialogBack = (RelativeLayout) findViewById(R.id.dialogBackHiddenApp);
    dialogBack.setOnClickListener(new HideOverlayClickListener(this));
    dialogBack.setVisibility(View.GONE);
  }
}

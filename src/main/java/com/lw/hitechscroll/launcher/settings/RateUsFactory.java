package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;
import com.lw.hitechscroll.launcher.icons.FrameView;

public class RateUsFactory {

  /**
   * Builds the rating prompt card with a rate button and a remind-later button, sized from idx.
   * hexColor must be hex digits without '#'.
   */
  public static RelativeLayout create(Context context, SharedPreferences sharedPreferences, int idx, String hexColor, Typeface typeface) {
    // Worked sizes for idx = 800: margin 20, width 680 and height 560, which is 12 margins shorter
    // than tall. The title is 80 high at y 50.
    int margin = idx / 40;
    int width = idx - margin * 6;
    int height = idx - margin * 6 * 2;
    RelativeLayout relativeLayout = new DotGridView(context, hexColor);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    relativeLayout.setLayoutParams(layoutParams);
    relativeLayout.setBackgroundColor(Color.TRANSPARENT);

    TextView textView = new TextView(context);
    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width - margin * 4 * 2, height / 7);
    textView.setLayoutParams(layoutParams2);
    textView.setText(context.getResources().getString(R.string.rateUs));
    textView.setX(margin * 4);
    textView.setY(height / 11);
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setMaxLines(1);
    textView.setPadding(10, 0, 10, 0);
    LauncherUtils.setTextStyle(textView, width / 16, typeface, Typeface.NORMAL);
    relativeLayout.addView(textView);

    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setColor(Color.TRANSPARENT);
    // The stroke is margin / 4 wide, 5 px for idx = 800, and it is 0 when idx is below 160.
    gradientDrawable.setStroke(margin / 4, Color.parseColor("#" + hexColor));
    gradientDrawable.setCornerRadius(0.0f);
    textView.setBackgroundDrawable(gradientDrawable);

    TextView textView1 = new TextView(context);
    LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(width - (margin * 5) * 2, height / 2);
    textView1.setLayoutParams(layoutParams9);
    textView1.setText(context.getResources().getString(R.string.rateOurApp));
    textView1.setBackgroundColor(Color.TRANSPARENT);
    textView1.setX(margin * 5);
    textView1.setLineSpacing(4.0f, 2.0f);
    // The body sits below the title: 80 + 50 + 40 = 170 for idx = 800.
    textView1.setY((height / 7) + (height / 11) + margin * 2);
    textView1.setEllipsize(TextUtils.TruncateAt.END);
    textView1.setMaxLines(4);
    textView1.setTextColor(Color.WHITE);
    textView1.setGravity(Gravity.START);
    textView1.setPadding(20, 15, 15, 15);
    // Body and button text scale with idx / 24 (33 for idx = 800), while the title uses width / 16
    // (42).
    LauncherUtils.setTextStyle(textView1, (idx / 24), typeface, Typeface.NORMAL);
    relativeLayout.addView(textView1);

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width - (margin * 5) * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setX(margin * 5);
    // For idx = 800 the button row y is 80 + 50 + 280 + 20 = 430.
    linearLayout.setY((height/7) + (height/11) + (height/2) + margin);
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setBackgroundColor(Color.TRANSPARENT);
    relativeLayout.addView(linearLayout);

    RelativeLayout relativeLayout2 = new FrameView(context, hexColor);
    // Each button is (width - 13 * margin) / 2 wide and 3 margins high, so 210 x 60 for idx = 800.
    LinearLayout.LayoutParams layoutParams22 = new LinearLayout.LayoutParams((width - (margin * 5) * 2 - (margin * 3)) / 2, margin * 3);
    layoutParams22.setMargins(0, 0, margin, 0);
    relativeLayout2.setLayoutParams(layoutParams22);
    relativeLayout2.setGravity(Gravity.CENTER);
    relativeLayout2.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.addView(relativeLayout2);

    // idx / 2 - idx / 6 gives 267 for idx = 800, independent of margin.
    int width2 = (idx / 2) - (idx / 6);
    TextView textView2 = new TextView(context);
    LinearLayout.LayoutParams layoutParams32 = new LinearLayout.LayoutParams(width2, margin * 3);
    textView2.setLayoutParams(layoutParams32);
    textView2.setText(context.getResources().getString(R.string.rateUs));
    LauncherUtils.setTextStyle(textView2, (idx / 24), typeface, Typeface.NORMAL);
    textView2.setTextColor(Color.WHITE);
    textView2.setGravity(Gravity.CENTER);
    textView2.setEllipsize(TextUtils.TruncateAt.END);
    textView2.setMaxLines(1);
    textView2.setPadding(10, 10, 10, 10);
    relativeLayout2.addView(textView2);

    relativeLayout2.setOnClickListener(new RateAppListener(context, sharedPreferences));

    RelativeLayout relativeLayout3 = new FrameView(context, hexColor);
    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((width - (margin * 5) * 2 - (margin * 3)) / 2, margin * 3);
    layoutParams4.setMargins(margin, 0, 0, 0);
    relativeLayout3.setLayoutParams(layoutParams4);
    relativeLayout3.setGravity(Gravity.CENTER);
    relativeLayout3.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.addView(relativeLayout3);

    TextView textView3 = new TextView(context);
    LinearLayout.LayoutParams layoutParams42 = new LinearLayout.LayoutParams(width2, margin * 3);
    textView3.setLayoutParams(layoutParams42);
    textView3.setText(context.getResources().getString(R.string.remindLater));
    LauncherUtils.setTextStyle(textView3, (idx / 24), typeface, Typeface.NORMAL);
    textView3.setTextColor(Color.WHITE);
    textView3.setGravity(Gravity.CENTER);
    textView3.setEllipsize(TextUtils.TruncateAt.END);
    textView3.setMaxLines(1);
    textView3.setPadding(10, 10, 10, 12);
    relativeLayout3.addView(textView3);
    relativeLayout3.setOnClickListener(new RemindLaterListener(sharedPreferences));

    LinearLayout linearLayout2 = new LinearLayout(context);
    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    linearLayout2.setPadding(0, 0, 0, 0);
    linearLayout2.setOrientation(LinearLayout.VERTICAL);
    relativeLayout.addView(linearLayout2);
    return relativeLayout;
  }

  /**
   * Opens this launcher's store page. Rater state 3 is written only when startActivity does not
   * throw, and any exception is swallowed silently.
   */
  public static void rateApp(Context context, SharedPreferences sharedPreferences) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lw.hitechscroll.launcher")));
      LauncherUtils.setRaterState(0, 3, sharedPreferences);
    } catch (Exception e) {
    }
  }
}

/*
 * Builds an unattached rating prompt card and handles its rate action. create sizes everything
 * from one size argument through margin = size / 40. It stacks a bordered title, a start-aligned
 * message and a row of two FrameView buttons using absolute setX/setY offsets, and themes the grid
 * background, title stroke and button frames with hexColor. The rate button's RateAppListener
 * calls rateApp, which opens the market page for this app's own package and then calls
 * LauncherUtils.setRaterState(0, 3, ...). The remind-later button's RemindLaterListener calls
 * setRaterState(0, 1, ...) instead.
 */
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
   * Builds the rating prompt card with a rate button and a remind-later button, scaled by size.
   * hexColor must be hex digits without '#'.
   */
  public static RelativeLayout create(Context context, SharedPreferences sharedPreferences, int size, String hexColor, Typeface typeface) {
    // Worked sizes for size = 800: margin 20, width 680 and height 560, which is 12 margins shorter
    // than tall. The title is 80 high at y 50.
    int margin = size / 40;
    int width = size - margin * 6;
    int height = size - margin * 6 * 2;
    RelativeLayout relativeLayout = new DotGridView(context, hexColor);
    // The card is 680 x 560 for size = 800; the caller's parent decides where it sits.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    relativeLayout.setLayoutParams(layoutParams);
    relativeLayout.setBackgroundColor(Color.TRANSPARENT);

    TextView textView = new TextView(context);
    // The title box is eight margins narrower than the card, 520 for size = 800, and one seventh
    // of its height.
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(width - margin * 4 * 2, height / 7);
    textView.setLayoutParams(titleParams);
    textView.setText(context.getResources().getString(R.string.rateUs));
    textView.setX(margin * 4);
    textView.setY(height / 11);
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setMaxLines(1);
    // Padding is a fixed 10 px on each side and does not scale with size.
    textView.setPadding(10, 0, 10, 0);
    LauncherUtils.setTextStyle(textView, width / 16, typeface, Typeface.NORMAL);
    relativeLayout.addView(textView);

    // The title gets an outline only: transparent fill, square corners and a stroke in the theme
    // colour. Color.parseColor throws IllegalArgumentException for an invalid hexColor, which
    // fails the whole create call.
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setColor(Color.TRANSPARENT);
    // The stroke is margin / 4 wide, 5 px for size = 800, and it is 0 when size is below 160.
    gradientDrawable.setStroke(margin / 4, Color.parseColor("#" + hexColor));
    gradientDrawable.setCornerRadius(0.0f);
    textView.setBackgroundDrawable(gradientDrawable);

    TextView messageText = new TextView(context);
    // The message box is 480 x 280 for size = 800. The RelativeLayout parent converts these
    // LinearLayout params on addView, and only width and height are used, since position comes
    // from setX/setY.
    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(width - (margin * 5) * 2, height / 2);
    messageText.setLayoutParams(messageParams);
    messageText.setText(context.getResources().getString(R.string.rateOurApp));
    messageText.setBackgroundColor(Color.TRANSPARENT);
    messageText.setX(margin * 5);
    // This adds 4 px and doubles each line's height. The text is capped at 4 lines with an end
    // ellipsis.
    messageText.setLineSpacing(4.0f, 2.0f);
    // The body sits below the title: 80 + 50 + 40 = 170 for size = 800.
    messageText.setY((height / 7) + (height / 11) + margin * 2);
    messageText.setEllipsize(TextUtils.TruncateAt.END);
    messageText.setMaxLines(4);
    messageText.setTextColor(Color.WHITE);
    // The message text is start-aligned, unlike the centred title and button labels.
    messageText.setGravity(Gravity.START);
    messageText.setPadding(20, 15, 15, 15);
    // Body and button text scale with size / 24 (33 for size = 800), while the title uses
    // width / 16 (42).
    LauncherUtils.setTextStyle(messageText, (size / 24), typeface, Typeface.NORMAL);
    relativeLayout.addView(messageText);

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width - (margin * 5) * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The row's x of five margins lines up with the message's left edge.
    linearLayout.setX(margin * 5);
    // For size = 800 the button row y is 80 + 50 + 280 + 20 = 430.
    linearLayout.setY((height/7) + (height/11) + (height/2) + margin);
    // For size = 800 the buttons and their margins take 210 + 20 + 20 + 210 = 460 of the 480 px
    // row, so CENTER gravity leaves 10 px on each side.
    linearLayout.setGravity(Gravity.CENTER);
    linearLayout.setBackgroundColor(Color.TRANSPARENT);
    relativeLayout.addView(linearLayout);

    RelativeLayout rateButton = new FrameView(context, hexColor);
    // Each button is (width - 13 * margin) / 2 wide and 3 margins high, so 210 x 60 for size = 800.
    LinearLayout.LayoutParams rateParams = new LinearLayout.LayoutParams((width - (margin * 5) * 2 - (margin * 3)) / 2, margin * 3);
    // This right margin plus the remind-later button's left margin give 2 margins, 40 px, between
    // the buttons.
    rateParams.setMargins(0, 0, margin, 0);
    rateButton.setLayoutParams(rateParams);
    rateButton.setGravity(Gravity.CENTER);
    rateButton.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.addView(rateButton);

    // size / 2 - size / 6 gives 267 for size = 800, independent of margin.
    int buttonTextWidth = (size / 2) - (size / 6);
    TextView rateText = new TextView(context);
    // The label is buttonTextWidth wide and as tall as its button, 3 margins.
    LinearLayout.LayoutParams rateTextParams = new LinearLayout.LayoutParams(buttonTextWidth, margin * 3);
    rateText.setLayoutParams(rateTextParams);
    rateText.setText(context.getResources().getString(R.string.rateUs));
    LauncherUtils.setTextStyle(rateText, (size / 24), typeface, Typeface.NORMAL);
    rateText.setTextColor(Color.WHITE);
    rateText.setGravity(Gravity.CENTER);
    rateText.setEllipsize(TextUtils.TruncateAt.END);
    rateText.setMaxLines(1);
    rateText.setPadding(10, 10, 10, 10);
    rateButton.addView(rateText);

    // Rating is handled by RateAppListener, which calls rateApp below with these same preferences
    // and then hides topPanel.
    rateButton.setOnClickListener(new RateAppListener(context, sharedPreferences));

    RelativeLayout remindLaterButton = new FrameView(context, hexColor);
    LinearLayout.LayoutParams remindLaterParams = new LinearLayout.LayoutParams((width - (margin * 5) * 2 - (margin * 3)) / 2, margin * 3);
    remindLaterParams.setMargins(margin, 0, 0, 0);
    remindLaterButton.setLayoutParams(remindLaterParams);
    remindLaterButton.setGravity(Gravity.CENTER);
    remindLaterButton.setBackgroundColor(Color.TRANSPARENT);
    linearLayout.addView(remindLaterButton);

    TextView remindLaterText = new TextView(context);
    LinearLayout.LayoutParams remindLaterTextParams = new LinearLayout.LayoutParams(buttonTextWidth, margin * 3);
    remindLaterText.setLayoutParams(remindLaterTextParams);
    remindLaterText.setText(context.getResources().getString(R.string.remindLater));
    LauncherUtils.setTextStyle(remindLaterText, (size / 24), typeface, Typeface.NORMAL);
    remindLaterText.setTextColor(Color.WHITE);
    remindLaterText.setGravity(Gravity.CENTER);
    remindLaterText.setEllipsize(TextUtils.TruncateAt.END);
    remindLaterText.setMaxLines(1);
    remindLaterText.setPadding(10, 10, 10, 12);
    remindLaterButton.addView(remindLaterText);
    // RemindLaterListener writes setRaterState(0, 1, ...) to the same preferences and hides
    // topPanel.
    remindLaterButton.setOnClickListener(new RemindLaterListener(sharedPreferences));

    LinearLayout linearLayout2 = new LinearLayout(context);
    linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
    linearLayout2.setPadding(0, 0, 0, 0);
    linearLayout2.setOrientation(LinearLayout.VERTICAL);
    relativeLayout.addView(linearLayout2);
    return relativeLayout;
  }

  /**
   * Static, so RateAppListener can call it without building a card.
   */
  public static void rateApp(Context context, SharedPreferences sharedPreferences) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lw.hitechscroll.launcher")));
      // This runs only when startActivity returned without throwing. A failed launch leaves the
      // stored rater state unchanged and the exception is dropped.
      LauncherUtils.setRaterState(0, 3, sharedPreferences);
    } catch (Exception e) {
    }
  }
}

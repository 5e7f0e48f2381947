/*
 * Asks the user to answer the saved security question before a new password can be chosen.
 * onCreate loads preferences, theme colour and typeface, styles the views from the layout and
 * shows the saved question. The activity is itself the click listener for the back image, the done
 * button and the hint text, and onClick dispatches on the view id. A correct answer starts
 * ResetPasswordLockScreen, a wrong one reveals the hint text, and tapping the hint shows the first
 * character of the saved answer.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

public class ResetPassword extends Activity implements View.OnClickListener {
  EditText answerInput;
  TextView questionText, doneButton, hintText;
  ImageView backButton;
  Context context;
  SharedPreferences prefs;
  public static Typeface typeface;
  public static Activity activity;
  public static int screenWidth, screenHeight;
  public static String colorHex;

  @Override
  public void onClick(View view) {
    // Ids other than the three registered views fall through to the default branch and do nothing.
    switch (view.getId()) {
      case R.id.imageView:
        this.finish();
        break;
      case R.id.doneBtn:
        final String saved = prefs.getString("SAVED_SECURITY_ANS", "none");
        // The check ignores case, so "paris" passes against a saved "PARIS". Success starts the
        // next screen without finishing this one, so Back from that screen returns here.
        if (saved.equalsIgnoreCase(answerInput.getText().toString())) {
          Intent i = new Intent(this, ResetPasswordLockScreen.class);
          startActivity(i);
        } else {
          hintText.setVisibility(View.VISIBLE);
          Toast.makeText(this, this.getResources().getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
        }
        break;
      case R.id.hintTv:
        final String savedAnswer = this.prefs.getString("SAVED_SECURITY_ANS","none");
        // The hint appends a space and the first character of the saved answer to the localised
        // hint label, giving the label followed by " P" for an answer beginning with P.
        hintText.setText(this.getResources().getString(R.string.answerHint)+" "+savedAnswer.charAt(0));
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reset_password);

    activity = this;
    context = this;
    // This is the same named preference file the PIN screens use, and the security question and
    // answer are read from it under SAVED_SECURITY_QUE and SAVED_SECURITY_ANS.
    prefs = this.getSharedPreferences("com.lw.hitechscroll.launcher", MODE_PRIVATE);
    LauncherUtils.applyLanguage(activity,prefs);
    screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    screenHeight = this.getResources().getDisplayMetrics().heightPixels;

    colorHex = LauncherUtils.getThemeColor(prefs);

    typeface = LauncherUtils.loadTypeface(activity,prefs);

    // setStatusBarColor exists only from Lollipop on, hence the version check.
    // setTransparentSystemBars runs at the end of onCreate, so any bar colour it applies takes
    // precedence over this one.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
      getWindow().setStatusBarColor(Color.parseColor("#000000"));

    TextView securityTv = (TextView) findViewById(R.id.textView);

    LauncherUtils.setTextStyle(securityTv, LauncherConstants.unitSize10,typeface,0);

    answerInput = (EditText) findViewById(R.id.editText);

    LauncherUtils.setTextStyle(answerInput, LauncherConstants.unitSize20,typeface,0);

    LauncherUtils.setRoundedBackground(answerInput,"00000000",colorHex, 2,10);
    questionText = (TextView) findViewById(R.id.textView4);

    doneButton = (TextView) findViewById(R.id.doneBtn);

    LauncherUtils.setRoundedBackground(doneButton,"00000000",colorHex, 2,10);

    doneButton.setOnClickListener(this);

    LauncherUtils.setTextStyle(doneButton, LauncherConstants.unitSize20,typeface,0);

    backButton = (ImageView) findViewById(R.id.imageView);

    hintText = (TextView) findViewById(R.id.hintTv);

    hintText.setTextColor(Color.parseColor("#"+colorHex));

    LauncherUtils.setTextStyle(hintText, LauncherConstants.unitSize20,typeface,0);

    backButton.setOnClickListener(this);
    hintText.setOnClickListener(this);

    LauncherUtils.setTextStyle(hintText, LauncherConstants.unitSize20,typeface,0);

    TextView proceedTv = (TextView) findViewById(R.id.textView2);
    proceedTv.setTextColor(Color.parseColor("#"+colorHex));

    LauncherUtils.setTextStyle(proceedTv, LauncherConstants.unitSize20,typeface,0);

    TextView answerTv = (TextView) findViewById(R.id.textView5);
    answerTv.setTextColor(Color.parseColor("#"+colorHex));

    LauncherUtils.setTextStyle(answerTv, LauncherConstants.unitSize20,typeface,0);

    // If no question was saved, the view shows a fixed fallback text instead.
    String savedSecurityQuestion = prefs.getString("SAVED_SECURITY_QUE", "no question");
    questionText.setText(savedSecurityQuestion);

    LauncherUtils.setRoundedBackground(questionText,"00000000",colorHex, 2,10);

    LauncherUtils.setTextStyle(questionText, LauncherConstants.unitSize20,typeface,0);

    LauncherUtils.setTransparentSystemBars(activity);
  }

}

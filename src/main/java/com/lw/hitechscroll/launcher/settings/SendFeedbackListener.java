/*
 * Click handler that opens a chooser for a feedback email. It builds an ACTION_SENDTO intent with
 * a fixed mailto address, a subject of the feedback label plus the app name, and a prompt line as
 * the body. If building or starting the chooser throws, the trace is printed and a short
 * no_default_app_found toast is shown.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.R;

class SendFeedbackListener implements View.OnClickListener {
  final Context context;

  SendFeedbackListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    try {
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.putExtra(Intent.EXTRA_SUBJECT, this.context.getResources().getString(R.string.feedback) + ": " + this.context.getResources().getString(R.string.app_name));
      intent.putExtra(Intent.EXTRA_TEXT, this.context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
      // ACTION_SENDTO with mailto data limits the offered apps to those that handle mailto links.
      intent.setData(Uri.parse("mailto:feedback@vendor.example"));

      this.context.startActivity(Intent.createChooser(intent, this.context.getResources().getString(R.string.feedback)));
    } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(this.context, this.context.getResources().getString(R.string.no_default_app_found), Toast.LENGTH_SHORT).show();
    }
  }
}

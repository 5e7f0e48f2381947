/*
 * Click handler that opens a fixed privacy policy web page with an ACTION_VIEW intent. If starting
 * it throws, the exception is only printed and the user sees nothing.
 */
package com.lw.hitechscroll.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenPrivacyPolicyListener implements View.OnClickListener {
  final Context context;

  OpenPrivacyPolicyListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    try {
      this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/privacy_policy.html")));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

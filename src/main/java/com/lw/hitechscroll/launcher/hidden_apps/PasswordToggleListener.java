/*
 * Toggles the hidden-apps password. When IS_CONFIGURATION_DONE is true, it clears that flag,
 * overwrites SAVED_PASSWORD and shows a confirmation toast; otherwise it starts ConfigureActivity
 * so a password can be set. In both branches it then hides HiddenAppsActivity.dialogBack, a static
 * field that must already be assigned, or the click throws.
 */
package com.lw.hitechscroll.launcher.hidden_apps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ConfigureActivity;
import com.lw.hitechscroll.launcher.hidden_apps.activities.HiddenAppsActivity;

class PasswordToggleListener implements View.OnClickListener
{
	final SharedPreferences preferences;
	final Context context;

	PasswordToggleListener(SharedPreferences preferences, Context context)
	{
		this.preferences = preferences;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		if (this.preferences.getBoolean("IS_CONFIGURATION_DONE", false)) {
            this.preferences.edit().putBoolean("IS_CONFIGURATION_DONE", false).apply();
            this.preferences.edit().putString("SAVED_PASSWORD", "aaaaa").apply();
            Toast.makeText(this.context, this.context.getResources().getString(R.string.passRemoved), Toast.LENGTH_LONG).show();
        } else {
            this.context.startActivity(new Intent(this.context, ConfigureActivity.class));
        }



		HiddenAppsActivity.dialogBack.setVisibility(View.GONE);
	}
}

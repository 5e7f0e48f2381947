/*
 * Handles the done button on the answer page. An empty answer only shows a prompt toast. Otherwise
 * it saves the text as SAVED_SECURITY_ANS, confirms with a toast, sets IS_CONFIGURATION_DONE and
 * finishes ConfigureActivity through its static activity field. The text is stored exactly as
 * typed, without trimming, so an answer made only of spaces passes the empty check.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ConfigureActivity;

class SecurityAnswerSaveListener implements View.OnClickListener
{
    final SecurityAnswerFragment fragment;
    final EditText answerField;

    SecurityAnswerSaveListener(SecurityAnswerFragment fragment, EditText answerField) {
        this.fragment = fragment;
        this.answerField = answerField;
    }

    @Override
    public void onClick(View view) {
        if (this.answerField.getText().toString().equals("")) {
            Context context = this.fragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.plsProvideAnswer), Toast.LENGTH_LONG).show();
        } else {
            this.fragment.prefs.edit().putString("SAVED_SECURITY_ANS", this.answerField.getText().toString()).apply();
            Context context = this.fragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.savedSuccessfully), Toast.LENGTH_LONG).show();
            // Setting this flag makes PasswordLayoutBuilder show the remove-password wording the
            // next time it builds its layout.
            this.fragment.prefs.edit().putBoolean("IS_CONFIGURATION_DONE", true).apply();
            ConfigureActivity.activity.finish();
        }
    }
}

/*
 * Handles the next button on the question page. When no question has been picked, it shows a
 * prompt toast and stays on the page. Otherwise it saves the static
 * SecurityQuestionFragment.selectedQuestion as SAVED_SECURITY_QUE and moves ConfigureActivity's
 * static pager to item 2.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.hidden_apps.activities.ConfigureActivity;

class SecurityQuestionNextListener implements View.OnClickListener
{
    final SecurityQuestionFragment fragment;

    SecurityQuestionNextListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // selectedQuestion must be non-null here. An empty one means nothing has been picked yet.
        if (SecurityQuestionFragment.selectedQuestion.equals("")) {
            Context context = this.fragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.pleaseSelectQue), Toast.LENGTH_LONG).show();
        } else {
            this.fragment.prefs.edit().putString("SAVED_SECURITY_QUE", SecurityQuestionFragment.selectedQuestion).apply();
            ConfigureActivity.pager.setCurrentItem(2);
        }
    }
}

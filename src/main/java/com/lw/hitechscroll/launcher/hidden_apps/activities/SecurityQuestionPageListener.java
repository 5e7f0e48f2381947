/*
 * Reads the configure activity's shared preferences while the pager scrolls and writes the result
 * into the static SecurityAnswerFragment.selectedQuestionView, which must already exist by then.
 */
package com.lw.hitechscroll.launcher.hidden_apps.activities;

import com.lw.hitechscroll.launcher.hidden_apps.password.SecurityAnswerFragment;

// Page-change callback of the configure pager; shows the saved security question on page 2.
class SecurityQuestionPageListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    final ConfigureActivity cfgActivity;

    SecurityQuestionPageListener(ConfigureActivity activity) {
        cfgActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires on every scroll frame, so the text is reread from
        // SAVED_SECURITY_QUE whenever page 2 is the leftmost visible page. With nothing saved, it
        // shows "None".
        if (position == 2) {
            String savedQuestion = cfgActivity.prefs.getString("SAVED_SECURITY_QUE", "None");
            SecurityAnswerFragment.selectedQuestionView.setText(savedQuestion);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}

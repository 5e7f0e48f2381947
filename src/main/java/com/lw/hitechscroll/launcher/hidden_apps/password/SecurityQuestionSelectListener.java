/*
 * Turns radio-group selections on the question page into the static
 * SecurityQuestionFragment.selectedQuestion. SecurityQuestionNextListener later checks that value
 * and saves it. Because the value is static, a selection persists across fragment instances until
 * another check change replaces it.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.widget.RadioGroup;

import com.lw.hitechscroll.launcher.R;

/**
 * Maps each radio button id to a zero-based question index and stores getSelectedText's result in
 * the static selectedQuestion.
 */
class SecurityQuestionSelectListener implements RadioGroup.OnCheckedChangeListener
{
    final SecurityQuestionFragment fragment;

    SecurityQuestionSelectListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        radioGroup.getCheckedRadioButtonId();
        // The cases are ordered by id name, not by index; for every case the index is the number
        // in the id minus one, so radio10 gives 9 and radio2 gives 1.
        switch (checkedId) {
            case R.id.radio1:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(0, radioGroup);
                break;
            case R.id.radio10:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(9, radioGroup);
                break;
            case R.id.radio11:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(10, radioGroup);
                break;
            case R.id.radio2:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(1, radioGroup);
                break;
            case R.id.radio3:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(2, radioGroup);
                break;
            case R.id.radio4:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(3, radioGroup);
                break;
            case R.id.radio5:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(4, radioGroup);
                break;
            case R.id.radio6:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(5, radioGroup);
                break;
            case R.id.radio7:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(6, radioGroup);
                break;
            case R.id.radio8:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(7, radioGroup);
                break;
            case R.id.radio9:
                SecurityQuestionFragment.selectedQuestion = this.fragment.getSelectedText(8, radioGroup);
                break;
            // Any other id leaves selectedQuestion at its previous value.
            default:
                // RadioGroup.clearCheck reports -1, which lands here, so clearing the group does
                // not reset the stored question.
                break;
        }
    }
}

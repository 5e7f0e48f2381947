/*
 * A page of the password setup flow that asks for the answer to the chosen security question.
 * onCreateView inflates the layout and sizes the fields from the screen width. It colours text and
 * borders from the stored theme colour and wires the done button to SecurityAnswerSaveListener,
 * which reads this fragment's context and prefs fields. The question display view is published
 * through the static selectedQuestionView, which always holds the view from the most recent
 * onCreateView.
 */
package com.lw.hitechscroll.launcher.hidden_apps.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;

public class SecurityAnswerFragment extends androidx.fragment.app.Fragment
{
	/**
	 * Static, so it is shared by all instances; after a later onCreateView it points at the newer
	 * view.
	 */
	public static TextView selectedQuestionView;
	Context context;
	SharedPreferences prefs;
	Typeface typeface;
	Bundle savedState;
	int screenWidth, screenHeight, rowHeight, smallRowHeight, padding;
	private static SecurityAnswerFragment sInstance = new SecurityAnswerFragment();
	int pageIndex;

	/**
	 * Stores val in the arguments bundle under "val"; onCreate reads it back as pageIndex, and the
	 * arguments survive the fragment being re-created.
	 */
	public static SecurityAnswerFragment newInstance(int val)
	{
		SecurityAnswerFragment securityAnswerFragment = new SecurityAnswerFragment();

		Bundle args = new Bundle();
		args.putInt("val", val);
		securityAnswerFragment.setArguments(args);
		return securityAnswerFragment;
	}



	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		savedState = savedInstanceState;
		super.onCreate(savedInstanceState);
		// Falls back to 1 when getArguments() returns null.
		pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// context and prefs are assigned here rather than in the constructor, so
		// SecurityAnswerSaveListener can use them only after this method has run; it is created at
		// the end of this method, so that holds.
		context = getActivity();
		View ansLayout = inflater.inflate(R.layout.security_que_answer, container, false);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		rowHeight = screenHeight / 5;
		smallRowHeight = screenHeight / 8;
		// For a 1080 px wide screen, padding is 36, so the question and answer fields are 1080 -
		// 72 = 1008 px wide with 36 px side margins, and the bottom bar is 1044 px wide.
		padding = screenWidth / 30;

		// This is the same preferences file the save listener writes SAVED_SECURITY_ANS and
		// IS_CONFIGURATION_DONE into.
		prefs = context.getSharedPreferences("com.lw.hitechscroll.launcher", Context.MODE_PRIVATE);

        final String themeColor = LauncherUtils.getThemeColor(prefs);
		typeface = LauncherUtils.loadTypeface(getActivity(), prefs);

		LinearLayout back = (LinearLayout) ansLayout.findViewById(R.id.backgroundImgAns);

		LauncherUtils.setOvalBackground(back, "000000", themeColor, screenWidth/100);
		TextView textAppName = (TextView) ansLayout.findViewById(R.id.app_Name_TV);

		LauncherUtils.setTextStyle(textAppName, LauncherConstants.unitSize16, typeface, Typeface.NORMAL);

		TextView selectQuestion = (TextView) ansLayout.findViewById(R.id.selectQueTv);
        selectQuestion.setPadding(padding, padding, padding, padding);
		selectQuestion.setTextColor(Color.parseColor("#" + themeColor));
		LauncherUtils.setTextStyle(selectQuestion, LauncherConstants.unitSize25, typeface, Typeface.NORMAL);

		selectedQuestionView = (TextView) ansLayout.findViewById(R.id.selectQueShowTv);

		LinearLayout.LayoutParams selectlayparams = new LinearLayout.LayoutParams(screenWidth - 2 * padding,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		selectlayparams.setMargins(padding, 0, padding, 0);
		selectedQuestionView.setLayoutParams(selectlayparams);
		LauncherUtils.setTextStyle(selectedQuestionView, LauncherConstants.unitSize18, typeface, Typeface.NORMAL);

		GradientDrawable selectQuestionshw = new GradientDrawable();
		selectQuestionshw.setStroke(2, Color.parseColor("#" + themeColor));
		selectQuestionshw.setShape(GradientDrawable.RECTANGLE);
		selectQuestionshw.setCornerRadius(5);
		selectedQuestionView.setBackgroundDrawable(selectQuestionshw);

		TextView giveAns = (TextView) ansLayout.findViewById(R.id.giveAnsTv);
		giveAns.setPadding(padding, padding, padding, padding);
		giveAns.setTextColor(Color.parseColor("#" + themeColor));
		LauncherUtils.setTextStyle(giveAns, LauncherConstants.unitSize25, typeface, Typeface.NORMAL);

		final EditText answerText = (EditText) ansLayout.findViewById(R.id.editTextAnswer);
		LinearLayout.LayoutParams ansLayParams = new LinearLayout.LayoutParams(screenWidth - 2 * padding,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ansLayParams.setMargins(padding, 0, padding, 0);
		answerText.setLayoutParams(ansLayParams);

		LauncherUtils.setTextStyle(answerText, LauncherConstants.unitSize18, typeface, Typeface.NORMAL);

		GradientDrawable gd1 = new GradientDrawable();
		gd1.setStroke(2, Color.parseColor("#" + themeColor));
		gd1.setShape(GradientDrawable.RECTANGLE);
		gd1.setCornerRadius(5);
		answerText.setBackgroundDrawable(gd1);

		LinearLayout bottomLayout = (LinearLayout) ansLayout.findViewById(R.id.bottomLayoutAns);
		LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(screenWidth - padding,
                LinearLayout.LayoutParams.WRAP_CONTENT);

		bottomLayoutParams.setMargins(0, padding, 0, 0);
		bottomLayout.setLayoutParams(bottomLayoutParams);
		// Puts the done button at the right end of the bottom bar, vertically centred.
		bottomLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		TextView done_tv = (TextView) ansLayout.findViewById(R.id.doneBtn);
		GradientDrawable doneBck = new GradientDrawable();
		doneBck.setStroke(2, Color.parseColor("#" + themeColor));
		doneBck.setShape(GradientDrawable.RECTANGLE);
		doneBck.setCornerRadius(5);
		done_tv.setBackgroundDrawable(doneBck);
		LauncherUtils.setTextStyle(done_tv, LauncherConstants.unitSize25, typeface, Typeface.NORMAL);

		// The listener keeps the EditText itself and reads its text at click time, not when it is
		// created.
		done_tv.setOnClickListener(new SecurityAnswerSaveListener(this,answerText));
		return ansLayout;

	}

}

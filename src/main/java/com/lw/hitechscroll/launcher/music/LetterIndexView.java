/*
 * Draws a vertical strip of index letters and turns touches on it into letter choices.
 * dispatchTouchEvent maps the touch's y position to a LETTERS index and stores it in selectedIndex
 * for onDraw to highlight. It also notifies the listener and shows the letter in the shared
 * Launcher.letterPopupText, and lifting or cancelling the touch clears all of that.
 */
package com.lw.hitechscroll.launcher.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.Launcher;

/**
 * 右侧按字母排序的字母列表视图
 *
 */
public class LetterIndexView extends View {
	/** 分类字符串数组 */
	public static String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/** 选中项索引 */
	private int selectedIndex = -1;
	/** 画笔 */
	private Paint paint = new Paint();
	/** 监听器 */
	private OnLetterChangedListener listener;
	/** 文本视图 */
	private TextView popupView;

	public LetterIndexView(Context context) {
		super(context);
	}

	/**
	 * 画出每一个字母
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取高
		int width = getWidth(); // 获取宽
		// The cells are equal: with a height of 540 each of the 27 entries gets 20 pixels, and
		// letter i is drawn on baseline 20*(i+1), the bottom of its cell.
		int cellHeight = height / LETTERS.length;// 获取每一个字母的高度
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.BLACK);
			paint.setTypeface(Typeface.DEFAULT_BOLD);// 默认字体
			paint.setAntiAlias(true); // 抗锯齿
			paint.setTextSize(20);
			// 选中的状态的索引值，高亮显示
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// 绘制出每一个文字.
			canvas.drawText(LETTERS[i], xPos, cellHeight * i + cellHeight, paint);
			// The reset keeps the highlight color and fake bold from leaking into the next letter,
			// which is why the paint is set up again at the start of each loop.
			paint.reset();// 重置画笔
		}
	}

	/**
	 * 触摸响应
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction(); // 获取事件类型.
		float y = event.getY(); // 获取Y坐标
		int oldSelected = selectedIndex; // 上次点击的位置
		OnLetterChangedListener listener = this.listener;
		// 获取当前Y坐标对应的索引值.
		int touchedIndex = (int) (y / getHeight() * LETTERS.length);
		// ACTION_UP and ACTION_CANCEL clear the selection. Every other action is handled as a move.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 重置背景.
			this.setBackgroundDrawable(new ColorDrawable(0x00000000));
			// Back to -1 so nothing is highlighted and the next touch on the same letter counts as
			// a change.
			selectedIndex = -1;
			invalidate();
			if (Launcher.letterPopupText != null) {
				Launcher.letterPopupText.setVisibility(View.INVISIBLE);
			}
		} else {
			// 判断索引值,并处理越界问题.
			if (oldSelected != touchedIndex && touchedIndex >= 0 && touchedIndex < LETTERS.length) {
				if (listener != null) {
					listener.onLetterChanged(LETTERS[touchedIndex]);
				}
				if (Launcher.letterPopupText != null) {
					Launcher.letterPopupText.setText(LETTERS[touchedIndex]);
					Launcher.letterPopupText.setVisibility(View.VISIBLE);
				}
				selectedIndex = touchedIndex;
				invalidate();
			}
		}
		// Every event is consumed, so the initial down, which is handled as a move, already
		// selects a letter.
		return true; // 告知上级控件已消费此事件
	}

	/**
	 * 设置字母变化监听器
	 * 
	 * @param listener
	 */
	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置文本视图
	 * 
	 * @param popupText
	 */
	public void setTextView(TextView popupText) {
		this.popupView = popupText;
	}

	/**
	 * 按字母排序监听器
	 *
	 */
	public interface OnLetterChangedListener {
		public void onLetterChanged(String letter);
	}
}

/*
 * Draws an analog clock face that redraws continuously. Each onDraw reads the current time into
 * three hand angles and paints a white dial, paired tick marks near the four edges, a
 * half-transparent ring in the given colour, and the hour, minute and second hands. It then calls
 * invalidate to schedule the next frame.
 */
package com.lw.hitechscroll.launcher.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnalogClockView extends RelativeLayout {
	Context context;
	String colorCode = "00FF00";
	String label = "";
	/**
	 * Degrees clockwise from twelve, in the order seconds, minutes, hours.
	 */
	float[] handAngles;
	RectF arcRect;

	static DateFormat secondsFormat, minutesFormat, hoursFormat;
	static {
		secondsFormat = new SimpleDateFormat("ss");
		minutesFormat = new SimpleDateFormat("mm");
		hoursFormat = new SimpleDateFormat("hh");
	}

	public AnalogClockView(Context context, String colorCode) {
		super(context);
		this.colorCode = colorCode;
		this.context = context;
		handAngles = getHandAngles();
		arcRect = new RectF();
	}

	/**
	 * At 3:30:15 this gives seconds 6×15 = 90, minutes 6×30 + 1.5 = 181.5 and hours 30×3 + 15 =
	 * 105; "hh" yields 01 to 12, so twelve o'clock gives 360, the same position as 0.
	 */
	public static float[] getHandAngles() {
		Date date = Calendar.getInstance().getTime();
		int secs = Integer.parseInt(secondsFormat.format(date));
		int mins = Integer.parseInt(minutesFormat.format(date));
		int hours = Integer.parseInt(hoursFormat.format(date));
		float[] values = new float[3];
		values[0] = 6 * secs;
		values[1] = 6 * mins + secs * 0.1f;
		values[2] = 30 * hours + mins * 0.5f;
		return values;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int w = viewWidth / 40;
		int dx = viewWidth / 30;
		int radius;
		int center;

		// Sizes follow the smaller side: a 600×800 view gives w 15, dx 20, radius 300 and center
		// 290, which is a radius, not a coordinate.
		if (viewHeight < viewWidth) {
			radius = viewHeight / 2;
			center = radius - dx / 2;
		} else {
			radius = viewWidth / 2;
			center = radius - dx / 2;
		}

		int xc = viewWidth / 2;
		int yc = viewHeight / 2;

		handAngles = getHandAngles();

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(3.0f);
		paint.setColor(Color.parseColor("#" + "FFFFFF"));
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(w / 2);

		// With those numbers the white disc has radius 290 - 20 - 10 = 260.
		canvas.drawCircle(xc, yc, center - dx - dx / 2, paint);

		paint.setColor(Color.DKGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(w / 2);
		// Each tick pair runs from 2dx to 5dx in from a view edge and sits dx either side of a
		// centre line, so the ticks are placed from the view edges, not from the dial.
		canvas.drawLine(xc - dx, 2 * dx, xc - dx, 5 * dx, paint);
		canvas.drawLine(xc + dx, 2 * dx, xc + dx, 5 * dx, paint);
		canvas.drawLine(xc - dx, viewHeight - 2 * dx, xc - dx, viewHeight - 5
				* dx, paint);
		canvas.drawLine(xc + dx, viewHeight - 2 * dx, xc + dx, viewHeight - 5
				* dx, paint);
		canvas.drawLine(2 * dx, yc + dx, 5 * dx, yc + dx, paint);
		canvas.drawLine(2 * dx, yc - dx, 5 * dx, yc - dx, paint);
		canvas.drawLine(viewWidth - 2 * dx, yc + dx, viewWidth - 5 * dx, yc
				+ dx, paint);
		canvas.drawLine(viewWidth - 2 * dx, yc - dx, viewWidth - 5 * dx, yc
				- dx, paint);

		// draw glassy part of dial
		paint.setColor(Color.parseColor("#" + "80" + colorCode));
		paint.setStrokeWidth(w + w / 2);
		arcRect.set(xc - (center - dx - dx / 3), yc - (center - dx - dx / 3), xc
				+ (center - dx - dx / 3), yc + (center - dx - dx / 3));
		// A start angle of 10 with a 360 sweep draws a full ring; its radius in the example is 290
		// - 20 - 6 = 264.
		canvas.drawArc(arcRect, 10, 360, false, paint);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(xc, yc, dx, paint);

		// draw hour
		paint.setStrokeWidth(9.0f);
		// The endpoint is the centre plus L·sin(180 - a) across and L·cos(180 - a) down: a = 0
		// gives (xc, yc - L), straight up because screen y grows downward, and a = 90 gives (xc +
		// L, yc), three o'clock. The second line draws a short tail in the opposite direction.
		canvas.drawLine(xc, yc,
				(float) (xc + ((double) center - 6 * dx)
						* Math.sin(((180.0f - handAngles[2]) * Math.PI) / 180.0D)),
				(float) (yc + ((double) center - 6 * dx)
						* Math.cos(((180.0f - handAngles[2]) * Math.PI) / 180.0D)),
				paint);
		canvas.drawLine(xc, yc,
				(float) (xc - ((double) (center / 5))
						* Math.sin(((180.0f - handAngles[2]) * Math.PI) / 180.0D)),
				(float) (yc - ((double) (center / 5))
						* Math.cos(((180.0f - handAngles[2]) * Math.PI) / 180.0D)),
				paint);

		// draw minutes
		paint.setStrokeWidth(6.0f);
		// The minute hand reaches center - 4dx, with a tail of center/7.
		canvas.drawLine(xc, yc,
				(float) (xc + ((double) center - 4 * dx)
						* Math.sin(((180.0f - handAngles[1]) * Math.PI) / 180.0D)),
				(float) (yc + ((double) center - 4 * dx)
						* Math.cos(((180.0f - handAngles[1]) * Math.PI) / 180.0D)),
				paint);
		canvas.drawLine(xc, yc,
				(float) (xc - ((double) (center / 7))
						* Math.sin(((180.0f - handAngles[1]) * Math.PI) / 180.0D)),
				(float) (yc - ((double) (center / 7))
						* Math.cos(((180.0f - handAngles[1]) * Math.PI) / 180.0D)),
				paint);

		// draw seconds
		paint.setStrokeWidth(3.0f);
		// The second hand is the longest at center - 3dx, with a tail of center/6.
		canvas.drawLine(xc, yc,
				(float) (xc + ((double) center - 3 * dx)
						* Math.sin(((180.0f - handAngles[0]) * Math.PI) / 180.0D)),
				(float) (yc + ((double) center - 3 * dx)
						* Math.cos(((180.0f - handAngles[0]) * Math.PI) / 180.0D)),
				paint);
		canvas.drawLine(xc, yc,
				(float) (xc - ((double) (center / 6))
						* Math.sin(((180.0f - handAngles[0]) * Math.PI) / 180.0D)),
				(float) (yc - ((double) (center / 6))
						* Math.cos(((180.0f - handAngles[0]) * Math.PI) / 180.0D)),
				paint);

		// draw center pin

		paint.setColor(Color.DKGRAY);

		canvas.drawCircle(xc, yc, dx / 2, paint);

		// Requesting a redraw from inside onDraw keeps the hands moving without a timer.
		invalidate();
	}

}

/*
 * Keeps every finger stroke as a Path and redraws them all on each draw. onTouchEvent starts a new
 * Path on down, extends it on move and up, and invalidates the view. onDraw paints each stored
 * Path with the one shared paint, and clearDrawing empties the list. currentStroke links the touch
 * events of one gesture and is null between gestures.
 */
package com.zalsaro.abc.berhitung.freedrawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A board the child draws on with a finger: each touch from down to up is one stroke.
 */
public class FreeDrawView extends View {
	private final Paint paint = new Paint();
	/**
	 * Every stroke since the last clear, in drawing order, so later strokes paint over earlier
	 * ones.
	 */
	private final List<Path> strokes = new ArrayList<>();
	private Path currentStroke;

	public FreeDrawView(Context context) {
		this(context, null);
	}

	public FreeDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(0xFF1565C0);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// 12 dp, so the line looks equally thick at any density; at density 2 it is 24 px.
		paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				currentStroke = new Path();
				currentStroke.moveTo(x, y);
				strokes.add(currentStroke);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// A move or up with no stroke begun, as after clearDrawing mid-gesture, is refused
				// until the next down.
				if (currentStroke == null) return false;
				currentStroke.lineTo(x, y);
				// Up ends the stroke; the next touch needs a new down to draw again.
				if (event.getActionMasked() == MotionEvent.ACTION_UP) currentStroke = null;
				break;
			default:
				return false;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Path stroke : strokes) {
			canvas.drawPath(stroke, paint);
		}
	}

	/**
	 * Erases every stroke.
	 */
	public void clearDrawing() {
		strokes.clear();
		currentStroke = null;
		invalidate();
	}
}

/*
 * Moves and zooms the image through its own matrix: one finger pans it by the distance moved since
 * the previous event, and two fingers scale it by the ratio of the new finger spread to the
 * previous one, about their midpoint. last and lastDistance carry that previous position and
 * spread from one event to the next. The constructor sets the MATRIX scale type so the image
 * matrix is applied when drawing.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

// An ImageView whose image follows a one-finger drag and a two-finger pinch
public class TouchImageView extends ImageView {
	Matrix matrix = new Matrix();
	PointF last = new PointF();
	float lastDistance;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// keep dragging with the finger that stays
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float d = distance(event);
				// A spread going from 40 to 80 scales by 2 about the midpoint; with the midpoint
				// at x 140 the matrix becomes x' = 2x − 140.
				matrix.postScale(d / lastDistance, d / lastDistance,
						(event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				lastDistance = d;
			} else {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				last.set(event.getX(), event.getY());
			}
			setImageMatrix(matrix);
			break;
		}
		// Returning true claims the gesture, so the later moves and ups reach this view.
		return true;
	}

	private float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}
}

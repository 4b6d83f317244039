/*
 * A vertical letter index. onDraw splits the height into equal slots, one per letter. onTouchEvent
 * maps the touch Y to a slot, highlights it, reports each newly touched letter, and shows it in
 * the optional TextView until the finger lifts.
 */
package com.evnetix.app.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引：自上而下绘制字母，触摸时通知所触字母并在对话框中显示
 */
public class SideBar extends View {
	private List<String> letters = new ArrayList<String>();
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private TextView mTextDialog;
	/**
	 * Index of the highlighted letter, or -1 when none is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndexText(List<String> letters) {
		this.letters = letters;
		invalidate();
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		// Example: a view 520 px high with 26 letters gives 20 px slots; at 40 px wide the text
		// size is min(16, 24) = 16 px.
		float singleHeight = (float) getHeight() / letters.size();
		paint.setTextSize(Math.min(singleHeight * 0.8f, getWidth() * 0.6f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == choose ? Color.parseColor("#1565C0") : Color.parseColor("#616161"));
			// Baselines sit 0.8 of a slot down, so in that example letter 0 is drawn at y = 16.
			canvas.drawText(letters.get(i), getWidth() / 2f, singleHeight * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Scales Y to a slot index: y = 250 in the same 520 px view gives 12.5, which truncates to
		// 12.
		int c = (int) (event.getY() / getHeight() * letters.size());
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != choose && c >= 0 && c < letters.size()) {
			choose = c;
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(letters.get(c));
			}
			if (mTextDialog != null) {
				mTextDialog.setText(letters.get(c));
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Always consuming the event keeps the rest of the gesture, including the up event, coming
		// to this view.
		return true;
	}
}

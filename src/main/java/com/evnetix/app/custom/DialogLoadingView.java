/*
 * Builds a title-less dialog in code with a spinner beside a text line; a null or empty message
 * shows a default loading text.
 */
package com.evnetix.app.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class DialogLoadingView extends Dialog {

	public DialogLoadingView(Context context, String message) {
		super(context);
		// Window features must be requested before setContentView, so this step comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// These padding values are raw pixels, not scaled by density.
		layout.setPadding(40, 30, 40, 30);
		layout.addView(new ProgressBar(context));
		TextView textView = new TextView(context);
		textView.setPadding(30, 0, 0, 0);
		textView.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
		layout.addView(textView);
		setContentView(layout);
	}
}

/*
 * Builds the details screen from its intent: a null or empty "title" extra shows as empty text,
 * the "data" extra is loaded into the WebView, and tapping the back image finishes the activity.
 * Car, order and article details subclass it without adding anything.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetix.app.R;

/**
 * 网页详情：extra "data" 为页面地址，"title" 为标题
 */
public class FindDetailsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_view);
		String title = getIntent().getStringExtra("title");
		TextView titleID = (TextView) findViewById(R.id.titleID);
		titleID.setText(TextUtils.isEmpty(title) ? "" : title);
		WebView webViewID = (WebView) findViewById(R.id.webViewID);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webViewID.setWebViewClient(new WebViewClient());
		webViewID.loadUrl(getIntent().getStringExtra("data"));
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

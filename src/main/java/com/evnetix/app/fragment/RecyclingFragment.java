/*
 * Returns a WebView built in code rather than from a layout, loading the fixed recovery info URL
 * each time the view is created.
 */
package com.evnetix.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnetix.app.common.Constants;

/**
 * 回收：显示如何收车页面
 */
public class RecyclingFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Constants.URL_INFO_RECOVERY);
		return webView;
	}
}

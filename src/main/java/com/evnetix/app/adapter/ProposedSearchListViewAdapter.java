/*
 * Shows plain strings as TitleListAdapter rows, each string serving as its own title, with no
 * description.
 */
package com.evnetix.app.adapter;

import android.content.Context;

/**
 * 搜索建议列表
 */
public class ProposedSearchListViewAdapter extends TitleListAdapter<String> {
	public ProposedSearchListViewAdapter(Context contexts){
		super(contexts);
	}
	@Override
	protected String getTitle(String bean) {
		return bean;
	}
}

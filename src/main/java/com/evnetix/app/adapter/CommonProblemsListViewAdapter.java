/*
 * Feeds entries into TitleListAdapter rows by title only; getDesc keeps the base default, so no
 * description line shows.
 */
package com.evnetix.app.adapter;

import android.content.Context;

import com.evnetix.app.entity.CommonProblems;

/**
 * 常见问题及车闻列表
 */
public class CommonProblemsListViewAdapter extends TitleListAdapter<CommonProblems.CPData> {
	public CommonProblemsListViewAdapter(Context contexts){
		super(contexts);
	}
	@Override
	protected String getTitle(CommonProblems.CPData bean) {
		return bean.title;
	}
}

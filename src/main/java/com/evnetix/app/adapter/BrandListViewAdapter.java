/*
 * Feeds series entries into TitleListAdapter rows: the title field heads each row, and a non-null
 * desc field shows beneath it.
 */
package com.evnetix.app.adapter;

import android.content.Context;

import com.evnetix.app.entity.BrandList;

/**
 * 品牌下的车系列表
 */
public class BrandListViewAdapter extends TitleListAdapter<BrandList.BData> {
	public BrandListViewAdapter(Context contexts){
		super(contexts);
	}
	@Override
	protected String getTitle(BrandList.BData bean) {
		return bean.title;
	}
	@Override
	protected String getDesc(BrandList.BData bean) {
		return bean.desc;
	}
}

/*
 * Feeds order entries into TitleListAdapter rows: the title field heads each row, and a non-null
 * desc field shows beneath it.
 */
package com.evnetix.app.adapter;

import android.content.Context;

import com.evnetix.app.entity.OrderList;

/**
 * 我的订单列表
 */
public class MyOrderListViewAdapter extends TitleListAdapter<OrderList.OrderData> {
	public MyOrderListViewAdapter(Context contexts){
		super(contexts);
	}
	@Override
	protected String getTitle(OrderList.OrderData bean) {
		return bean.title;
	}
	@Override
	protected String getDesc(OrderList.OrderData bean) {
		return bean.desc;
	}
}

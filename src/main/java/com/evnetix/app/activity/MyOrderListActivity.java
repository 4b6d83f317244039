/*
 * Paged list of the logged-in user's orders, with pull-to-refresh and load-more. onRefresh resets
 * pageno to 1 and onLoadMore advances it, and both then call getListData, which requests that page
 * with the stored user id. Page 1 replaces the contents of orderDatas, and later pages append to
 * it. Load-more stays enabled only while the server reports a nonzero next_cursor. Tapping a row
 * opens OrderDetailsActivity with a detail link built from the order id.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.MyOrderListViewAdapter;
import com.evnetix.app.common.BaseApplication;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.custom.XListView;
import com.evnetix.app.custom.XListView.IXListViewListener;
import com.evnetix.app.entity.OrderList;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyOrderListActivity extends Activity implements IXListViewListener {
	private XListView listViewID;
	/**
	 * The current 1-based page, shared by the request URL and both callbacks.
	 */
	private int pageno = 1;
	private MyOrderListViewAdapter adapter;
	/**
	 * Accumulates every loaded page and is the same list handed to the adapter.
	 */
	private ArrayList<OrderList.OrderData> orderDatas;
	private DialogLoadingView loadingView;
	private BaseApplication baseApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist_view);
		baseApplication = (BaseApplication) getApplicationContext();
		listViewID = (XListView) findViewById(R.id.listViewID);
		
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		
		orderDatas = new ArrayList<OrderList.OrderData>();

		loadingView = new DialogLoadingView(this, null);

		adapter = new MyOrderListViewAdapter(this);
		listViewID.setAdapter(adapter);

		listViewID.setXListViewListener(this);
		listViewID.setPullRefreshEnable(true);
		// Load-more stays off until a response reports that another page exists.
		listViewID.setPullLoadEnable(false);
		
		
		getListData();
		
		imageBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listViewID.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OrderList.OrderData bean = (OrderList.OrderData) listViewID.getItemAtPosition(position);
				if (bean != null) {
					Intent intent = new Intent(MyOrderListActivity.this, OrderDetailsActivity.class);
					intent.putExtra("data", "http://www.carmarket.example:/mobile/user/orderdetail?id="+bean.id);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		pageno = 1;
		getListData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and the error callback steps it back if the
		// request fails.
		pageno++;
		getListData();
	}

	public void getListData() {

		// 设置当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String updataTime = sdf.format(new Date(System.currentTimeMillis()));
		// The pull header is stamped with the current local time in yyyy-MM-dd HH:mm:ss form.
		listViewID.setRefreshTime(updataTime);
		loadingView.show();
		VolleyRequest.RequestGet(MyOrderListActivity.this, "http://www.carmarket.example/api/user/order?token=null&user_id="+baseApplication.getUserID()+"&p=" + pageno, "kingkong", new VolleyInterface(
				MyOrderListActivity.this) {
			@Override
			public void onSuccessfullyListener(String result) {
				loadingView.dismiss();
				// Both stop calls run whichever gesture started the load, so neither indicator is
				// left spinning.
				listViewID.stopRefresh();
				listViewID.stopLoadMore();

				OrderList bean = new Gson().fromJson(result, OrderList.class);
				if (bean != null && bean.status > 0) {
					if (bean.next_cursor == 0) {
						listViewID.setPullLoadEnable(false);
					} else {
						listViewID.setPullLoadEnable(true);
					}
					// Only page 1 clears the list, so a refresh replaces the contents while
					// load-more appends.
					if (pageno == 1) {
						orderDatas.clear();
					}
					orderDatas.addAll(bean.data);
					adapter.setDataLists(orderDatas);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
				loadingView.dismiss();
				listViewID.stopRefresh();
				listViewID.stopLoadMore();
				// Undoing the increment makes the next load-more ask for the same page again. For
				// example, if page 3 fails, pageno goes back to 2 and the next pull requests page
				// 3. Page 1 is never lowered.
				if (pageno > 1) {
					pageno--;
				}
			}
		});
	}
}

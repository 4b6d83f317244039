/*
 * Shows a paged list of cars for one special group, named by the "id" and "title" extras.
 * getCarListData requests the page in pageno. onRefresh resets to page 1, and onLoadMore advances
 * before loading. A successful page 1 replaces the gathered rows, later pages append, and
 * next_cursor decides whether load-more stays on. Tapping a row opens its detail page.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.SpecialCarListViewAdapter;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.custom.XListView;
import com.evnetix.app.entity.SpecialCarList;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SpecialCarListActivity extends Activity implements
		XListView.IXListViewListener {
	/**
	 * Defaults to -1 when the extra is missing; that value is still sent in the request.
	 */
	private int id;
	private String title;
	private ArrayList<SpecialCarList.SCData> listDatas;
	private XListView listViewID;
	private SpecialCarListViewAdapter adapter;
	private DialogLoadingView loadingView;
	/**
	 * One-based page number sent as p; a failed load-more lowers it again.
	 */
	private int pageno = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_carlist_view);
		id = getIntent().getIntExtra("id", -1);
		title = getIntent().getStringExtra("title");
		listDatas = new ArrayList<SpecialCarList.SCData>();
		loadingView =  new DialogLoadingView(this, null);
		adapter = new SpecialCarListViewAdapter(this);
		TextView titleID = (TextView) this.findViewById(R.id.titleID);
		TextView rightID = (TextView) this.findViewById(R.id.rightID);
		titleID.setText(TextUtils.isEmpty(title) ? "" : title);
		// No filter button on this screen.
		rightID.setVisibility(View.GONE);
		ImageView imageBack = (ImageView) this.findViewById(R.id.imageBack);
		listViewID = (XListView) this.findViewById(R.id.listViewID);
		listViewID.setAdapter(adapter);
		listViewID.setXListViewListener(this);
		listViewID.setPullRefreshEnable(true);
		listViewID.setPullLoadEnable(false);
		// The first load runs with load-more off; it is enabled only if the response has a nonzero
		// next_cursor.
		getCarListData();
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				SpecialCarList.SCData bean = (SpecialCarList.SCData) SpecialCarListActivity.this.listViewID
						.getItemAtPosition(position);
				if (bean != null) {
					Intent intent = new Intent(SpecialCarListActivity.this,
							CarDetailsActivity.class);
					// The detail screen gets a URL built from the tapped row's id.
					intent.putExtra("data",
							"http://www.carsource.example:/evnetix/mobile/car/detail?id="
									+ bean.id);
					SpecialCarListActivity.this.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		pageno = 1;
		getCarListData();
	}

	@Override
	public void onLoadMore() {
		// Advances before the request; a failed request steps it back.
		pageno ++;
		getCarListData();
	}

	public void getCarListData() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String updataTime = sdf.format(new Date(System.currentTimeMillis()));
		// The refresh time is recorded when the request starts.
		listViewID.setRefreshTime(updataTime);
		loadingView.show();
		VolleyRequest.RequestGet(
				this,
				"http://www.carsource.example/api/car/special?id="+id+"&p="
						+ pageno, "kingkong", new VolleyInterface(this) {
					@Override
					public void onSuccessfullyListener(String result) {
						loadingView.dismiss();
						listViewID.stopRefresh();
						listViewID.stopLoadMore();
						SpecialCarList bean = new Gson().fromJson(result,
								SpecialCarList.class);
						// An empty body (null) or a status of 0 or less leaves the list unchanged. A
						// next_cursor of 0 marks the last page.
						if (bean != null && bean.status > 0) {
							if (bean.next_cursor == 0) {
								listViewID.setPullLoadEnable(false);
							} else {
								listViewID.setPullLoadEnable(true);
							}
							// Page 1 means the first load or a refresh, so old rows are dropped
							// before the new ones are added.
							if (pageno == 1) {
								listDatas.clear();
							}
							listDatas.addAll(bean.data);
							adapter.setDataLists(listDatas);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						loadingView.dismiss();
						listViewID.stopRefresh();
						listViewID.stopLoadMore();
						// Keeps pageno at the last page that loaded, so the next load-more retries
						// the failed page; page 1 is never lowered.
						if (pageno > 1) {
							pageno--;
						}
					}
				});
	}
}

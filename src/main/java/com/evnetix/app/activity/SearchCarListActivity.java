/*
 * Shows paged car results for the keywords passed in, optionally narrowed by a filter string
 * returned from SearchScreenAcitivity. getListData builds each request from three shared fields:
 * keywords, param and pageno. onRefresh and onActivityResult reset to page 1 before loading.
 * onLoadMore advances the page. A successful page 1 replaces the accumulated list, and later pages
 * append to it. The next_cursor of each response decides whether pull-to-load-more stays enabled.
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
import com.evnetix.app.adapter.CarListViewAdapter;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.custom.XListView;
import com.evnetix.app.entity.CarList;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SearchCarListActivity extends Activity implements
		XListView.IXListViewListener {
	/**
	 * Rows gathered across all loaded pages; it is cleared only when a page-1 response succeeds.
	 */
	private ArrayList<CarList.CData> listDatas;
	private XListView listViewID;
	private CarListViewAdapter adapter;
	private DialogLoadingView loadingView;
	/**
	 * One-based page number sent as p; onLoadMore raises it, and a failed request on a page above
	 * 1 lowers it again.
	 */
	private int pageno = 1;
	/**
	 * Filter from the filter screen; null until a result arrives, and empty when nothing was
	 * selected.
	 */
	private String param;
	private String keywords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_searchcarlist_view);
		keywords = getIntent().getStringExtra("keywords");
		listDatas = new ArrayList<CarList.CData>();
		adapter = new CarListViewAdapter(this);
		loadingView = new DialogLoadingView(this, null);

		TextView titleID = (TextView) this.findViewById(R.id.titleID);
		TextView rightID = (TextView) this.findViewById(R.id.rightID);
		titleID.setText(TextUtils.isEmpty(keywords) ? "" : this.keywords);

		ImageView imageBack = (ImageView) this.findViewById(R.id.imageBack);

		listViewID = (XListView) this.findViewById(R.id.listViewID);
		listViewID.setAdapter(adapter);
		// Load-more stays disabled until a response reports a nonzero next_cursor.
		getListData();
		listViewID.setXListViewListener(this);
		listViewID.setPullRefreshEnable(true);
		listViewID.setPullLoadEnable(false);

		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		rightID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchCarListActivity.this,SearchScreenAcitivity.class);
				intent.putExtra("keywords", keywords);
				// Passes the same keywords so the filter screen can fetch attributes for them.
				SearchCarListActivity.this.startActivityForResult(intent, SearchScreenAcitivity.PLANCITYCODE);
			}
		});
		
		listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				CarList.CData bean = (CarList.CData) SearchCarListActivity.this.listViewID
						.getItemAtPosition(position);
				if (bean != null) {
					Intent intent = new Intent(SearchCarListActivity.this,
							CarDetailsActivity.class);
					// The detail screen gets a URL built from the tapped row's id.
					intent.putExtra("data",
							"http://www.carsource.example:/evnetix/mobile/car/detail?id="
									+ bean.id);
					SearchCarListActivity.this.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the filter screen returns no data, so the current filter and page are
		// kept. Any returned data reloads from page 1, whatever the request or result code.
		if (data != null) {
			param = data.getStringExtra("param");
			pageno = 1;
			getListData();
		}
	}

	/**
	 * 获取车源列表
	 * 
	 */
	public void getListData() {
		// The refresh time is set when the request starts, not when it succeeds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String updataTime = sdf.format(new Date(System.currentTimeMillis()));
		listViewID.setRefreshTime(updataTime);
		loadingView.show();
		try {
			// The keywords and the filter are UTF-8 encoded. The filter follows a comma inside the
			// same value, e.g. keywords "suv", param "A,B", page 2 gives keywords=suv,A%2CB&p=2.
			VolleyRequest.RequestGet(
					this,
					"http://www.carsource.example/api/car/search?keywords="
							+ URLEncoder.encode(keywords == null ? "" : keywords, "UTF-8")
							+ (TextUtils.isEmpty(param) ? "" : ","+ URLEncoder.encode(param, "UTF-8")) + "&p=" + pageno,
					"kingkong", new VolleyInterface(this) {
						@Override
						public void onSuccessfullyListener(String result) {
							loadingView.dismiss();
							listViewID.stopRefresh();
							listViewID.stopLoadMore();
							CarList bean = new Gson().fromJson(result,
									CarList.class);
							// An empty body (null) or a status of 0 or less leaves the list unchanged.
							// The spinners are already stopped above.
							if (bean != null && bean.status > 0) {
								if (bean.next_cursor == 0) {
									listViewID.setPullLoadEnable(false);
								} else {
									listViewID.setPullLoadEnable(true);
								}
								// Page 1 comes from the first load, a refresh or a new filter, so
								// it replaces the old rows rather than adding to them.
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
							// Stepping back makes the next load-more ask for the same page again;
							// page 1 never drops below 1.
							if (pageno > 1) {
								pageno--;
							}
						}
					});
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this branch is not expected to run.
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		pageno = 1;
		getListData();
	}

	@Override
	public void onLoadMore() {
		// The page number advances before the request; a failed request steps it back.
		pageno++;
		getListData();
	}
}

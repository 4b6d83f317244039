/*
 * Shows one unpaged list, fetched once in onCreate, using CommonProblemsListViewAdapter and the
 * CommonProblems entity. On a positive status, the response's data replaces the adapter's list.
 * Tapping a row opens CommonProblemsDetailsActivity and passes a detail link built from the item
 * id plus the item title. The loading dialog is shown before the request and dismissed in both
 * callbacks.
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
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.CommonProblemsListViewAdapter;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.entity.CommonProblems;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

public class NewsListActivity extends Activity {

	private ListView listViewID;
	private CommonProblemsListViewAdapter adapter;
	private DialogLoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newlist_view);
		listViewID = (ListView) findViewById(R.id.listViewID);

		adapter = new CommonProblemsListViewAdapter(NewsListActivity.this);
		loadingView = new DialogLoadingView(NewsListActivity.this, null);

		listViewID.setAdapter(adapter);

		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);

		imageBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The adapter is attached before this call, so the callback can fill it directly.
		getListData();

		listViewID.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition returns the adapter's item, and a null result skips
				// navigation.
				CommonProblems.CPData bean = (CommonProblems.CPData) listViewID.getItemAtPosition(position);
				if (bean != null) {
					Intent intent = new Intent(NewsListActivity.this, CommonProblemsDetailsActivity.class);
					intent.putExtra("data", "http://www.carmarket.example/mobile/info/faqdetail?id="+bean.id);
					intent.putExtra("title", bean.title);
					startActivity(intent);
				}
			}
		});
	}

	public void getListData() {
		loadingView.show();
		VolleyRequest.RequestGet(NewsListActivity.this, "http://www.carmarket.example/api/info/news", "kingkong", new VolleyInterface(NewsListActivity.this) {
			@Override
			public void onSuccessfullyListener(String result) {
				loadingView.dismiss();
				CommonProblems bean = new Gson().fromJson(result, CommonProblems.class);
				if (bean != null && bean.status > 0) {
					// The list is replaced rather than appended, so calling getListData again
					// would not duplicate rows.
					adapter.setDataLists(bean.data);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
				// The error path only dismisses the dialog, so the user sees no message and the
				// list stays as it was.
				loadingView.dismiss();
			}
		});

	}
}

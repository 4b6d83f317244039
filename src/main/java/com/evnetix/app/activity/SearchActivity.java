/*
 * Shows live search suggestions and opens the result list. Each edit to the text field stores the
 * text in keywords and sends a suggestion request with it. Each response replaces the adapter's
 * list. Tapping a suggestion opens SearchCarListActivity with that suggestion as the "keywords"
 * extra. The handled editor actions open the same screen with the stored keywords instead.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.adapter.ProposedSearchListViewAdapter;
import com.evnetix.app.entity.ProposedSearch;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.net.URLEncoder;

public class SearchActivity extends Activity implements TextView.OnEditorActionListener {
	private EditText editTextID;
	private ListView listViewID;
	private ProposedSearchListViewAdapter adapter;
	private InputMethodManager immInputMethodManager;
	/**
	 * Last text seen by afterTextChanged; it stays null until the first edit, so startIntent can
	 * send a null "keywords" extra.
	 */
	private String keywords;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_seach_view);
		listViewID = (ListView) this.findViewById(R.id.listViewID);
		adapter = new ProposedSearchListViewAdapter(this);
		editTextID = (EditText) this.findViewById(R.id.editTextID);
		immInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

		this.listViewID.setAdapter(adapter);
		this.editTextID.setOnEditorActionListener(this);
		
		ImageView imageBack = (ImageView) this.findViewById(R.id.imageBack);
		
		
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard before the activity closes.
				immInputMethodManager.hideSoftInputFromWindow(
                        editTextID.getWindowToken(), 0);
				finish();
			}
		});
		
		editTextID.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change fires a request, deletions included, so clearing the field still
				// queries with empty keywords.
				keywords = s.toString();
				getListData(keywords);
			}
		});
		
		this.listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// The cast needs the adapter's items to be Strings. This local shadows the field,
				// so picking a suggestion leaves the stored keywords unchanged.
				String keywords = (String) SearchActivity.this.listViewID.getItemAtPosition(position);
				Intent intent = new Intent(SearchActivity.this,SearchCarListActivity.class);
				intent.putExtra("keywords", keywords);
				SearchActivity.this.startActivity(intent);
			}
		});
	}
	
	/**
	 * 获取搜索结果
	 * 
	 */
	@SuppressWarnings("deprecation")
	public void getListData(String keywords) {
		// The one-argument URLEncoder.encode uses the platform default charset, unlike the UTF-8
		// form in SearchCarListActivity.
		VolleyRequest.RequestGet(this, "http://www.carsource.example/api/car/proposedsearch?keywords="+URLEncoder.encode(keywords), "kingkong",new VolleyInterface(this) {
			@Override
			public void onSuccessfullyListener(String result) {
				ProposedSearch bean = new Gson().fromJson(result,ProposedSearch.class);
				// Each response replaces the whole suggestion list with bean.data; an empty body
				// (null) leaves it.
				if (bean != null) {
					SearchActivity.this.adapter.setDataLists(bean.data);
					SearchActivity.this.adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorListener(VolleyError error) {
			
			}
		});
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Search, Send, Next and IME_NULL hide the keyboard and open the list. Done only opens the
		// list. Other action ids fall through and do nothing.
		switch (actionId) {
		case EditorInfo.IME_NULL:{
			// A hardware Enter comes as a key down and a key up; only the down opens the list.
			if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
				break;
			}
			immInputMethodManager.hideSoftInputFromWindow(
                    editTextID.getWindowToken(), 0);
			startIntent();
		 break;
		   }
		case EditorInfo.IME_ACTION_SEARCH:{
			immInputMethodManager.hideSoftInputFromWindow(
                    editTextID.getWindowToken(), 0);
			startIntent();
			break;
		   }
		case EditorInfo.IME_ACTION_SEND:{
			immInputMethodManager.hideSoftInputFromWindow(
                    editTextID.getWindowToken(), 0);
			startIntent();
  		   break;
  		}
		case EditorInfo.IME_ACTION_NEXT:{
			immInputMethodManager.hideSoftInputFromWindow(
                    editTextID.getWindowToken(), 0);
			startIntent();
    	   break;
    	}
		case EditorInfo.IME_ACTION_DONE:{
			startIntent();
	   	   break;
	    }
		}
		// True is returned for every action id, unmatched ones included. The editor treats them
		// all as handled and skips its default behaviour, such as moving focus on Next.
		return true;
	}

	/**
	 * 跳转到列表
	 */
	public void startIntent(){
		// Sends the field keywords, the last typed text, not a chosen suggestion.
		Intent intent = new Intent(SearchActivity.this,SearchCarListActivity.class);
		intent.putExtra("keywords", keywords);
		SearchActivity.this.startActivity(intent);
	}
	 	
}

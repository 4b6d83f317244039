/*
 * Loads the filter attributes for the keywords passed in and fills a cascading menu with five
 * groups: brand, colour, year, area and configure. Confirming returns the selected names to the
 * caller as one comma-joined "param" extra and closes the screen. The caller starts this screen
 * with PLANCITYCODE and gets back result code PLANCITYCODE2.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.custom.CascadingMenuView2;
import com.evnetix.app.entity.Screen;
import com.evnetix.app.entity.Searchattribute;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchScreenAcitivity extends Activity {

	private CascadingMenuView2 selectCityId;
	private Screen screen;
	private TextView head_right;
	private ImageView head_back;
	private String keywords;
	/**
	 * Request code the caller uses to start this screen; PLANCITYCODE2 is the result code sent
	 * back on confirm.
	 */
	public final static int PLANCITYCODE = 3;
	public final static int PLANCITYCODE2 = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_searchscreen_view);

		keywords = getIntent().getStringExtra("keywords");

		selectCityId = (CascadingMenuView2) this.findViewById(R.id.selectCityId);
		screen = (Screen) this.getIntent().getSerializableExtra("screen");
		head_right = (TextView) this.findViewById(R.id.head_right);

		head_back = (ImageView) this.findViewById(R.id.head_back);
		TextView titleID = (TextView) this.findViewById(R.id.titleID);
		titleID.setText(TextUtils.isEmpty(keywords) ? "" : this.keywords);

		head_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String param = "";
				// Selections named 全部 are skipped and the rest are joined with commas. For
				// example, Audi, 全部 and 2015 give "Audi,2015,", which is then trimmed to
				// "Audi,2015".
				for (int i = 0; i < SearchScreenAcitivity.this.selectCityId.getSelectValue().size(); i++) {
					Screen bean = SearchScreenAcitivity.this.selectCityId
							.getSelectValue().get(i);
					if (!bean.getName().equals("全部")) {
						param = param + bean.getName() + ",";
					}

				}
				// Removes the trailing comma. If every selection was 全部, param stays empty, and
				// the caller then drops the filter.
				if (param.length() > 0) {
					param = param.substring(0, param.length() - 1);
				}
				Intent intent = new Intent();
				intent.putExtra("param", param);
				// The caller only checks that data is non-null, so this result code is not
				// inspected there.
				SearchScreenAcitivity.this.setResult(PLANCITYCODE2, intent);
				finish();
			}
		});

		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Fetched after the listeners are set; until the response arrives, the menu has no groups.
		getScreenListData();

	}

	/**
	 * 获取筛选属性
	 * 
	 */
	@SuppressWarnings("deprecation")
	public void getScreenListData() {
		VolleyRequest.RequestGet(this,
				"http://www.carsource.example/api/car/searchattribute?keywords="+URLEncoder.encode(keywords == null ? "" : keywords), "kingkong",new VolleyInterface(this) {
					@Override
					public void onSuccessfullyListener(String result) {
						Searchattribute bean = new Gson().fromJson(result,
								Searchattribute.class);
						if (bean != null) {

							// The brand, colour, year and area lists begin with an id "0" entry
							// named 全部, followed by the returned values with empty ids. A null
							// attribute list yields an empty group.
							List<Screen> s1 = new ArrayList<Screen>();
							if(bean.data.brand != null){
								s1.add(new Screen("0","全部","brand"));
								for (int i = 0; i < bean.data.brand.size(); i++) {
									String str = bean.data.brand.get(i);
									s1.add(new Screen("", str, "brand"));
								}
							}
							
							List<Screen> s2 = new ArrayList<Screen>();
							if(bean.data.out_color != null){
								s2.add(new Screen("0","全部","out_color"));
								for (int i = 0; i < bean.data.out_color.size(); i++) {
									String str = bean.data.out_color.get(i);
									s2.add(new Screen("", str, "out_color"));
								}
							}
							
							List<Screen> s3 = new ArrayList<Screen>();
							if(bean.data.year != null){
								s3.add(new Screen("0","全部","year"));
								for (int i = 0; i < bean.data.year.size(); i++) {
									String str = bean.data.year.get(i);
									s3.add(new Screen("", str, "year"));
								}
							}
							
							List<Screen> s4 = new ArrayList<Screen>();
							if(bean.data.area != null){
								s4.add(new Screen("0","全部","area"));
								for (int i = 0; i < bean.data.area.size(); i++) {
									String str = bean.data.area.get(i);
									s4.add(new Screen("", str, "area"));
								}
							}
							
							List<Screen> s5 = new ArrayList<Screen>();
							// Configure options get no 全部 entry, so any configure selection always
							// lands in param.
							if(bean.data.configure != null){
								for (int i = 0; i < bean.data.configure.size(); i++) {
									String str = bean.data.configure.get(i);
									s5.add(new Screen("", str, "configure"));
								}
							}
							

							// Insertion order keeps the five group headers in the order they are
							// put.
							LinkedHashMap<Screen, List<Screen>> screenMap = new LinkedHashMap<Screen, List<Screen>>();
							screenMap.put(new Screen("1", "选择品牌", "one"), s1);
							screenMap.put(new Screen("2", "选择色彩", "one"), s2);
							screenMap.put(new Screen("3", "选择年款", "one"), s3);
							screenMap.put(new Screen("4", "选择地区", "one"), s4);
							screenMap.put(new Screen("5", "选择个配", "one"), s5);
							SearchScreenAcitivity.this.selectCityId
									.setScreenMap(screenMap);
							SearchScreenAcitivity.this.selectCityId.LoadData();
						}
					}

					@Override
					public void onErrorListener(VolleyError error) {
						// On failure only a toast appears; the menu stays unloaded, but confirming
						// still returns a param.
						Toast.makeText(SearchScreenAcitivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}

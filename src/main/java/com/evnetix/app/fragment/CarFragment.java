/*
 * Shows an alphabetical list of car brand entries with a side letter index and a search row as the
 * list header, filled from a web request when the view is built. onCreateView inflates the layout
 * and calls initViewID, which wires the list, side bar and click handlers and then calls
 * getCarList. The success callback sorts the entries and the letters, gives the letters to the
 * side bar and the entries to the shared adapter. Touching a letter scrolls the list to its
 * section, and tapping an entry opens one of three activities chosen by the entry's id.
 */
package com.evnetix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.activity.BrandListActivity;
import com.evnetix.app.activity.NewsListActivity;
import com.evnetix.app.activity.SearchActivity;
import com.evnetix.app.activity.SpecialCarListActivity;
import com.evnetix.app.adapter.SortAdapter;
import com.evnetix.app.common.PinyinComparator;
import com.evnetix.app.entity.AndroidLetter;
import com.evnetix.app.sortlistview.SideBar;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.util.Collections;
import java.util.List;

public class CarFragment extends Fragment {

	private ListView sortListView;
	private SideBar sideBar;
	/**
	 * Shared by the letter listener, which asks it for section positions, and by the request
	 * callback, which replaces its list.
	 */
	private SortAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewLayout=inflater.inflate(R.layout.fragment_car_view, container,false);
		initViewID(viewLayout);
		
		return viewLayout;
	}
	/**
	 * 初始化ID
	 */
	public void initViewID(View view){
		sideBar=(SideBar)view.findViewById(R.id.sidrbar);
		TextView dialog = (TextView)view.findViewById(R.id.dialog);
		sortListView=(ListView)view.findViewById(R.id.country_lvcountry);
		
		// Added as a list header before setAdapter, so list positions count this header ahead of
		// the adapter rows and both listeners below must allow for it.
		View searchView=LayoutInflater.from(getActivity()).inflate(R.layout.view_search, null);
		LinearLayout searchLayoutID=(LinearLayout)searchView.findViewById(R.id.searchLayoutID);
		sortListView.addHeaderView(searchView);
		
		sideBar.setTextView(dialog);
		adapter = new SortAdapter(getActivity());
		sortListView.setAdapter(adapter);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Turns the touched letter into the adapter row where that section starts; -1
				// means no row has that letter, so the list stays where it is.
				int position=adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					// Adds the header count because ListView positions include the search row: a
					// section at adapter row 5 with one header selects list position 6.
					sortListView.setSelection(position + sortListView.getHeaderViewsCount());
				}
				
			}
		});
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				// Takes the list position, header included; the search header was added without a
				// data object, so tapping it gives null and the check below skips it.
				AndroidLetter.LData bean=(AndroidLetter.LData)sortListView.getItemAtPosition(position);
				
				if(bean!=null){
				Intent intent=null;
				// Ids -1 and -2 open the special list, -3 the news list, and any other id a brand
				// list; every target gets the entry's id and title as extras.
				if(bean.id==-1||bean.id==-2){
					intent=new Intent(getActivity(),SpecialCarListActivity.class);
				}
				else{
					if(bean.id==-3){
						intent=new Intent(getActivity(),NewsListActivity.class);
					}
					else{
						intent = new Intent(getActivity(), BrandListActivity.class);
					}
				}
				intent.putExtra("id", bean.id);
				intent.putExtra("title",bean.title);
				if(intent!=null){
					startActivity(intent);
				}
				}
			}
		});
		searchLayoutID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),SearchActivity.class));
				
			}
		});
		
		// Sent only after the adapter and side bar are set up, because the callback writes to
		// both.
		getCarList();
	}
	
	/**
	 * 获取车型列表
	 */
	public void getCarList(){
		String url="http://www.autoshop.example/api/brand/androidLetter";
		VolleyRequest.RequestGet(getActivity(), url, "kingkong", new VolleyInterface(getActivity()) {
			
			@Override
			public void onSuccessfullyListener(String result) {
				 
				AndroidLetter bean=new Gson().fromJson(result, AndroidLetter.class);
				// An empty body (null) leaves the list as it is.
				if(bean==null){
					return;
				}
				List<AndroidLetter.LData> datas=bean.data;
				// Entries are ordered by PinyinComparator, while the letters are sorted separately
				// in natural String order before the side bar gets them.
				Collections.sort(datas, new PinyinComparator());
				Collections.sort(bean.letter);
				sideBar.setIndexText(bean.letter);
				adapter.setList(datas);
				// Makes the list redraw from the list just set.
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void onErrorListener(VolleyError error) {
				// A failed request only shows a short toast; rows already shown stay in place.
				Toast.makeText(getActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}

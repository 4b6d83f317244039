/*
 * Shows a menu of six rows, each opening another screen when tapped. initViewID binds all six rows
 * to one shared MyOnClickListener, whose onClick picks the target by the clicked view's id. Five
 * rows open FindDetailsActivity with a "title" and a "data" extra holding a page address, and the
 * about row opens AboutActivity with no extras.
 */
package com.evnetix.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnetix.app.R;
import com.evnetix.app.activity.AboutActivity;
import com.evnetix.app.activity.FindDetailsActivity;

public class FindFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewLayout=inflater.inflate(R.layout.fragment_find_view, container,false);
		initViewID(viewLayout);
		return viewLayout;
	}
	/**
	 * 初始化ID
	 */
	public void initViewID(View view){
		LinearLayout configureLayoutID=(LinearLayout)view.findViewById(R.id.configureLayoutID);
		LinearLayout loanLayoutID=(LinearLayout)view.findViewById(R.id.loanLayoutID);
		LinearLayout processLayoutID=(LinearLayout)view.findViewById(R.id.processLayoutID);
		LinearLayout proceduresLayoutID=(LinearLayout)view.findViewById(R.id.proceduresLayoutID);
		LinearLayout warrantyLayoutID=(LinearLayout)view.findViewById(R.id.warrantyLayoutID);
		LinearLayout aboutLayoutID=(LinearLayout)view.findViewById(R.id.aboutLayoutID);
		
		// One listener instance serves all six rows and tells them apart by view id, so adding a
		// row needs both a setOnClickListener call here and a matching case in onClick.
		MyOnClickListener clickListener=new MyOnClickListener();
		configureLayoutID.setOnClickListener(clickListener);
		loanLayoutID.setOnClickListener(clickListener);
		processLayoutID.setOnClickListener(clickListener);
		proceduresLayoutID.setOnClickListener(clickListener);
		warrantyLayoutID.setOnClickListener(clickListener);
		aboutLayoutID.setOnClickListener(clickListener);
	}
	/**
	 * 自定义OnClickListener事件
	 *
	 */
	class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Built before the switch as the target for most rows; those cases only add the title
			// and page address extras to it.
			Intent intent=new Intent(getActivity(),FindDetailsActivity.class);
			switch (v.getId()) {
			case R.id.configureLayoutID:
				intent.putExtra("title", "个性配置");
				intent.putExtra("data", "http://www.autoshop.example/mobile/configure/index");
				break;
			case R.id.loanLayoutID:
				intent.putExtra("title", "垫款发车");
				intent.putExtra("data", "http://www.autoshop.example/mobile/info/loan");
				break;
			case R.id.processLayoutID:
				intent.putExtra("title", "购车流程");
				intent.putExtra("data", "http://www.autoshop.example/mobile/info/process");
				break;
			case R.id.proceduresLayoutID:
				intent.putExtra("title", "手续及物流");
				intent.putExtra("data", "http://www.autoshop.example/mobile/info/procedures");
				break;
			case R.id.warrantyLayoutID:
				intent.putExtra("title", "售后质保");
				intent.putExtra("data", "http://www.autoshop.example/mobile/info/warranty");
				break;
			case R.id.aboutLayoutID:
				// Replaces the prepared intent, so the about screen receives no title or data
				// extras.
				intent=new Intent(getActivity(),AboutActivity.class);
				break;
			default:
				
				break;
			}
			// Starts whichever intent the switch left in place.
			startActivity(intent);
		}
		
	}
	
	
}

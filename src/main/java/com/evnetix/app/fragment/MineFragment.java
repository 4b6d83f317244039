/*
 * Shows the account menu: orders, favourites, personal data, settings and a contact row.
 * onCreateView takes the application object as BaseApplication before initViewID, because four of
 * the click handlers read getUserID from it at tap time. An empty or null ID sends the user to
 * LoginActivity instead of the chosen screen. The contact row opens a confirm dialog whose
 * positive button opens the phone dialer with a fixed number, while the negative button only
 * closes it.
 */
package com.evnetix.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetix.app.R;
import com.evnetix.app.activity.CollectionListActivity;
import com.evnetix.app.activity.LoginActivity;
import com.evnetix.app.activity.MyOrderListActivity;
import com.evnetix.app.activity.PersonalDataActivity;
import com.evnetix.app.activity.SettingActivity;
import com.evnetix.app.common.BaseApplication;

public class MineFragment extends Fragment {
	/**
	 * Read for the current user ID by the click handlers; it is set in onCreateView before any
	 * handler is attached, so it is in place by the first tap.
	 */
	private BaseApplication baseApplication;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View viewLayout = inflater.inflate(R.layout.fragment_mine_view, container, false);
		// The cast requires the app's Application class to be BaseApplication, otherwise it throws
		// ClassCastException.
		baseApplication=(BaseApplication)getActivity().getApplicationContext();
		initViewID(viewLayout);
		return viewLayout;
	}

	/**
	 * 初始化ID
	*/
	public void initViewID(View view){
		LinearLayout myOrderLayoutID=(LinearLayout)view.findViewById(R.id.myOrderLayoutID);
		LinearLayout myFavLayoutID=(LinearLayout)view.findViewById(R.id.myFavLayoutID);
		LinearLayout myZiLayoutID=(LinearLayout)view.findViewById(R.id.myZiLayoutID);
		LinearLayout lianxiLayoutID=(LinearLayout)view.findViewById(R.id.lianxiLayoutID);
		TextView saveID=(TextView)view.findViewById(R.id.saveID);
		myOrderLayoutID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checked on each tap rather than at setup, so a login made after the view was
				// built takes effect without rebuilding it; TextUtils.isEmpty is true for both
				// null and "".
				if(TextUtils.isEmpty(baseApplication.getUserID())){
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				else{
					startActivity(new Intent(getActivity(),MyOrderListActivity.class));
				}
				
			}
		});
		myFavLayoutID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same login gate as the orders row; only the screen opened for a logged-in user
				// differs.
				if(TextUtils.isEmpty(baseApplication.getUserID())){
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				else{
					startActivity(new Intent(getActivity(),CollectionListActivity.class));
				}
				
			}
		});
		myZiLayoutID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same gate again, leading to the personal data screen when a user ID is present.
				if(TextUtils.isEmpty(baseApplication.getUserID())){
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				else{
					startActivity(new Intent(getActivity(),PersonalDataActivity.class));
				}
				
			}
		});
		// The settings text is gated on login as well, not only the three layout rows.
		saveID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(baseApplication.getUserID())){
					startActivity(new Intent(getActivity(),LoginActivity.class));
				}
				else{
					startActivity(new Intent(getActivity(),SettingActivity.class));
				}
				
			}
		});
		lianxiLayoutID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// show() displays the dialog at once; nothing else happens until one of its
				// buttons is pressed.
				new AlertDialog.Builder(getActivity())
               .setTitle("汽车商城提示")
               .setMessage("提示是否要拨打电话 4000000000")
               .setPositiveButton("确定",
                               new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       // 拨打电话（隐式）
                                       // 1.动作 拨打电话
                                       Intent intent = new Intent(
                                       			Intent.ACTION_DIAL,
                                               	Uri.parse("tel:" + 
                                               	"4000000000"));
                                       // ACTION_DIAL only opens the dialer with the number filled
                                       // in and does not place the call; setFlags replaces any
                                       // flags already on the intent with FLAG_ACTIVITY_NEW_TASK.
                                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                       startActivity(intent);

                                   }
                               }).setNegativeButton("取消",
                               new DialogInterface.OnClickListener() {
                                   // Left empty because an AlertDialog button closes the dialog by
                                   // default, which is all cancelling needs.
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {


                                   }
                               }).show();
 		}});
	}
	

	

	
	
	

}

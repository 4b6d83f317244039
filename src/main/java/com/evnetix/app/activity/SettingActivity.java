/*
 * Settings screen that opens the common-problems list and the password editor. Logging out clears
 * the user's session values held on the shared BaseApplication and then closes the screen.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnetix.app.R;
import com.evnetix.app.common.BaseApplication;

public class SettingActivity extends Activity {
	private LinearLayout editPassWrodLayoutID, editLoginOutID,commonLayoutID;
	private BaseApplication baseApplication;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting_view);
		// The application context must be a BaseApplication, or this cast throws.
		baseApplication = (BaseApplication) this.getApplicationContext();
		
		ImageView imageBack = (ImageView) this.findViewById(R.id.imageBack);
		editPassWrodLayoutID = (LinearLayout) this
				.findViewById(R.id.editPassWrodLayoutID);
		editLoginOutID = (LinearLayout) this
				.findViewById(R.id.editLoginOutID);
		commonLayoutID = (LinearLayout) this
				.findViewById(R.id.commonLayoutID);
		
		imageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		
		commonLayoutID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.this.startActivity(new Intent(
						SettingActivity.this, CommonProblemsListActivity.class));
			}
		});
		
		editPassWrodLayoutID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.this.startActivity(new Intent(
						SettingActivity.this, EditPassWordActivity.class));
			}
		});
		
		editLoginOutID.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears every session field this screen touches, then only finishes; no login
				// screen is started from here.
				baseApplication.setToken(null);
				baseApplication.setUserID(null);
				baseApplication.setCityName(null);
				baseApplication.setCompanyName(null);
				baseApplication.setUserName(null);
				finish();
			}
		});
	}
}

/*
 * Shows an about screen with three rows that each open a detail screen for a page at a fixed
 * address, plus a back image that closes the screen. One shared listener maps the clicked row's id
 * to a title and a page address, which it puts into the intent as extras.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnetix.app.R;
import com.evnetix.app.custom.DialogLoadingView;

public class AboutActivity extends Activity {
	private DialogLoadingView loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_view);
		LinearLayout remittanceLayoutID=(LinearLayout) findViewById(R.id.remittanceLayoutID);//汇款账户
		LinearLayout introLayoutID=(LinearLayout) findViewById(R.id.introLayoutID);//简介
		LinearLayout agreementLayoutId=(LinearLayout) findViewById(R.id.agreementLayoutId);//服务使用协议
		ImageView imageBack=(ImageView) findViewById(R.id.imageBack);
		loadingView=new DialogLoadingView(this,null);
		MyOnClickListener listener=new MyOnClickListener();
		remittanceLayoutID.setOnClickListener(listener);
		introLayoutID.setOnClickListener(listener);
		agreementLayoutId.setOnClickListener(listener);
		imageBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	
	
	class MyOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The intent is built before the switch and started after it, so each click opens the
			// detail screen; only the extras differ, and an id outside the three cases starts it
			// with no extras.
			Intent intent=new Intent(AboutActivity.this, FindDetailsActivity.class);
			switch (v.getId()) {
			case R.id.remittanceLayoutID:
				// The detail screen reads these extras under the keys title and data.
				intent.putExtra("title", "汇款账户");
				intent.putExtra("data","http://www.autotrade.example/mobile/info/remittance" );
				break;
			case R.id.introLayoutID:
				intent.putExtra("title", "安途介绍");
				intent.putExtra("data","http://www.autotrade.example/mobile/info/intro" );
				break;
			case R.id.agreementLayoutId:
				intent.putExtra("title", "服务使用协议");
				intent.putExtra("data","http://www.autotrade.example/mobile/info/agreement" );
				break;
			default:
				break;
			}
			startActivity(intent);
		}
		
	}
	
}

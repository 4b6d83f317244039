/*
 * Shows the signed-in user's name, city and company name, read from the shared BaseApplication, in
 * fields that start locked. The header button uses isFag to switch between view and edit mode.
 * Leaving edit mode hides the keyboard and calls sendData. sendData checks the fields and posts
 * them with the stored user ID. On a positive status, it writes the returned profile back into
 * BaseApplication and closes the screen.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.common.BaseApplication;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.entity.Login;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class PersonalDataActivity extends Activity {
	private BaseApplication baseApplication;
	private EditText editNameID;
	private EditText eidtCityID;
	private EditText editCompanyNameID;
	private TextView rightID;
	/**
	 * True means view mode: the fields are locked and the button offers editing. False means edit
	 * mode. Each click on rightID flips it.
	 */
	private boolean isFag=true;
	private DialogLoadingView loadingView;
	private InputMethodManager immInputMethodManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data_view);
		baseApplication=(BaseApplication)this.getApplication();
		
		ImageView imageBack=(ImageView)findViewById(R.id.imageBack);
		rightID=(TextView)findViewById(R.id.rightID);
		loadingView=new DialogLoadingView(this, null);
		immInputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		editNameID=(EditText)findViewById(R.id.editNameID);
		eidtCityID=(EditText)findViewById(R.id.eidtCityID);
		editCompanyNameID=(EditText)findViewById(R.id.editCompanyNameID);
		// Falls back to an empty string when the stored value is null or empty.
		editNameID.setText(TextUtils.isEmpty(baseApplication.getUserName())?"":baseApplication.getUserName());
		eidtCityID.setText(TextUtils.isEmpty(baseApplication.getCityName())?"":baseApplication.getCityName());
		editCompanyNameID.setText(TextUtils.isEmpty(baseApplication.getCompanyName())?"":baseApplication.getCompanyName());
		imageBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Focus and touch focus are both turned off, so the user cannot type until the header
		// button unlocks the fields. Long-click is also off, so the text-selection menu cannot be
		// opened.
		editNameID.setFocusable(false); 
		eidtCityID.setFocusable(false);
		editCompanyNameID.setFocusable(false);
		editNameID.setFocusableInTouchMode(false); 
		eidtCityID.setFocusableInTouchMode(false);
		editCompanyNameID.setFocusableInTouchMode(false);
		editNameID.setLongClickable(false); 
		eidtCityID.setLongClickable(false);
		editCompanyNameID.setLongClickable(false);
		rightID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first click unlocks the fields. The next click relocks them, hides the
				// keyboard and saves. isFag is reset before sendData runs, so if a field fails the
				// check, the screen is back in view mode with the typed text kept, and the user
				// must press edit again to correct it.
				if(isFag)
				{
					isFag=false;
					rightID.setText("保存");
					editNameID.setFocusable(true); 
					eidtCityID.setFocusable(true);
					editCompanyNameID.setFocusable(true);
					editNameID.setFocusableInTouchMode(true); 
					eidtCityID.setFocusableInTouchMode(true);
					editCompanyNameID.setFocusableInTouchMode(true);
				}else
				{
					isFag=true;
					rightID.setText("编辑");
					editNameID.setFocusable(false); 
					eidtCityID.setFocusable(false);
					editCompanyNameID.setFocusable(false);
					editNameID.setFocusableInTouchMode(false); 
					eidtCityID.setFocusableInTouchMode(false);
					editCompanyNameID.setFocusableInTouchMode(false); 
					immInputMethodManager.hideSoftInputFromWindow(editNameID.getWindowToken(), 0);
					immInputMethodManager.hideSoftInputFromWindow(eidtCityID.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
					immInputMethodManager.hideSoftInputFromWindow(editCompanyNameID.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					sendData();
				}
			}
		});
		// Any touch on the background layout hides the keyboard. Returning false leaves the touch
		// unconsumed, so normal handling still happens.
		findViewById(R.id.LayoutID).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				immInputMethodManager.hideSoftInputFromWindow(editNameID.getWindowToken(), 0);
				immInputMethodManager.hideSoftInputFromWindow(eidtCityID.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				immInputMethodManager.hideSoftInputFromWindow(editCompanyNameID.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return false;
			}
		});
	}
	/**
	 * Fields are checked in the order name, company, city, and the first empty one stops with a
	 * toast. For example, a filled name with an empty company shows only the company message, and
	 * no request is sent.
	 */
	public void sendData()
	{
		String name=editNameID.getText().toString();
		String companyName=editCompanyNameID.getText().toString();
		String city=eidtCityID.getText().toString();
		if(TextUtils.isEmpty(name))
		{
			Toast.makeText(PersonalDataActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(companyName))
		{
			Toast.makeText(PersonalDataActivity.this, "公司名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(city))
		{
			Toast.makeText(PersonalDataActivity.this, "城市名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", city);
		params.put("nickname", name);
		params.put("company_name", companyName);
		params.put("token", "");
		// The user ID comes from BaseApplication, not from the form.
		params.put("user_id", baseApplication.getUserID());
		// The loading dialog opens before the request. Both callbacks dismiss it.
		loadingView.show();
		VolleyRequest.RequestPost(this,"http://www.carshop.example/api/user/iosEditProfile", "KingKong", params,new VolleyInterface(this) {
			@Override
			public void onSuccessfullyListener(String result) {
				loadingView.dismiss();
				Login bean=new Gson().fromJson(result, Login.class);
				if(bean!=null)
				{
					// Only a status above zero counts as success.
					if(bean.status>0)
					{
						Toast.makeText(PersonalDataActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
						// The stored values are taken from the server's response, not from the
						// edit fields. The numeric id is stored as a string through the "" + id
						// concatenation.
						baseApplication.setToken(bean.data.token);
						baseApplication.setUserID(""+bean.data.id);
						baseApplication.setCityName(bean.data.city);
						baseApplication.setCompanyName(bean.data.company_name);
						baseApplication.setUserName(bean.data.nickname);
						finish();
					}else
					{
						// On a non-positive status, the server's info text is shown and the screen
						// stays open. If parsing yields null, the only effect is the dismissed
						// dialog.
						Toast.makeText(PersonalDataActivity.this, bean.info, Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			public void onErrorListener(VolleyError error) {
				loadingView.dismiss();
				Toast.makeText(PersonalDataActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}

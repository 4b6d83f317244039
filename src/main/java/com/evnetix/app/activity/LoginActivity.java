/*
 * Login screen. The phone number and password are checked for emptiness and posted to the server.
 * On a positive status, the returned token, user id, city, company name and nickname are saved
 * into BaseApplication before the screen closes. The submit button and an editor action on the
 * password field both hide the keyboard and call sendLogin. The back icon hides the keyboard and
 * finishes, a touch on the outer layout only hides the keyboard, and the register button opens
 * RegisterActivity. The loading dialog is shown before the request and dismissed in both
 * callbacks.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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

public class LoginActivity extends Activity implements OnEditorActionListener {
	private EditText phoneId;
	private EditText passwordId;
	private InputMethodManager immInputMethodManager;
	/**
	 * Holds the session values written after login, which other screens read back.
	 */
	private BaseApplication baseApplication;
	private DialogLoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_view);
		baseApplication = (BaseApplication) getApplicationContext();
		phoneId = (EditText) findViewById(R.id.phoneId);
		passwordId = (EditText) findViewById(R.id.passwordId);
		Button submitID = (Button) findViewById(R.id.submitID);
		Button btuRegID = (Button) findViewById(R.id.btuRegID);
		loadingView = new DialogLoadingView(this, null);
		LinearLayout layoutID = (LinearLayout) findViewById(R.id.layoutID);
		immInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		// Only the password field gets the editor-action listener, so the keyboard's action key
		// submits from the last field.
		passwordId.setOnEditorActionListener(this);
		submitID.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
				immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				sendLogin();
			}
		});
		
		imageBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
				immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				finish();
			}
		});
		
		// A touch anywhere on the layout dismisses the keyboard.
		layoutID.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
				immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				// Returning false leaves the touch unconsumed, so the views under the finger still
				// receive it.
				return false;
			}
		});
		
		btuRegID.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
				// This screen is not finished here, so backing out of registration returns to the
				// login form.
				startActivity(intent);
			}
		});
		
	}

	/**
	 * The phone number is checked first, then the password. Any non-empty text passes, because the
	 * phone number's format is not checked here.
	 */
	public void sendLogin() {
		String phone = phoneId.getText().toString();
		String password = passwordId.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(LoginActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(LoginActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("password", password);
			loadingView.show();
			VolleyRequest.RequestPost(LoginActivity.this, "http://www.carmarket.example/api/user/login", "KingKong", params, new VolleyInterface(LoginActivity.this) {

				@Override
				public void onSuccessfullyListener(String result) {
					loadingView.dismiss();
					Login bean = new Gson().fromJson(result, Login.class);
					// Both a parsed object and a status above zero are required before the session
					// fields are written.
					if (bean != null && bean.status > 0) {
						Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
						baseApplication.setToken(bean.data.token);
						// Appending "" turns the id into a String. EditPassWordActivity and
						// MyOrderListActivity later read it back through getUserID.
						baseApplication.setUserID(bean.data.id+"");
						baseApplication.setCityName(bean.data.city);
						baseApplication.setCompanyName(bean.data.company_name);
						baseApplication.setUserName(bean.data.nickname);
						finish();
					} else {
						// When the body fails to parse or carries no info text, this shows the
						// same generic failure message as the error callback. Otherwise the
						// server's info text is shown.
						Toast.makeText(LoginActivity.this, (bean == null || TextUtils.isEmpty(bean.info)) ? "数据请求失败" : bean.info, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onErrorListener(VolleyError error) {
					loadingView.dismiss();
					Toast.makeText(LoginActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL, SEARCH, SEND, NEXT and DONE all submit the same way as the button. Other
		// action ids fall through to default.
		switch (actionId) {
		case EditorInfo.IME_NULL:
			immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			sendLogin();
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			sendLogin();
			break;
		case EditorInfo.IME_ACTION_SEND:
			immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			sendLogin();
			break;
		case EditorInfo.IME_ACTION_NEXT:
			immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			sendLogin();
			break;
		case EditorInfo.IME_ACTION_DONE:
			immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			sendLogin();
			break;

		default:
			break;
		}
		// Returning true consumes every editor action, so the framework's default behaviour, such
		// as NEXT moving focus, never runs.
		return true;
	}
}

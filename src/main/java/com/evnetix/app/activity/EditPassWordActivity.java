/*
 * Lets a logged-in user change their password. The three fields are checked locally, then the old
 * and new passwords and the user id held in BaseApplication are posted to the server. The submit
 * button and an editor action on the confirmation field both hide the keyboard and then call
 * sendData. sendData shows the loading dialog before the request, and both callbacks dismiss it. A
 * positive status in the parsed Login response closes the screen; any other status shows the
 * server's info text.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EditPassWordActivity extends Activity implements OnEditorActionListener {
	private EditText oldPassWordId;
	private EditText newPasswordId;
	private EditText cPasswordId;
	/**
	 * Used to hide the soft keyboard from all three fields before each submit.
	 */
	private InputMethodManager immInputMethodManager;
	/**
	 * Shown in sendData just before the request and dismissed in both the success and error
	 * callbacks.
	 */
	private DialogLoadingView loadingView;
	private BaseApplication baseApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editpassword_view);
		// The cast throws unless the application object is a BaseApplication, which supplies the
		// user id sent in sendData.
		baseApplication = (BaseApplication) getApplicationContext();
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		oldPassWordId = (EditText) findViewById(R.id.oldPassWordId);
		newPasswordId = (EditText) findViewById(R.id.newPasswordId);
		cPasswordId = (EditText) findViewById(R.id.cPasswordId);
		Button submitID = (Button) findViewById(R.id.submitID);
		loadingView = new DialogLoadingView(this, null);
		immInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only the confirmation field gets the editor-action listener, so the keyboard's action
		// key submits only from the last field.
		cPasswordId.setOnEditorActionListener(this);
		submitID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden before sendData runs, so it is already down whether
				// validation shows a toast or the request starts.
				immInputMethodManager.hideSoftInputFromWindow(oldPassWordId.getWindowToken(), 0);
				immInputMethodManager.hideSoftInputFromWindow(newPasswordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				immInputMethodManager.hideSoftInputFromWindow(cPasswordId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				sendData();
			}
		});
		
		imageBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The checks run in a fixed order (old empty, new empty, confirmation empty, mismatch), and
	 * the first one that fails shows its toast and stops. For example, an old password "a" with
	 * empty new and confirmation fields reports only the empty new password.
	 */
	public void sendData() {
		String oldPassWord = oldPassWordId.getText().toString();
		String newPassword = newPasswordId.getText().toString();
		String cPassword = cPasswordId.getText().toString();
		if (TextUtils.isEmpty(oldPassWord)) {
			Toast.makeText(EditPassWordActivity.this, "原始密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(newPassword)) {
			Toast.makeText(EditPassWordActivity.this, "新密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(cPassword)) {
			Toast.makeText(EditPassWordActivity.this, "确认密码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(cPassword)){
			Toast.makeText(EditPassWordActivity.this, "两次密码不一致！", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("origin_password", oldPassWord);
			params.put("password", newPassword);
			// This is filled from the new password, which equals the confirmation once the
			// mismatch check has passed.
			params.put("repassword", newPassword);
			params.put("token", "");
			// LoginActivity stores this id in BaseApplication after a successful login.
			params.put("user_id", baseApplication.getUserID());
			loadingView.show();
			VolleyRequest.RequestPost(EditPassWordActivity.this, "http://www.carmarket.example/api/user/editpassword", "KingKong", params, new VolleyInterface(EditPassWordActivity.this) {

				@Override
				public void onSuccessfullyListener(String result) {
					System.out.println("result->"+result);
					loadingView.dismiss();
					// The response body is parsed into Login, and a status above zero is treated
					// as success.
					Login bean = new Gson().fromJson(result, Login.class);
					if (bean != null) {
						if (bean.status>0) {
							Toast.makeText(EditPassWordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							// A zero or negative status shows the server-supplied info text, and
							// the screen stays open so the user can retry.
							Toast.makeText(EditPassWordActivity.this, bean.info , Toast.LENGTH_SHORT).show();
						}
					}
				}

				@Override
				public void onErrorListener(VolleyError error) {
					loadingView.dismiss();
					Toast.makeText(EditPassWordActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
				}
			});
		}

	}

	/**
	 * IME_NULL (sent for the Enter key), SEARCH, SEND, NEXT and DONE all hide the keyboard and
	 * submit. Other action ids do nothing.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_NULL:
			immInputMethodManager.hideSoftInputFromWindow(oldPassWordId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(newPasswordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			immInputMethodManager.hideSoftInputFromWindow(cPasswordId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			sendData();
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			immInputMethodManager.hideSoftInputFromWindow(oldPassWordId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(newPasswordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			immInputMethodManager.hideSoftInputFromWindow(cPasswordId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			sendData();
			break;
		case EditorInfo.IME_ACTION_SEND:
			immInputMethodManager.hideSoftInputFromWindow(oldPassWordId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(newPasswordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			immInputMethodManager.hideSoftInputFromWindow(cPasswordId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			sendData();
			break;
		case EditorInfo.IME_ACTION_NEXT:
			immInputMethodManager.hideSoftInputFromWindow(oldPassWordId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(newPasswordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			immInputMethodManager.hideSoftInputFromWindow(cPasswordId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			sendData();
			break;
		case EditorInfo.IME_ACTION_DONE:
			immInputMethodManager.hideSoftInputFromWindow(oldPassWordId.getWindowToken(), 0);
			immInputMethodManager.hideSoftInputFromWindow(newPasswordId.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			immInputMethodManager.hideSoftInputFromWindow(cPasswordId.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			sendData();
			break;

		default:
			break;
		}
		// Returning true for every action marks the event as handled, so the framework's default
		// handling, such as moving focus on NEXT, does not run.
		return true;
	}
}

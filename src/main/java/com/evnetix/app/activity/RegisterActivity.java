/*
 * Registers an account from a phone number, a password typed twice and an SMS code. sendCode asks
 * the server to text a code and starts a TimeCount that keeps the send button unclickable while
 * showing the seconds left. sendReg checks the fields and posts the registration, closing the
 * screen on a positive status. onDestroy cancels the countdown so it cannot touch the button
 * afterwards.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.custom.DialogLoadingView;
import com.evnetix.app.entity.Register;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity {
	private InputMethodManager immInputMethodManager ;
	private Button sendCodeID;
	private Button submitID;
	private DialogLoadingView loadingView;
	private EditText phoneId;
	private EditText passwordId;
	private EditText cpasswordId;
	private EditText yanCodeID;
	/**
	 * One countdown, created in onCreate, is started on each sendCode and cancelled in onDestroy.
	 */
	private TimeCount time ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_view);
		// Runs 60000 ms in total, with a tick about every 1000 ms.
		time = new TimeCount(60000, 1000);	
		phoneId=(EditText)findViewById(R.id.phoneId);
		passwordId=(EditText)findViewById(R.id.passwordId);
		cpasswordId=(EditText)findViewById(R.id.cpasswordId);
		yanCodeID=(EditText)findViewById(R.id.yanCodeID);
		
		sendCodeID=(Button)findViewById(R.id.sendCodeID);
		submitID=(Button)findViewById(R.id.submitID);
		ImageView imageBack=(ImageView)findViewById(R.id.imageBack);
		immInputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		loadingView=new DialogLoadingView(this, null);
		sendCodeID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
		
		submitID.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReg();
			}
		});
		
		imageBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyboard is hidden for every input field before the screen closes.
				immInputMethodManager.hideSoftInputFromWindow(phoneId.getWindowToken(), 0);
    			immInputMethodManager.hideSoftInputFromWindow(passwordId.getWindowToken(),0); 
    			immInputMethodManager.hideSoftInputFromWindow(cpasswordId.getWindowToken(), 0);
    			immInputMethodManager.hideSoftInputFromWindow(yanCodeID.getWindowToken(), 0); 
				finish();
			}
		});
	}
	/**
	 * Checks run in the order phone, password, match, code. An empty confirmation with a filled
	 * password therefore reports a mismatch, not an empty field.
	 */
	public void sendReg()
	{
		String phone=phoneId.getText().toString();
		String password=passwordId.getText().toString();
		String cpassword=cpasswordId.getText().toString();
		String code=yanCodeID.getText().toString();
		
		if(TextUtils.isEmpty(phone))
		{
			Toast.makeText(RegisterActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(TextUtils.isEmpty(password))
		{
			Toast.makeText(RegisterActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!password.equals(cpassword))
		{
			Toast.makeText(RegisterActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(code))
		{
			Toast.makeText(RegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		// After the match check, password equals cpassword, so both fields carry the same value.
		params.put("repassword", password);
		params.put("smscode", code);
		
		loadingView.show();
		VolleyRequest.RequestPost(this,"http://www.carshop.example/api/user/register", "KingKong", params,new VolleyInterface(this) {
			@Override
			public void onSuccessfullyListener(String result) {
				System.out.println("result->"+result);
				loadingView.dismiss();
				Register bean=new Gson().fromJson(result, Register.class);
				// A null parse result shows no toast. Only the dialog is dismissed.
				if(bean!=null&&bean.status>0)
				{
					Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					finish();
				}else if(bean!=null)
				{
					Toast.makeText(RegisterActivity.this, bean.info, Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onErrorListener(VolleyError error) {
				loadingView.dismiss();
				Toast.makeText(RegisterActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Only checks that the phone is non-empty. No format check is made here.
	 */
	public void sendCode()
	{
		String phone=phoneId.getText().toString();
		if(TextUtils.isEmpty(phone))
		{
			Toast.makeText(RegisterActivity.this, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("model", "reg");
		// The timer starts before the request is sent, so the button stays locked for the full
		// countdown even if the request fails.
		time.start();
		// No loading dialog is shown here. The outcome is reported only by toast.
		VolleyRequest.RequestPost(this,"http://www.carshop.example/api/sms/sendcode", "KingKong", params,new VolleyInterface(this) {
			@Override
			public void onSuccessfullyListener(String result) {
				Register bean=new Gson().fromJson(result, Register.class);
				if(bean!=null&&bean.status>0)
				{
					Toast.makeText(RegisterActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
				}else if(bean!=null)
				{
					Toast.makeText(RegisterActivity.this, bean.info, Toast.LENGTH_SHORT).show();
				}
				
			}
			
			@Override
			public void onErrorListener(VolleyError error) {
				Toast.makeText(RegisterActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
		
		
	}
	@Override
	protected void onDestroy() {
		time.cancel();
		super.onDestroy();
	}
	/**
	 * An inner class, so it can reach sendCodeID on the enclosing activity.
	 */
	class TimeCount extends CountDownTimer {   
        public TimeCount(long millisInFuture, long countDownInterval) {   
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔   
        }   
        @Override   
        public void onFinish() {// 计时完毕时触发   
        	// Makes the button clickable again once the countdown ends.
        	sendCodeID.setText("再次获取");   
        	sendCodeID.setClickable(true);   
        }   
        @Override   
        public void onTick(long millisUntilFinished) {// 计时过程显示   
        	sendCodeID.setClickable(false);   
        	// Integer division truncates. For example, 4500 ms left shows 4 seconds.
        	sendCodeID.setText("再次获取（" + millisUntilFinished / 1000 + "s）");   
        }   
    } 
}

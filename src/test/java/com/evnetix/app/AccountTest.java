/*
 * Robolectric tests of the account screens, run against the stub server that AppCase starts before
 * each test. Each test opens a screen, types into fields and clicks. It then checks the toast, the
 * next started activity, the URL loaded by a WebView, or the session values held by the
 * application object. Tests that need a signed-in user set the user ID directly instead of logging
 * in.
 */
package com.evnetix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.evnetix.app.activity.CarDetailsActivity;
import com.evnetix.app.activity.CollectionListActivity;
import com.evnetix.app.activity.CommonProblemsDetailsActivity;
import com.evnetix.app.activity.CommonProblemsListActivity;
import com.evnetix.app.activity.EditPassWordActivity;
import com.evnetix.app.activity.LoginActivity;
import com.evnetix.app.activity.MyOrderListActivity;
import com.evnetix.app.activity.OrderDetailsActivity;
import com.evnetix.app.activity.PersonalDataActivity;
import com.evnetix.app.activity.RegisterActivity;
import com.evnetix.app.activity.SettingActivity;
import com.evnetix.app.volley.VolleyRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppCase {

	/**
	 * Waits for the login screen to finish, since a successful login closes it.
	 */
	private void logIn(String phone, String password) {
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.phoneId, phone);
		type(login, R.id.passwordId, password);
		click(login, R.id.submitID);
		Stub.waitFor(login::isFinishing);
	}

	/** Clicks the button and checks the toast it gives, with no request sent. */
	private void refused(android.app.Activity screen, int button, String toast) {
		// Clearing the static request first means the null check afterwards shows that this click
		// created no request.
		VolleyRequest.stringRequest = null;
		click(screen, button);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(VolleyRequest.stringRequest);
	}

	@Test
	public void logInSavesTheSessionAndCloses() {
		// The expected session values are the ones the stub server holds for this account.
		logIn("13800000000", "123456");
		assertEquals("1", app().getUserID());
		assertFalse(app().getToken().isEmpty());
		assertEquals("张三", app().getUserName());
		assertEquals("天津", app().getCityName());
		assertEquals("天津汽车贸易有限公司", app().getCompanyName());
	}

	@Test
	public void logInRefusesEmptyFieldsAndAWrongPair() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		// Checks run in field order: an empty phone is refused before the password is looked at.
		refused(login, R.id.submitID, "手机号码不能为空！");
		type(login, R.id.phoneId, "13800000000");
		refused(login, R.id.submitID, "密码不能为空！");
		type(login, R.id.passwordId, "000000");
		// A wrong pair passes the local checks, so the refusal comes back from the server as a
		// toast.
		click(login, R.id.submitID);
		waitToast("手机号码或密码错误");
		assertFalse(login.isFinishing());
		assertNull(app().getUserID());
	}

	@Test
	public void registerWithTheTextedCodeThenLogIn() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		click(login, R.id.btuRegID);
		RegisterActivity register = follow(login, RegisterActivity.class);
		String phone = "13900000001";
		type(register, R.id.phoneId, phone);
		click(register, R.id.sendCodeID);
		// Advancing the main looper's clock by one second moves the send button's countdown to 59s
		// and keeps the button disabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Button send = (Button) register.findViewById(R.id.sendCodeID);
		assertEquals("再次获取（59s）", send.getText().toString());
		assertFalse(send.isClickable());
		// The stub's SMS inbox, keyed by phone, holds the code the server sent; the test reads it
		// back and types it in.
		Stub.waitFor(() -> server.sms.inbox.containsKey(phone));
		type(register, R.id.passwordId, "secret");
		type(register, R.id.cpasswordId, "secret");
		type(register, R.id.yanCodeID, server.sms.inbox.get(phone));
		click(register, R.id.submitID);
		Stub.waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		logIn(phone, "secret");
		// An account registered this way reports its phone number as the user name.
		assertEquals(phone, app().getUserName());
	}

	@Test
	public void registerRefusesEmptyFieldsUnequalPasswordsAndAWrongCode() {
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		refused(register, R.id.submitID, "手机号码不能为空！");
		// Sending a code is also blocked while the phone field is empty.
		refused(register, R.id.sendCodeID, "手机号码不能为空！");
		type(register, R.id.phoneId, "13900000002");
		refused(register, R.id.submitID, "密码不能为空！");
		type(register, R.id.passwordId, "secret");
		type(register, R.id.cpasswordId, "other");
		refused(register, R.id.submitID, "两次密码不一致");
		type(register, R.id.cpasswordId, "secret");
		refused(register, R.id.submitID, "验证码不能为空！");
		type(register, R.id.yanCodeID, "000000");
		click(register, R.id.submitID);
		waitToast("验证码错误");
		assertFalse(register.isFinishing());
	}

	@Test
	public void myOrdersListAndOpenAnOrder() {
		app().setUserID("1");
		MyOrderListActivity orders = open(MyOrderListActivity.class, new Intent());
		ListView list = (ListView) orders.findViewById(R.id.listViewID);
		// assertRows waits for the server's rows to arrive before comparing.
		assertRows(list, "Audi A4L 2.0T Comfort", "BMW X5 3.0T Sport");
		// Positions count any header rows, because tap passes them straight to performItemClick.
		tap(list, 1);
		OrderDetailsActivity order = follow(orders, OrderDetailsActivity.class);
		assertEquals("http://www.carmarket.example:/mobile/user/orderdetail?id=9001", loadedUrl(order));
	}

	@Test
	public void favouritesListAndOpenTheCarsPage() {
		app().setUserID("1");
		CollectionListActivity favourites = open(CollectionListActivity.class, new Intent());
		ListView list = (ListView) favourites.findViewById(R.id.listViewID);
		assertRows(list, "Audi A4L 2.0T Comfort", "BMW X5 3.0T Sport");
		tap(list, 2);
		CarDetailsActivity car = follow(favourites, CarDetailsActivity.class);
		assertEquals("http://www.autotrade.example:/portal/mobile/car/detail?id=211", loadedUrl(car));
	}

	@Test
	public void personalDataEditsAndSavesToTheSession() {
		app().setUserID("2");
		app().setUserName("李四");
		app().setCityName("上海");
		app().setCompanyName("上海名车行");
		PersonalDataActivity data = open(PersonalDataActivity.class, new Intent());
		// The fields open filled from the session values set above.
		assertEquals("李四", text(data, R.id.editNameID));
		assertEquals("上海", text(data, R.id.eidtCityID));
		assertEquals("上海名车行", text(data, R.id.editCompanyNameID));
		assertFalse(data.findViewById(R.id.eidtCityID).isFocusable());
		// The right button toggles between edit and save. In edit mode it reads 保存 and the fields
		// take focus.
		click(data, R.id.rightID);
		assertEquals("保存", text(data, R.id.rightID));
		assertTrue(data.findViewById(R.id.eidtCityID).isFocusable());
		type(data, R.id.editNameID, "");
		// A refused save drops back to view mode, so the next click re-enters edit mode before the
		// fields are retyped.
		refused(data, R.id.rightID, "姓名不能为空");
		assertEquals("编辑", text(data, R.id.rightID));
		click(data, R.id.rightID);
		type(data, R.id.editNameID, "李四");
		type(data, R.id.eidtCityID, "北京");
		click(data, R.id.rightID);
		Stub.waitFor(data::isFinishing);
		assertEquals("北京", app().getCityName());
		assertEquals("李四", app().getUserName());
	}

	@Test
	public void settingsRowsAndLogout() {
		app().setUserID("1");
		app().setToken("t");
		app().setUserName("张三");
		SettingActivity settings = open(SettingActivity.class, new Intent());
		click(settings, R.id.commonLayoutID);
		// next checks which activity each row started without opening it.
		next(settings, CommonProblemsListActivity.class);
		click(settings, R.id.editPassWrodLayoutID);
		next(settings, EditPassWordActivity.class);
		click(settings, R.id.editLoginOutID);
		assertNull(app().getUserID());
		assertNull(app().getToken());
		assertNull(app().getUserName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void faqListOpensAnArticle() {
		CommonProblemsListActivity faq = open(CommonProblemsListActivity.class, new Intent());
		ListView list = (ListView) faq.findViewById(R.id.listViewID);
		assertRows(list, "如何购车？", "如何付款？");
		tap(list, 0);
		CommonProblemsDetailsActivity article = follow(faq, CommonProblemsDetailsActivity.class);
		// The article's title travels in the intent extras and fills the title view.
		assertEquals("如何购车？", text(article, R.id.titleID));
		assertEquals("http://www.autotrade.example/mobile/info/faqdetail?id=1", loadedUrl(article));
	}

	@Test
	public void changePasswordChecksThenTheNewOneLogsIn() {
		app().setUserID("2");
		EditPassWordActivity edit = open(EditPassWordActivity.class, new Intent());
		// Checks run in order: old password, new password, confirm password, then whether the two
		// new ones match, all before any request is sent.
		refused(edit, R.id.submitID, "原始密码不能为空！");
		type(edit, R.id.oldPassWordId, "000000");
		refused(edit, R.id.submitID, "新密码不能为空！");
		type(edit, R.id.newPasswordId, "abcdef");
		refused(edit, R.id.submitID, "确认密码不能为空！");
		type(edit, R.id.cPasswordId, "abcdeg");
		refused(edit, R.id.submitID, "两次密码不一致！");
		type(edit, R.id.cPasswordId, "abcdef");
		click(edit, R.id.submitID);
		waitToast("原始密码错误");
		assertFalse(edit.isFinishing());
		// 654321 is the stub's current password for user 2, whose phone 13800000002 then logs in
		// with the new password.
		type(edit, R.id.oldPassWordId, "654321");
		click(edit, R.id.submitID);
		Stub.waitFor(edit::isFinishing);
		logIn("13800000002", "abcdef");
		assertEquals("2", app().getUserID());
	}
}

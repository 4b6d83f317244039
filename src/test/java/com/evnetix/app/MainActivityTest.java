package com.evnetix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetix.app.activity.AboutActivity;
import com.evnetix.app.activity.BrandListActivity;
import com.evnetix.app.activity.CarDetailsActivity;
import com.evnetix.app.activity.CollectionListActivity;
import com.evnetix.app.activity.CommonProblemsDetailsActivity;
import com.evnetix.app.activity.FindDetailsActivity;
import com.evnetix.app.activity.LoginActivity;
import com.evnetix.app.activity.MyOrderListActivity;
import com.evnetix.app.activity.NewsListActivity;
import com.evnetix.app.activity.PersonalDataActivity;
import com.evnetix.app.activity.SettingActivity;
import com.evnetix.app.activity.SpecialCarListActivity;
import com.evnetix.app.common.BaseApplication;
import com.evnetix.app.common.Constants;
import com.evnetix.app.sortlistview.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppCase {
	private MainActivity main;
	private ListView brands;

	private void openApp() {
		main = Robolectric.setupActivity(MainActivity.class);
		brands = (ListView) main.findViewById(R.id.country_lvcountry);
		assertRows(brands, "今日特价", "急售车源", "车闻资讯", "Audi", "BMW", "Buick", "Honda", "Toyota");
	}

	@Test
	public void opensOnTheBrandListWithLetterHeadersAndLogos() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		Intent launch = app().getPackageManager().getLaunchIntentForPackage("com.evnetix.app");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		openApp();
		assertTrue(main.findViewById(R.id.searchLayoutID).isShown());
		assertTrue(main.findViewById(R.id.sidrbar).isShown());
		Stub.waitFor(() -> brands.getChildCount() > 4);
		assertEquals(View.GONE, brands.getChildAt(1).findViewById(R.id.textLetterID).getVisibility());
		assertEquals("A", ((TextView) brands.getChildAt(4).findViewById(R.id.textLetterID)).getText());
		Stub.waitFor(() -> ((ImageView) brands.getChildAt(4).findViewById(R.id.imagePicID)).getDrawable() != null);
	}

	@Test
	public void switchesTabsKeepingEachFragment() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		View sideBar = main.findViewById(R.id.sidrbar);
		click(main, R.id.btnFindID);
		View find = main.findViewById(R.id.configureLayoutID);
		assertTrue(find.isShown());
		assertFalse(sideBar.isShown());
		click(main, R.id.btnMineID);
		assertTrue(main.findViewById(R.id.myOrderLayoutID).isShown());
		assertFalse(find.isShown());
		click(main, R.id.btnCarID);
		assertTrue(sideBar.isShown());
		assertFalse(main.findViewById(R.id.myOrderLayoutID).isShown());
		click(main, R.id.btnFindID);
		assertTrue(find.isShown());
		assertFalse(sideBar.isShown());
		main = controller.recreate().get();
		assertTrue(main.findViewById(R.id.sidrbar).isShown());
		assertFalse(main.findViewById(R.id.configureLayoutID).isShown());
		click(main, R.id.btnMineID);
		assertTrue(main.findViewById(R.id.myOrderLayoutID).isShown());
		assertFalse(main.findViewById(R.id.sidrbar).isShown());
	}

	@Test
	public void recyclingTabShowsTheRecoveryPage() {
		main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.btnRecyclingID);
		WebView page = find(main.findViewById(R.id.content), WebView.class);
		assertTrue(page.isShown());
		assertEquals(Constants.URL_INFO_RECOVERY, shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		main = Robolectric.setupActivity(MainActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		ShadowToast.reset();
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	@Config(qualifiers = "w320dp-h320dp")
	public void sideBarLetterScrollsToItsFirstBrand() {
		openApp();
		SideBar sideBar = (SideBar) main.findViewById(R.id.sidrbar);
		TextView dialog = (TextView) main.findViewById(R.id.dialog);
		float y = sideBar.getHeight() * 1.5f / 4;
		long now = SystemClock.uptimeMillis();
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("B", dialog.getText().toString());
		assertEquals(View.VISIBLE, dialog.getVisibility());
		idle();
		assertEquals("BMW", rows(brands).get(brands.getFirstVisiblePosition() - 1));
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		assertEquals(View.INVISIBLE, dialog.getVisibility());
	}

	@Test
	public void brandRowOpensItsSeries() {
		openApp();
		tap(brands, 4);
		BrandListActivity series = follow(main, BrandListActivity.class);
		assertEquals("Audi", text(series, R.id.titleID));
		assertRows((ListView) series.findViewById(R.id.listViewID), "A4L", "Q5");
	}

	@Test
	public void specialRowOpensItsPagedOffersAndACarsPage() {
		openApp();
		tap(brands, 1);
		SpecialCarListActivity special = follow(main, SpecialCarListActivity.class);
		assertEquals("今日特价", text(special, R.id.titleID));
		ListView list = (ListView) special.findViewById(R.id.listViewID);
		assertRows(list, "Audi A4L 2.0T Comfort", "Audi A4L 2.0T Luxury", "Honda Accord 2.0T Comfort");
		tap(list, 1);
		assertTrue(next(special, CarDetailsActivity.class).getStringExtra("data").endsWith("/mobile/car/detail?id=101"));
	}

	@Test
	public void newsRowOpensTheNewsAndAnArticle() {
		openApp();
		tap(brands, 3);
		NewsListActivity news = follow(main, NewsListActivity.class);
		ListView list = (ListView) news.findViewById(R.id.listViewID);
		assertRows(list, "平行进口车新政发布", "十月车市回顾");
		tap(list, 1);
		CommonProblemsDetailsActivity article = follow(news, CommonProblemsDetailsActivity.class);
		assertEquals("十月车市回顾", text(article, R.id.titleID));
		assertEquals("http://www.carmarket.example/mobile/info/faqdetail?id=102", loadedUrl(article));
	}

	@Test
	public void discoveryRowsOpenTheirPages() {
		main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.btnFindID);
		int[] ids = {R.id.configureLayoutID, R.id.loanLayoutID, R.id.processLayoutID, R.id.proceduresLayoutID, R.id.warrantyLayoutID};
		String[] titles = {"个性配置", "垫款发车", "购车流程", "手续及物流", "售后质保"};
		String[] pages = {"configure/index", "info/loan", "info/process", "info/procedures", "info/warranty"};
		for (int i = 0; i < ids.length; i++) {
			click(main, ids[i]);
			Intent intent = next(main, FindDetailsActivity.class);
			assertEquals(titles[i], intent.getStringExtra("title"));
			assertEquals("http://www.autoshop.example/mobile/" + pages[i], intent.getStringExtra("data"));
		}
		click(main, R.id.aboutLayoutID);
		next(main, AboutActivity.class);
		click(main, R.id.warrantyLayoutID);
		FindDetailsActivity page = follow(main, FindDetailsActivity.class);
		assertEquals("售后质保", text(page, R.id.titleID));
		assertEquals("http://www.autoshop.example/mobile/info/warranty", loadedUrl(page));
	}

	@Test
	public void aboutRowsOpenTheirPages() {
		AboutActivity about = open(AboutActivity.class, new Intent());
		int[] ids = {R.id.remittanceLayoutID, R.id.introLayoutID, R.id.agreementLayoutId};
		String[] titles = {"汇款账户", "安途介绍", "服务使用协议"};
		String[] pages = {"remittance", "intro", "agreement"};
		for (int i = 0; i < ids.length; i++) {
			click(about, ids[i]);
			Intent intent = next(about, FindDetailsActivity.class);
			assertEquals(titles[i], intent.getStringExtra("title"));
			assertEquals("http://www.autotrade.example/mobile/info/" + pages[i], intent.getStringExtra("data"));
		}
	}

	@Test
	public void mineRowsAskForSignInUntilSignedIn() {
		main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.btnMineID);
		int[] rows = {R.id.myOrderLayoutID, R.id.myFavLayoutID, R.id.myZiLayoutID, R.id.saveID};
		for (int id : rows) {
			click(main, id);
			next(main, LoginActivity.class);
		}
		app().setUserID("1");
		Class<?>[] screens = {MyOrderListActivity.class, CollectionListActivity.class, PersonalDataActivity.class, SettingActivity.class};
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			next(main, screens[i]);
		}
	}

	@Test
	public void contactRowDialsOnlyWhenConfirmed() {
		main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.btnMineID);
		click(main, R.id.lianxiLayoutID);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(main).getNextStartedActivity());
		click(main, R.id.lianxiLayoutID);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}
}

package com.evnetix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetix.app.activity.CarDetailsActivity;
import com.evnetix.app.activity.CarListActivity;
import com.evnetix.app.activity.ScreenAcitivity;
import com.evnetix.app.custom.CascadingMenuView;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.TimeZone;

public class CarListTest extends AppCase {
	private CarListActivity cars;
	private ListView list;

	private void openSeries() {
		cars = open(CarListActivity.class, new Intent().putExtra("id", 11).putExtra("title", "A4L"));
		list = (ListView) cars.findViewById(R.id.listViewID);
		Stub.waitFor(() -> rows(list).size() == 10);
		assertEquals("A4L", text(cars, R.id.titleID));
	}

	private void pull(float distance) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 10 + distance, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void seriesCarsPageInAndRefreshWithTheTime() {
		// A zone where it is now about 15:00, so a 12-hour clock would show it as 03.
		int offset = (15 - Instant.now().atZone(ZoneOffset.UTC).getHour() + 24) % 24;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
		openSeries();
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		Stub.waitFor(() -> rows(list).size() == 12);
		assertEquals("Audi A4L 3.0T Luxury", rows(list).get(11));
		assertEquals(View.GONE, more.getVisibility());
		pull(600);
		Stub.waitFor(() -> rows(list).size() == 10);
		assertNull(shadowOf(cars).getNextStartedActivity());
		assertEquals(View.VISIBLE, more.getVisibility());
		TextView time = (TextView) ((ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0)).getChildAt(1);
		assertTrue(time.getText().toString(), time.getText().toString().matches("最近更新：\\d{4}-\\d\\d-\\d\\d 1[5-6]:\\d\\d:\\d\\d"));
	}

	@Test
	public void filterReloadsTheSeriesWithOnlyMatchingCars() throws Exception {
		openSeries();
		click(cars, R.id.rightID);
		Intent filter = next(cars, ScreenAcitivity.class);
		assertEquals(11, filter.getIntExtra("id", -1));
		ScreenAcitivity screen = open(ScreenAcitivity.class, filter);
		ListView keys = awaitList(screen, R.id.listView);
		ListView options = (ListView) screen.findViewById(R.id.listView2);
		ListView multi = (ListView) screen.findViewById(R.id.listView3);
		assertRows(keys, "选择车型", "选择年款", "选择色彩", "选择燃油", "选择排量", "选择地区", "选择个配", "选择状态");
		pick(keys, 1);
		assertRows(options, "全部", "2015", "2016");
		pick(options, 2);
		pick(keys, 5);
		pick(options, 1);
		pick(keys, 6);
		assertRows(multi, "Sunroof", "Navigation", "Leather Seats");
		pick(multi, 2);
		pick(keys, 5);
		pick(options, 2);
		pick(keys, 6);
		assertRows(multi, "Navigation", "Leather Seats");
		pick(multi, 0);
		pick(multi, 1);
		pick(multi, 1);
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new ArrayList<>(
				((CascadingMenuView) screen.findViewById(R.id.selectCityId)).getSelectValue()));
		click(screen, R.id.head_right);
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("model=0&year=2016&out_color=0&fuel=0&engine=0&area=2&stock=0&configure=2", result.getStringExtra("param"));
		shadowOf(cars).receiveResult(filter, 2, result);
		assertRows(list, "Audi A4L 3.0T Luxury", "Audi A4L 2.0T Luxury");
	}

	@Test
	public void carRowOpensItsDetailPage() {
		openSeries();
		tap(list, 1);
		CarDetailsActivity details = follow(cars, CarDetailsActivity.class);
		assertEquals("http://www.autotrade.example:/portal/mobile/car/detail?id=101", loadedUrl(details));
	}
}

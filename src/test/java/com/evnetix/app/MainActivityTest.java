package com.evnetix.app;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.evnetix.app.common.BaseApplication;
import com.evnetix.app.entity.AndroidLetter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void server() {
		Stub.start();
	}

	@Test
	public void opensOnTheBrandListFromTheServer() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		final ListView list = (ListView) main.findViewById(R.id.country_lvcountry);
		assertNotNull(main.findViewById(R.id.searchLayoutID));
		Stub.waitFor(() -> list.getAdapter().getCount() > 1);
		StringBuilder rows = new StringBuilder();
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			AndroidLetter.LData row = (AndroidLetter.LData) list.getItemAtPosition(i);
			rows.append(row.id).append(' ').append(row.title).append(';');
		}
		assertEquals("-1 今日特价;-2 急售车源;-3 车闻资讯;1 Audi;2 BMW;3 Buick;4 Honda;5 Toyota;", rows.toString());
	}
}

package com.evnetix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnetix.app.activity.ScreenAcitivity;
import com.evnetix.app.activity.SearchScreenAcitivity;
import com.evnetix.app.adapter.SortAdapter;
import com.evnetix.app.common.PinyinComparator;
import com.evnetix.app.entity.AndroidLetter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RulesTest extends AppCase {

	private static AndroidLetter.LData row(int id, String title, String letter) {
		AndroidLetter.LData row = new AndroidLetter().new LData();
		row.id = id;
		row.title = title;
		row.first_letter = letter;
		return row;
	}

	@Test
	public void pinyinOrderPutsSpecialRowsFirstAndHashLast() {
		List<AndroidLetter.LData> rows = new ArrayList<>(Arrays.asList(row(7, "Benz", "B"), row(9, "Other", "#"),
				row(1, "Audi", "A"), row(-2, "急售车源", "@"), row(-1, "今日特价", "@"), row(8, "Zotye", "Z")));
		Collections.sort(rows, new PinyinComparator());
		List<String> titles = new ArrayList<>();
		rows.forEach(r -> titles.add(r.title));
		assertEquals(Arrays.asList("今日特价", "急售车源", "Audi", "Benz", "Zotye", "Other"), titles);
	}

	@Test
	public void sortAdapterFindsSectionsAndHeadsOnlyTheirFirstRow() {
		SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication());
		adapter.setList(Arrays.asList(row(-1, "今日特价", "@"), row(1, "Audi", "a"), row(2, "BMW", "B"), row(3, "Buick", "B")));
		assertEquals(2, adapter.getPositionForSection('B'));
		assertEquals(1, adapter.getPositionForSection(adapter.getSectionForPosition(1)));
		assertEquals(-1, adapter.getPositionForSection('Z'));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		String[] headers = {null, "A", "B", null};
		for (int i = 0; i < headers.length; i++) {
			TextView letter = (TextView) adapter.getView(i, null, parent).findViewById(R.id.textLetterID);
			assertEquals(headers[i] == null ? View.GONE : View.VISIBLE, letter.getVisibility());
			if (headers[i] != null) {
				assertEquals(headers[i], letter.getText().toString());
			}
		}
	}

	private static String confirm(Activity screen) {
		awaitList(screen, R.id.listView);
		click(screen, R.id.head_right);
		return shadowOf(screen).getResultIntent().getStringExtra("param");
	}

	@Test
	public void menusLeftAtAllAskForNoFilter() {
		assertEquals("model=0&year=0&out_color=0&fuel=0&engine=0&area=0&stock=0",
				confirm(open(ScreenAcitivity.class, new Intent().putExtra("id", 11))));
		assertEquals("", confirm(open(SearchScreenAcitivity.class, new Intent().putExtra("keywords", "Audi"))));
	}
}

package com.evnetix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evnetix.app.activity.SearchActivity;
import com.evnetix.app.activity.SearchCarListActivity;
import com.evnetix.app.activity.SearchScreenAcitivity;
import com.evnetix.app.custom.CascadingMenuView2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppCase {

	@Test
	public void suggestionsFollowEachEdit() {
		MainActivity main = open(MainActivity.class, new Intent());
		click(main, R.id.searchLayoutID);
		SearchActivity search = follow(main, SearchActivity.class);
		ListView list = (ListView) search.findViewById(R.id.listViewID);
		type(search, R.id.editTextID, "a4");
		assertRows(list, "A4L");
		type(search, R.id.editTextID, "o");
		assertRows(list, "Honda", "Toyota", "Accord");
	}

	@Test
	public void keyboardActionAndSuggestionOpenPagedResults() {
		SearchActivity search = open(SearchActivity.class, new Intent());
		ListView list = (ListView) search.findViewById(R.id.listViewID);
		type(search, R.id.editTextID, "audi");
		((EditText) search.findViewById(R.id.editTextID)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("audi", next(search, SearchCarListActivity.class).getStringExtra("keywords"));
		assertRows(list, "Audi");
		tap(list, 0);
		SearchCarListActivity results = follow(search, SearchCarListActivity.class);
		assertEquals("Audi", text(results, R.id.titleID));
		ListView cars = (ListView) results.findViewById(R.id.listViewID);
		Stub.waitFor(() -> rows(cars).size() == 10);
		assertEquals("Audi A4L 2.0T Comfort", rows(cars).get(0));
	}

	@Test
	public void anEmptyOrFailedAnswerLosesNoResults() throws Exception {
		SearchCarListActivity results = open(SearchCarListActivity.class, new Intent().putExtra("keywords", "Audi"));
		ListView cars = (ListView) results.findViewById(R.id.listViewID);
		Stub.waitFor(() -> rows(cars).size() == 10);
		Stub.emptyAnswers(() -> {
			results.onRefresh();
			Stub.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		});
		assertEquals(10, rows(cars).size());
		View more = ((ViewGroup) cars.getAdapter().getView(cars.getCount() - 1, null, cars)).getChildAt(0);
		Stub.offline(() -> {
			more.performClick();
			Stub.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		});
		more.performClick();
		Stub.waitFor(() -> rows(cars).size() == 13);
	}

	@Test
	public void filterWithoutWordsOffersTheNamesOfEveryCar() {
		SearchScreenAcitivity screen = open(SearchScreenAcitivity.class, new Intent());
		pick(awaitList(screen, R.id.listView), 0);
		assertRows((ListView) screen.findViewById(R.id.listView2), "全部", "Audi", "BMW", "Buick", "Honda", "Toyota");
	}

	@Test
	public void picksNarrowTheResults() {
		SearchCarListActivity results = open(SearchCarListActivity.class, new Intent().putExtra("keywords", "Audi"));
		ListView cars = (ListView) results.findViewById(R.id.listViewID);
		Stub.waitFor(() -> rows(cars).size() == 10);
		click(results, R.id.rightID);
		Intent filter = next(results, SearchScreenAcitivity.class);
		SearchScreenAcitivity screen = open(SearchScreenAcitivity.class, filter);
		assertEquals("Audi", text(screen, R.id.titleID));
		ListView keys = awaitList(screen, R.id.listView);
		ListView options = (ListView) screen.findViewById(R.id.listView2);
		List<String> told = new ArrayList<>();
		((CascadingMenuView2) screen.findViewById(R.id.selectCityId)).setCascadingMenuViewOnSelectListener((s, i) -> told.add(s.getName()));
		assertRows(keys, "选择品牌", "选择色彩", "选择年款", "选择地区", "选择个配");
		pick(keys, 1);
		assertRows(options, "全部", "Black", "White", "Red");
		pick(options, 1);
		pick(keys, 2);
		pick(options, 2);
		assertEquals(Arrays.asList("Black", "2016"), told);
		pick(keys, 4);
		ListView multi = (ListView) screen.findViewById(R.id.listView3);
		assertRows(multi, "Sunroof", "Navigation", "Leather Seats");
		pick(multi, 1);
		pick(multi, 2);
		click(screen, R.id.head_right);
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("Black,2016,Navigation,Leather Seats", result.getStringExtra("param"));
		shadowOf(results).receiveResult(filter, SearchScreenAcitivity.PLANCITYCODE2, result);
		assertRows(cars, "Audi A4L 3.0T Luxury", "Audi A4L 3.0T Sport");
	}
}

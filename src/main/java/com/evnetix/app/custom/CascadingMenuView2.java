/*
 * A three-column picker built from a LinkedHashMap supplied through setScreenMap, which maps each
 * first-level Screen to its list of choices. The first column lists the keys. Clicking a key shows
 * its choices in the single-choice second column, or in the multi-choice third column for the key
 * whose name matches the literal checked in the click handler. Nothing is inflated until LoadData
 * runs, so setScreenMap and any listener should be set before it. Each key's Screen remembers its
 * chosen row in sPosition, and getSelectValue combines those indices with the third adapter's
 * isSelected map.
 */
package com.evnetix.app.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnetix.app.R;
import com.evnetix.app.adapter.MenuItemAdapter;
import com.evnetix.app.adapter.MenuMultiAdapter2;
import com.evnetix.app.entity.Screen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class CascadingMenuView2 extends LinearLayout {

	private ListView firstMenuListView;
	private MenuItemAdapter firstMenuListViewAdapter;
	private ListView secondMenuListView;
	private MenuItemAdapter secondMenuListViewAdapter;
	private ListView listView3;
	private MenuMultiAdapter2 menuMultiAdapter;
	/**
	 * Keys are the first-column items in insertion order; each value is that key's choice list, or
	 * null, in which case clicking the key hides the other columns and getSelectValue skips it.
	 */
	private LinkedHashMap<Screen, List<Screen>> screenMap;
	/**
	 * Filled by setDefaultData with the keys of screenMap, so a row index in the first column is
	 * an index into this list.
	 */
	private List<Screen> menuItem = new ArrayList<Screen>();
	private CascadingMenuViewOnSelectListener mOnSelectListener;
	/**
	 * Index of the last clicked first-column row; a second-column click stores its choice into
	 * that key's sPosition. Starts at 0, matching the row setDefaultData highlights.
	 */
	private int fPosition = 0;
	private Context context;

	/**
	 * Only stores the context; the layout is inflated later by LoadData.
	 */
	public CascadingMenuView2(Context context) {
		super(context);
		this.context = context;
	}

	public CascadingMenuView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Inflates and fills the view; call it after setScreenMap, since setDefaultData shows nothing
	 * while screenMap is null.
	 */
	public void LoadData() {
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the inflated children directly to this LinearLayout, which is why
		// the findViewById calls below can find them.
		inflater.inflate(R.layout.view_region, this, true);
		firstMenuListView = (ListView) findViewById(R.id.listView);
		secondMenuListView = (ListView) findViewById(R.id.listView2);
		listView3 = (ListView) findViewById(R.id.listView3);

		firstMenuListViewAdapter = new MenuItemAdapter(context);
		firstMenuListViewAdapter.setTextSize(14);
		firstMenuListView.setAdapter(firstMenuListViewAdapter);

		secondMenuListViewAdapter = new MenuItemAdapter(context);
		secondMenuListViewAdapter.setTextSize(14);
		secondMenuListView.setAdapter(secondMenuListViewAdapter);

		menuMultiAdapter = new MenuMultiAdapter2(context);
		listView3.setAdapter(menuMultiAdapter);
		
		firstMenuListViewAdapter
				.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {
						// Remembered so the second-column handler knows which key's sPosition to
						// update.
						fPosition = position;

						firstMenuListView.setSelection(position);

						// 点击事件
						if (menuItem.get(position) != null
								&& screenMap.get(menuItem.get(position)) != null) {
							// Keys other than the multi-choice one use the single-choice second
							// column, which is re-selected at the key's saved sPosition, so
							// returning to a key shows its earlier pick.
							if (!menuItem.get(position).getName()
									.equals("选择个配")) {
								secondMenuListView.setVisibility(View.VISIBLE);
								listView3.setVisibility(View.GONE);
								secondMenuListViewAdapter
										.setmListData(screenMap.get(menuItem
												.get(position)));
								secondMenuListViewAdapter.notifyDataSetChanged();
								secondMenuListViewAdapter
										.setSelectedPosition(menuItem
												.get(position).getsPosition());
							} else {
								secondMenuListView.setVisibility(View.GONE);
								listView3.setVisibility(View.VISIBLE);
								// The cast requires this key's value to be an ArrayList; the
								// multi-choice adapter keeps its own isSelected state, which
								// getSelectValue reads back.
								menuMultiAdapter
										.setDataLists((ArrayList<Screen>) screenMap
												.get(menuItem.get(position)));
								menuMultiAdapter.notifyDataSetChanged();
							}
						} else {
							// A key without a list hides both other columns; INVISIBLE keeps the
							// second column's space in the layout, while GONE does not.
							listView3.setVisibility(View.GONE);
							secondMenuListView.setVisibility(View.INVISIBLE);
						}
					}
				});

		secondMenuListViewAdapter
				.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {
						secondMenuListView.setSelection(position);
						// getSelectValue later reads this saved row; for example, clicking row 2
						// after first-column row 1 sets menuItem.get(1).sPosition to 2.
						menuItem.get(fPosition).setsPosition(position);
						if (mOnSelectListener != null) {
							// The optional listener gets the item the ListView reports at that
							// row, together with its index.
							mOnSelectListener.getValue((Screen) secondMenuListView.getItemAtPosition(position), position);
						}
					}
				});

		listView3
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});

		setDefaultData();
	}

	/**
	 * Requires LoadData to have run, since it reads screenMap and the third adapter. For each
	 * single-choice key with a list, it adds the choice at that key's sPosition; keys never
	 * clicked keep sPosition 0 and so contribute their first choice.
	 */
	public List<Screen> getSelectValue() {
		List<Screen> list = new ArrayList<Screen>();
		Iterator<Entry<Screen, List<Screen>>> entries = screenMap.entrySet()
				.iterator();
		while (entries.hasNext()) {
			Entry<Screen, List<Screen>> entry = entries.next();
			Screen screen = entry.getKey();
			if (!screen.getName().equals("选择个配")) {
				if (screenMap.get(screen) != null) {
					Screen item = screenMap.get(screen).get(
							screen.getsPosition());
					list.add(item);
				}
			}
		}
		// Multi-choice picks are joined into one Screen with an empty id and paramKey configure;
		// for example, picks A and B give the name A,B. An empty isSelected adds nothing, while a
		// map holding only nulls adds a Screen with an empty name.
		if (menuMultiAdapter.isSelected.size() > 0) {
			Iterator<Entry<Integer, Screen>> entries2 = menuMultiAdapter.isSelected
					.entrySet().iterator();
			String str = "";
			while (entries2.hasNext()) {
				Entry<Integer, Screen> entry = entries2.next();
				Integer key = entry.getKey();
				Screen s = menuMultiAdapter.isSelected.get(key);
				if (s != null) {
					str += s.getName() + ",";
				}
			}
			// Drops the trailing comma left by the loop; the guard keeps substring from running on
			// an empty string.
			if (!TextUtils.isEmpty(str)) {
				str = str.substring(0, str.length() - 1);
			}
			list.add(new Screen("", str, "configure"));
		}
		System.out.println("size-->" + menuMultiAdapter.isSelected.size());
		return list;
	}

	/**
	 * Does nothing while screenMap is null. Otherwise it appends each key to menuItem in insertion
	 * order and highlights row fPosition in the first column. If the first key has a list, that
	 * list is shown in the second column with row 0 selected.
	 */
	public void setDefaultData() {
		if (screenMap != null) {
			Iterator<Entry<Screen, List<Screen>>> entries = screenMap
					.entrySet().iterator();

			while (entries.hasNext()) {
				Entry<Screen, List<Screen>> entry = entries.next();
				Screen key = entry.getKey();
				menuItem.add(key);
			}

			firstMenuListView.setVisibility(VISIBLE);
			firstMenuListViewAdapter.setmListData(menuItem);
			firstMenuListViewAdapter.setSelectedPosition(fPosition);

			if (menuItem != null && !menuItem.isEmpty()
					&& screenMap.get(menuItem.get(0)) != null) {
				secondMenuListView.setVisibility(VISIBLE);
				secondMenuListViewAdapter.setmListData(screenMap.get(menuItem
						.get(0)));
				secondMenuListViewAdapter.setSelectedPosition(0);
			}
		}
	}

	/**
	 * Returns null only when menuItem is empty; otherwise position must be a valid index, or
	 * List.get throws IndexOutOfBoundsException.
	 */
	public Screen getFirstSelectItem(int position) {
		return menuItem.size() > 0 ? menuItem.get(position) : null;

	}

	/**
	 * Returns the stored map itself, so changes made through it affect this view.
	 */
	public Map<Screen, List<Screen>> getScreenMap() {
		return screenMap;
	}

	public void setScreenMap(LinkedHashMap<Screen, List<Screen>> screenMap) {
		this.screenMap = screenMap;
	}

	/**
	 * Replaces the list that setDefaultData appends keys to and that the click handlers index by
	 * row.
	 */
	public void setMenuItem(List<Screen> menuItem) {
		this.menuItem = menuItem;
	}

	/**
	 * Callback for a second-column pick, receiving the chosen Screen and its row index.
	 */
	public interface CascadingMenuViewOnSelectListener {

		public void getValue(Screen screen, int position);
	}

	public void setCascadingMenuViewOnSelectListener(
			CascadingMenuViewOnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
}

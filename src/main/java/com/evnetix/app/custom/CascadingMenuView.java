/*
 * Shows a filter menu of three lists. The left list holds the keys of screenMap, the middle list
 * the options of the chosen key, and a third multi-select list of configurations replaces the
 * middle one for the "选择个配" key. setScreenMap must be called before LoadData, which inflates the
 * layout, wires the click handlers and fills the lists. Picking a region refills the configuration
 * list from that region's Screen. Each key Screen remembers its chosen option index, and
 * getSelectValue collects those choices plus one combined entry for the checked configurations.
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
import com.evnetix.app.adapter.MenuMultiAdapter;
import com.evnetix.app.entity.Row;
import com.evnetix.app.entity.Row.RowData.RowArea.RowConfigure;
import com.evnetix.app.entity.Screen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class CascadingMenuView extends LinearLayout {

	private ListView firstMenuListView, secondMenuListView;
	private ListView listView3;
	private MenuItemAdapter firstMenuListViewAdapter, secondMenuListViewAdapter;
	private MenuMultiAdapter menuMultiAdapter;
	private List<Screen> menuItem = new ArrayList<Screen>();
	private List<Row.RowData.RowArea.RowConfigure> multiItem = new ArrayList<Row.RowData.RowArea.RowConfigure>();
	private LinkedHashMap<Screen, List<Screen>> screenMap;// 数据源
	/**
	 * This is the left-list index of the last click; the middle-list handler uses it to find which
	 * category a clicked option belongs to.
	 */
	private int fPosition = 0;
	private Context context;

	public interface CascadingMenuViewOnSelectListener {
		void getValue(Screen bean, int position);
	}

	public CascadingMenuView(Context context) {
		super(context);
		this.context = context;
	}

	public CascadingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Calling this again inflates the layout a second time and appends the keys to menuItem again,
	 * because setDefaultData adds to the list without clearing it.
	 */
	public void LoadData() {
		init(this.context);
	}

	private void init(final Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_region, this, true);
		firstMenuListView = (ListView) findViewById(R.id.listView);
		secondMenuListView = (ListView) findViewById(R.id.listView2);
		listView3= (ListView) findViewById(R.id.listView3);

		firstMenuListViewAdapter = new MenuItemAdapter(context);
		firstMenuListViewAdapter.setTextSize(14);
		firstMenuListView.setAdapter(firstMenuListViewAdapter);

		secondMenuListViewAdapter = new MenuItemAdapter(context);
		secondMenuListViewAdapter.setTextSize(14);
		secondMenuListView.setAdapter(secondMenuListViewAdapter);
		
		menuMultiAdapter = new MenuMultiAdapter(context);
		listView3.setAdapter(menuMultiAdapter);

		firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				fPosition = position;
				firstMenuListView.setSelection(position);
				// A category that is missing from the map, or mapped to null, hides both
				// right-hand lists; INVISIBLE keeps the middle list's space in the layout.
				if (menuItem.get(position) != null&& screenMap.get(menuItem.get(position)) != null) {
					// "选择个配" 显示多选配置列表，其余显示二级菜单
					if(menuItem.get(position).getName().equals("选择个配")){
						secondMenuListView.setVisibility(View.GONE);
						listView3.setVisibility(View.VISIBLE);
						menuMultiAdapter.setDataLists((ArrayList<RowConfigure>) multiItem);
						menuMultiAdapter.notifyDataSetChanged();
					}else{
						secondMenuListView.setVisibility(View.VISIBLE);
						listView3.setVisibility(View.GONE);
						secondMenuListViewAdapter.setmListData(screenMap.get(menuItem.get(position)));
						secondMenuListViewAdapter.notifyDataSetChanged();
						// Restores the option last picked for this category, which is stored on
						// the category Screen itself.
						secondMenuListViewAdapter.setSelectedPosition(menuItem.get(position).getsPosition()); 
					}
				} else {
					listView3.setVisibility(View.GONE);
					secondMenuListView.setVisibility(View.INVISIBLE);
				}
			}
		});

		secondMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				
				secondMenuListView.setSelection(position);
				Screen bean = (Screen)secondMenuListView.getItemAtPosition(position);
				
				// 选择地区后加载该地区的可选配置，并清除上一地区的勾选
				if (menuItem.get(fPosition).getName().equals("选择地区")) {
					for (RowConfigure configure : menuMultiAdapter.isSelected.values()) {
						configure.isFlag = false;
					}
					menuMultiAdapter.isSelected.clear();
					multiItem.clear();
					if (bean != null && !bean.getName().equals("全部") && bean.getConfigure()!=null) {
						multiItem.addAll(bean.getConfigure());
					}
				}
				if (mOnSelectListener != null) {
					// The index is recorded only when a listener is registered, so without one
					// getSelectValue keeps returning the old index.
					menuItem.get(fPosition).setsPosition(position);
					mOnSelectListener.getValue(bean, position);
				}

			}
		});
		
		// Clicks on the configuration list are handled elsewhere, not here; this handler does
		// nothing.
		listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		setDefaultData();
	}
	
	
	/**
	 * Walks the categories in insertion order and takes the option at each one's stored index,
	 * skipping the "选择个配" key. If any configurations are checked, it appends one Screen built from
	 * their comma-joined ids, their comma-joined titles and the literal "configure". For example,
	 * ids 3 and 7 with titles A and B give "3,7" and "A,B".
	 */
	public List<Screen> getSelectValue(){
		List<Screen> screens=new ArrayList<Screen>();
		Set<Entry<Screen, List<Screen>>> entrys = screenMap.entrySet();
		Iterator<Entry<Screen, List<Screen>>> iterator=entrys.iterator();
		while(iterator.hasNext()){
			Entry<Screen, List<Screen>> entry=iterator.next();
			Screen key=entry.getKey();
			if(!key.getName().equals("选择个配")){
				if(screenMap.get(key)!=null){
					// Throws IndexOutOfBoundsException if the stored index is beyond the end of
					// the option list, including when the list is empty.
					Screen screen=screenMap.get(key).get(key.getsPosition());
					screens.add(screen);
				}
			}
		}
		if(menuMultiAdapter.isSelected.size()>0){
			
			Set<Entry<Integer, RowConfigure>> entrys2 = menuMultiAdapter.isSelected.entrySet();
			Iterator<Entry<Integer, RowConfigure>> iterator2=entrys2.iterator();
			String ids="";
			String titles="";
			while(iterator2.hasNext()){
				Entry<Integer, RowConfigure> entry=iterator2.next();
				Integer key=entry.getKey();
				// Null entries are skipped, so they leave no empty slot in the joined strings.
				RowConfigure rowConfigure=menuMultiAdapter.isSelected.get(key);
				
				if(rowConfigure!=null){
					ids+=rowConfigure.id+",";
					titles+=rowConfigure.title+",";
				}
			}
			
			// Removes the trailing comma. If every entry was null, both strings stay empty but the
			// configure Screen is still added.
			if(!TextUtils.isEmpty(ids)){
				ids=ids.substring(0, ids.length()-1);
				titles=titles.substring(0, titles.length()-1);
			}
			
			Screen screen2=new Screen(ids,titles, "configure");
			screens.add(screen2);
		}
		System.out.println("size-->"+menuMultiAdapter.isSelected.size());
		return screens;
	}
	public void setDefaultData(){
		
		// Without a map nothing is populated, so setScreenMap has to come before LoadData.
		if(screenMap==null){
			return;
		}
		Set<Entry<Screen, List<Screen>>> entry = screenMap.entrySet();
		Iterator<Entry<Screen, List<Screen>>> iterator=entry.iterator();
		while(iterator.hasNext()){
			Entry<Screen, List<Screen>> entryTmp=iterator.next();
			Screen key=entryTmp.getKey();
			// The left list follows the LinkedHashMap's insertion order.
			menuItem.add(key);
		}
		
		firstMenuListView.setVisibility(View.VISIBLE);
		firstMenuListViewAdapter.setmListData(menuItem);
		firstMenuListViewAdapter.setSelectedPosition(fPosition);
		
		// At first the middle list shows the first category's options, with option 0 highlighted.
		if(menuItem!=null&&!menuItem.isEmpty()&&screenMap.get(menuItem.get(0))!=null){
			secondMenuListView.setVisibility(View.VISIBLE);
			secondMenuListViewAdapter.setmListData(screenMap.get(menuItem.get(0)));
			secondMenuListViewAdapter.setSelectedPosition(0);
		}
	}

	public Screen getFirstSelectItem(int position) {

		// Guards only against an empty list; an out-of-range position still throws.
		return menuItem.size() > 0 ? menuItem.get(position) : null;
	}

	public Map<Screen, List<Screen>> getScreenMap() {
		return screenMap;
	}

	public void setScreenMap(LinkedHashMap<Screen, List<Screen>> screenMap) {
		this.screenMap = screenMap;
	}

	public void setMenuItem(List<Screen> menuItem) {
		// setDefaultData appends the map keys to whatever list is set here.
		this.menuItem = menuItem;
	}

	private CascadingMenuViewOnSelectListener mOnSelectListener;

	public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

}

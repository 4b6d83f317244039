/*
 * Shows the filter options for one series and returns the user's choice as a query string.
 * onCreate reads id and title from the intent, wires the header buttons and calls
 * getScreenListData. That method turns the response into one option list per group, each starting
 * with an entry whose id is "0". It then gives them, in a fixed order, to CascadingMenuView.
 * Confirming reads the menu's selected values, joins them as key=id pairs, and returns them under
 * "param" with result code 2.
 */
package com.evnetix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnetix.app.R;
import com.evnetix.app.custom.CascadingMenuView;
import com.evnetix.app.entity.Row;
import com.evnetix.app.entity.Screen;
import com.evnetix.app.volley.VolleyInterface;
import com.evnetix.app.volley.VolleyRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ScreenAcitivity extends Activity {
	public static final int PLANCITYCODE = 3;
	public static final int PLANCITYCODE2 = 4;
	private CascadingMenuView selectCityId;
	private TextView head_right;
	private ImageView head_back;
	private Screen screen;
	private int id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_view);
		// Defaults to -1 when the intent has no id. The value is appended as-is to the request
		// query.
		id=getIntent().getIntExtra("id", -1);
		String title=getIntent().getStringExtra("title");
		selectCityId=(CascadingMenuView)findViewById(R.id.selectCityId);
		screen=(Screen)getIntent().getSerializableExtra("screen");
		head_right=(TextView)findViewById(R.id.head_right);
		head_back=(ImageView)findViewById(R.id.head_back);
		
		TextView titleID=(TextView)findViewById(R.id.titleID);
		titleID.setText(TextUtils.isEmpty(title)?"":title);
		// The callback does nothing. Selections are read only when the user confirms, through
		// getSelectValue.
		selectCityId.setCascadingMenuViewOnSelectListener(new CascadingMenuView.CascadingMenuViewOnSelectListener() {
			@Override
			public void getValue(Screen screen, int position) {
			}
		});
		head_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, a model with id 12 and the year 2015 build "model=12&year=2015&".
				// The trailing '&' is then cut, giving "model=12&year=2015". With no selections,
				// the string stays empty and no cut is made.
				String param="";
				for(int i=0;i<selectCityId.getSelectValue().size();i++)
				{
					Screen bean =selectCityId.getSelectValue().get(i);
					param+=bean.getParamKey()+"="+bean.getId()+"&";
					System.out.println("bean-->"+bean.getParamKey()+"<=>"+bean.getName());
				}
				if(param.length()>0)
				{
					param=param.substring(0, param.length()-1);
				}
				Intent data=new Intent();
				data.putExtra("param" , param);
				// The caller receives result code 2 and reads the query string from the "param"
				// extra.
				setResult(2, data);
				finish();
			}
		});
	
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getScreenListData();
	}
	public void getScreenListData()
    {
		VolleyRequest.RequestGet(this,"http://www.carshop.example/api/series/row?id="+id, "kingkong",new VolleyInterface(this) {
			@Override
			public void onSuccessfullyListener(String result) {
				Row bean=new Gson().fromJson(result, Row.class);
				if(bean!=null)
				{
					
					List<Screen> s1=new ArrayList<Screen>();
					// A group is filled only when the server sent its list. A missing list still
					// gets a header in the map, with an empty option list.
					if(bean.data.model!=null)
					{
						s1.add(new Screen("0", "全部", "model"));
						for(int i=0;i<bean.data.model.size();i++)
						{
							Row.RowData.RowModel rm=bean.data.model.get(i);
							s1.add(new Screen(""+rm.id, rm.title,"model"));
						}
					}
					
					List<Screen> s2=new ArrayList<Screen>();
					if(bean.data.year!=null)
					{
						s2.add(new Screen("0", "全部", "year"));
						for(int i=0;i<bean.data.year.size();i++)
						{
							// Each year string serves as both the id and the name.
							String y=bean.data.year.get(i);
							s2.add(new Screen(y, y,"year"));
						}
					}
					
					List<Screen> s4=new ArrayList<Screen>();
					if(bean.data.area!=null)
					{
						// Area entries use the four-argument constructor to carry the configure
						// value. The leading entry passes null there.
						s4.add(new Screen("0", "全部",null, "area"));
						for(int i=0;i<bean.data.area.size();i++)
						{
							Row.RowData.RowArea area =bean.data.area.get(i);
							s4.add(new Screen(""+area.id, area.title,area.configure,"area"));
						}
					}
					
					List<Screen> s5=new ArrayList<Screen>();
					if(bean.data.stock!=null)
					{
						s5.add(new Screen("0", "全部", "stock"));
						for(int i=0;i<bean.data.stock.size();i++)
						{
							Row.RowData.RowStock s =bean.data.stock.get(i);
							s5.add(new Screen(""+s.id, s.title, "stock"));
						}
					}
					
					List<Screen> s7=new ArrayList<Screen>();
					if(bean.data.out_color!=null)
					{
						s7.add(new Screen("0", "全部", "out_color"));
						for(int i=0;i<bean.data.out_color.size();i++)
						{
							Row.RowData.RowOutColor oc =bean.data.out_color.get(i);
							s7.add(new Screen(""+ oc.id, oc.title, "out_color"));
						}
					}
					List<Screen> s8=new ArrayList<Screen>();
					if(bean.data.fuel!=null)
					{
						s8.add(new Screen("0", "全部", "fuel"));
						for(int i=0;i<bean.data.fuel.size();i++)
						{
							Row.RowData.RowFuel f =bean.data.fuel.get(i);
							s8.add(new Screen(""+ f.id, f.title, "fuel"));
						}
					}
					List<Screen> s9=new ArrayList<Screen>();
					if(bean.data.engine!=null)
					{
						s9.add(new Screen("0", "全部", "engine"));
						for(int i=0;i<bean.data.engine.size();i++)
						{
							Row.RowData.RowEngine e =bean.data.engine.get(i);
							s9.add(new Screen(""+ e.id, e.title, "engine"));
						}
					}
					// LinkedHashMap keeps insertion order, so the groups appear in put order: s1,
					// s2, s7, s8, s9, s4, an empty list, then s5. This is not the numbering of the
					// lists.
					LinkedHashMap<Screen,List<Screen>> screenMap=new LinkedHashMap<Screen,List<Screen>>();
					screenMap.put(new Screen("1", "选择车型","one"),s1);
					screenMap.put(new Screen("2", "选择年款","one"),s2);
					screenMap.put(new Screen("3", "选择色彩","one"),s7);
					screenMap.put(new Screen("4", "选择燃油","one"),s8);
					screenMap.put(new Screen("5", "选择排量","one"),s9);
					screenMap.put(new Screen("6", "选择地区","one"),s4);
					// This group always gets an empty list.
					screenMap.put(new Screen("7", "选择个配","one"),new ArrayList<Screen>());
					screenMap.put(new Screen("8", "选择状态","one"),s5);
					selectCityId.setScreenMap(screenMap);
					selectCityId.LoadData();
				}
			}
			@Override
			public void onErrorListener(VolleyError error) {
				// On failure, only a toast is shown, and the menu is not loaded.
				Toast.makeText(ScreenAcitivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		});
    }
}

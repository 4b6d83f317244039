package com.evnetix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.app.R;
import com.evnetix.app.entity.BrandList;

import java.util.ArrayList;

/**
 * 品牌下的车系列表
 */
public class BrandListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<BrandList.BData> dataLists;
	public BrandListViewAdapter(Context contexts){
		inflater = LayoutInflater.from(contexts);
	}
	@Override
	public int getCount() {
		return (dataLists==null)?0:dataLists.size();
	}

	@Override
	public Object getItem(int position) {
		return dataLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setDataLists(ArrayList<BrandList.BData> dataLists) {
		this.dataLists = dataLists;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_title_desc_item, null);
			holder=new ViewHolder();
			holder.titleID=(TextView) convertView.findViewById(R.id.titleID);
			holder.descID=(TextView) convertView.findViewById(R.id.descID);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		BrandList.BData bean=dataLists.get(position);
		holder.titleID.setText(bean.title==null?"":bean.title);
		holder.descID.setText(bean.desc==null?"":bean.desc);
		return convertView;
	}
	class ViewHolder{
		TextView titleID;
		TextView descID;
	}
}

package com.evnetix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.app.R;

import java.util.ArrayList;

/**
 * 搜索建议列表
 */
public class ProposedSearchListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<String> dataLists;
	public ProposedSearchListViewAdapter(Context contexts){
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
	public void setDataLists(ArrayList<String> dataLists) {
		this.dataLists = dataLists;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_title_item, null);
			holder=new ViewHolder();
			holder.textTitleID=(TextView) convertView.findViewById(R.id.textTitleID);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		holder.textTitleID.setText(dataLists.get(position));
		return convertView;
	}
	class ViewHolder{
		TextView textTitleID;
	}
}

package com.evnetix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.app.R;
import com.evnetix.app.entity.CommonProblems;

import java.util.ArrayList;

/**
 * 常见问题及车闻列表
 */
public class CommonProblemsListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CommonProblems.CPData> dataLists;
	public CommonProblemsListViewAdapter(Context contexts){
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
	public void setDataLists(ArrayList<CommonProblems.CPData> dataLists) {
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
		CommonProblems.CPData bean=dataLists.get(position);
		holder.textTitleID.setText(bean.title==null?"":bean.title);
		return convertView;
	}
	class ViewHolder{
		TextView textTitleID;
	}
}

/*
 * Shows a list of RowConfigure options, each a title with a button whose background marks it as
 * ticked or not, and lets the user toggle a row by tapping it. The ticked state lives on each
 * entry's isFlag field and is mirrored in the public isSelected map keyed by position. Callers can
 * read that map for the current choice without walking the whole list.
 */
package com.evnetix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evnetix.app.R;
import com.evnetix.app.entity.Row.RowData.RowArea.RowConfigure;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuMultiAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<RowConfigure> dataLists;
	/**
	 * Keyed by row position: holds the rows that are ticked now.
	 */
	public HashMap<Integer,RowConfigure> isSelected=new HashMap<Integer,RowConfigure>();
	public MenuMultiAdapter(Context contexts){
		context=contexts;
		inflater = LayoutInflater.from(context);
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
	public ArrayList<RowConfigure> getDataLists() {
		return dataLists;
	}
	public void setDataLists(ArrayList<RowConfigure> dataLists) {
		this.dataLists = dataLists;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_screen_item, null);
			holder=new ViewHolder();
			holder.isCheckID=(Button) convertView.findViewById(R.id.isCheckID);
			holder.textTitleID=(TextView) convertView.findViewById(R.id.textTitleID);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		final RowConfigure bean=dataLists.get(position);
		holder.textTitleID.setText(bean.title==null?"":bean.title);
		// The background is chosen from isFlag on every bind, so a recycled row always shows its
		// current entry's state.
		if(bean.isFlag){
			holder.isCheckID.setBackgroundResource(R.drawable.bank_checked_button);
		}else{
			holder.isCheckID.setBackgroundResource(R.drawable.bank_button);
		}
		// A fresh listener is set on each bind and replaces the one a recycled view carried. It
		// therefore always captures this row's position and entry, not those of an earlier row.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(bean.isFlag){
					bean.isFlag=false;
					isSelected.remove(position);
				}else{
					bean.isFlag=true;
					isSelected.put(position, bean);
				}
				// Redraws the rows so the changed isFlag shows up as the new button background.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	public class ViewHolder {
		public TextView textTitleID;
		public Button isCheckID;
	}
}

/*
 * A row's look comes from its item's flag field, so the checked state lives in the Screen objects
 * and survives row recycling. A tap flips the flag, mirrors it into isSelected and redraws.
 * ViewHolder caches each row's two views when the row is first inflated.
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
import com.evnetix.app.entity.Screen;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds Screen entries to checkable rows; isSelected holds the ticked rows by position.
 */
public class MenuMultiAdapter2 extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<Screen> dataLists;
	/**
	 * Keys are positions in the current list, and setDataLists leaves this map unchanged.
	 */
	public HashMap<Integer,Screen> isSelected=new HashMap<Integer,Screen>();
	public MenuMultiAdapter2(Context contexts){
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
	/**
	 * Stores the list without notifying the view.
	 */
	public void setDataLists(ArrayList<Screen> dataLists) {
		this.dataLists = dataLists;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_screen_item, null);
			holder=new ViewHolder();
			// The holder stored as the tag is how the else branch finds these views again when a
			// row is reused.
			holder.isCheckID=(Button) convertView.findViewById(R.id.isCheckID);
			holder.textTitleID=(TextView) convertView.findViewById(R.id.textTitleID);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		final Screen bean=dataLists.get(position);
		// A null name shows as empty text.
		holder.textTitleID.setText(bean.getName()==null?"":bean.getName());
		if(bean.isFlag()){
			holder.isCheckID.setBackgroundResource(R.drawable.bank_checked_button);
		}else{
			holder.isCheckID.setBackgroundResource(R.drawable.bank_button);
		}
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Worked case: tapping row 3 while it is unflagged sets the flag and puts key 3 in
				// isSelected; tapping it again clears both.
				if(bean.isFlag()){
					bean.setFlag(false);
					isSelected.remove(position);
				}else{
					bean.setFlag(true);
					isSelected.put(position, bean);
				}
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

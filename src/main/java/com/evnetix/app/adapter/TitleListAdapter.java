/*
 * Base class for lists of title rows. A subclass maps each item to title text and, by overriding
 * getDesc, to an optional description. getView binds both into a holder that is cached on the row.
 */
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
 * 标题列表：每行显示标题，有描述时在其下显示描述
 */
public abstract class TitleListAdapter<T> extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<T> dataLists;
	public TitleListAdapter(Context contexts){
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
	 * Stores the list without notifying; a list already on screen redraws only after
	 * notifyDataSetChanged.
	 */
	public void setDataLists(ArrayList<T> dataLists) {
		this.dataLists = dataLists;
	}

	/**
	 * Called for every bound item; a null return shows as empty text.
	 */
	protected abstract String getTitle(T bean);

	/** 行的描述，没有描述时为null */
	protected String getDesc(T bean) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// A row is inflated only when no recycled row is offered; the holder set as its tag
			// lets later binds skip findViewById.
			convertView = inflater.inflate(R.layout.listview_title_desc_item, null);
			holder=new ViewHolder();
			holder.titleID=(TextView) convertView.findViewById(R.id.titleID);
			holder.descID=(TextView) convertView.findViewById(R.id.descID);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		T bean=dataLists.get(position);
		String title=getTitle(bean);
		String desc=getDesc(bean);
		holder.titleID.setText(title==null?"":title);
		// GONE frees the description's space. Because rows are recycled, visibility is set in both
		// directions on every bind.
		holder.descID.setVisibility(desc==null?View.GONE:View.VISIBLE);
		holder.descID.setText(desc==null?"":desc);
		return convertView;
	}
	class ViewHolder{
		TextView titleID;
		TextView descID;
	}
}

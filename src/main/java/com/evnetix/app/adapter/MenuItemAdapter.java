/*
 * Backs a single-choice column of Screen names. getView inflates or reuses a title row, applies
 * the text size, and colours the row blue on light blue when its position equals selectedPosition.
 * Each row handles its own click, so the adapter marks the choice and then calls its
 * OnItemClickListener, rather than relying on the ListView's item-click listener.
 */
package com.evnetix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetix.app.R;
import com.evnetix.app.entity.Screen;

import java.util.List;

/**
 * 筛选菜单的单选列：高亮选中行，点击行即选中并通知监听
 */
public class MenuItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Screen> mListData;
	/**
	 * -1 means nothing is chosen, so no row is highlighted until a click or a setSelectedPosition
	 * call picks one.
	 */
	private int selectedPosition = -1;
	private int textSize;
	private OnItemClickListener mListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public MenuItemAdapter(Context contexts) {
		inflater = LayoutInflater.from(contexts);
	}

	@Override
	public int getCount() {
		return (mListData == null) ? 0 : mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stores the list without notifying; call setSelectedPosition or notifyDataSetChanged
	 * afterwards so the rows redraw.
	 */
	public void setmListData(List<Screen> mListData) {
		this.mListData = mListData;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * Applied to every row on its next bind; TextView.setTextSize treats the value as sp.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView textTitleID;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_title_item, null);
		}
		textTitleID = (TextView) convertView.findViewById(R.id.textTitleID);
		textTitleID.setText(mListData.get(position).getName());
		textTitleID.setTextSize(textSize);
		boolean selected = position == selectedPosition;
		textTitleID.setTextColor(selected ? Color.parseColor("#1565C0") : Color.parseColor("#212121"));
		convertView.setBackgroundColor(selected ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The selection is updated and redrawn before the listener runs, so the listener
				// already sees the new highlight.
				setSelectedPosition(position);
				if (mListener != null) {
					mListener.onItemClick(view, position);
				}
			}
		});
		return convertView;
	}
}

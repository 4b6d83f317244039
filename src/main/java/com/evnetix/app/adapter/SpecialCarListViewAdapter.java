/*
 * Feeds a list view with special car entries: setDataLists stores the list, getCount reports its
 * size, and getView binds one entry per row into eight text views held in a ViewHolder tag. A row
 * layout is inflated only when no view is offered for reuse. Every field is rewritten on each
 * bind, so recycled rows carry nothing over from earlier entries.
 */
package com.evnetix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.app.R;
import com.evnetix.app.entity.SpecialCarList;

import java.util.ArrayList;

public class SpecialCarListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<SpecialCarList.SCData> dataLists;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public SpecialCarListViewAdapter(Context contexts){
		context=contexts;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// A null list means zero rows, so getItem and getView are not asked for positions before a
		// list is set.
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
	public ArrayList<SpecialCarList.SCData> getDataLists() {
		return dataLists;
	}
	public void setDataLists(ArrayList<SpecialCarList.SCData> dataLists) {
		this.dataLists = dataLists;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_scarlist_item, null);
			holder=new ViewHolder();
			holder.titleID=(TextView) convertView.findViewById(R.id.titleID);
			holder.priceID=(TextView) convertView.findViewById(R.id.priceID);
			holder.ColorID=(TextView) convertView.findViewById(R.id.ColorID);
			holder.stockID=(TextView) convertView.findViewById(R.id.stockID);
			holder.configureID=(TextView) convertView.findViewById(R.id.configureID);
			holder.numberID=(TextView) convertView.findViewById(R.id.numberID);
			holder.locationID=(TextView) convertView.findViewById(R.id.locationID);
			holder.dateID=(TextView) convertView.findViewById(R.id.dateID);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		SpecialCarList.SCData bean=dataLists.get(position);
		holder.titleID.setText(bean.title==null?"":bean.title);
		holder.priceID.setText(bean.price==null?"":bean.price);
		holder.ColorID.setText(bean.color==null?"":bean.color);
		holder.stockID.setText(bean.stock==null?"":bean.stock);
		// The configure text always carries its fixed label prefix, and a null value leaves just
		// the label.
		holder.configureID.setText("配置："+(bean.configure==null?"":bean.configure));
		// The number is appended without a check, so a null shows as the text null after the
		// label.
		holder.numberID.setText("编号："+bean.number);
		holder.locationID.setText(bean.location==null?"":bean.location);
		holder.dateID.setText(bean.date==null?"":bean.date);
		return convertView;
	}
	class ViewHolder{
		TextView titleID;
		TextView priceID;
		TextView ColorID;
		TextView stockID;
		TextView configureID;
		TextView numberID;
		TextView locationID;
		TextView dateID;
	}
}

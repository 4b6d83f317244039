/*
 * Backs an alphabetical list whose rows each show a title and a picture loaded through the shared
 * ImageLoader. The first row of each letter also shows a letter header. A row's section number is
 * the character code of its uppercased first_letter, and getView compares the row's position with
 * the first position carrying the same code to decide whether the header shows. Both section
 * methods read first_letter with charAt(0), so every entry needs a non-null, non-empty
 * first_letter.
 */
package com.evnetix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evnetix.app.R;
import com.evnetix.app.common.AnimateFirstDisplayListener;
import com.evnetix.app.common.SystemHelper;
import com.evnetix.app.entity.AndroidLetter;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer{
	private List<AndroidLetter.LData> datas = null;
    private Context mContext;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options =SystemHelper.getDisplayImageOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public SortAdapter(Context mContext) {
        this.mContext = mContext;
    }

	@Override
	public int getCount() {
		return (datas==null)?0:datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<AndroidLetter.LData> getList(){
		return datas;
	}
	
	public void setList(List<AndroidLetter.LData> list){
		this.datas=list;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.listview_car_item, null);
            viewHolder.textLetterID=(TextView) view.findViewById(R.id.textLetterID);
    		viewHolder.textTitleID = (TextView) view.findViewById(R.id.textTitleID);
    		viewHolder.imagePicID=(ImageView) view.findViewById(R.id.imagePicID);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final AndroidLetter.LData bean=datas.get(position);
        int section = getSectionForPosition(position);
        // The header shows only on the first row with this letter, and never when first_letter is
        // exactly "@". For letters a, a, b: row 2 gets section 66, the scan returns 2, and B
        // shows. Row 1 gets section 65, the scan returns 0, and its header is hidden.
        if(position == getPositionForSection(section)&&!bean.first_letter.toUpperCase().equals("@")){
        	viewHolder.textLetterID.setVisibility(View.VISIBLE);
        	viewHolder.textLetterID.setText(bean.first_letter.toUpperCase());
        }else{
        	viewHolder.textLetterID.setVisibility(View.GONE);
        }
        viewHolder.textTitleID.setText(bean.title);
        // Loads bean.img into the row's image view using the shared display options and the
        // first-display listener.
        imageLoader.displayImage(bean.img,viewHolder.imagePicID, options,animateFirstListener);
		return view;
	}

	final static class ViewHolder {
		TextView textLetterID;
		TextView textTitleID;
		ImageView imagePicID;
	}

	@Override
	public int getSectionForPosition(int position) {
		// For example, first_letter "b" becomes "B", and its character code 66 is the section.
		return datas.get(position).first_letter.toUpperCase().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// This is a linear scan over all rows, run once for each bound row. It returns the first
		// index whose letter code matches, or -1 if none does.
		for (int i = 0; i < getCount(); i++) {
            String sortStr = datas.get(i).first_letter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}

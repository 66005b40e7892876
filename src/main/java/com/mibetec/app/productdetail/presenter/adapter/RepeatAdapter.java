/*
 * Fills a list of RepeatPojo rows, each showing a name and a green checked or grey unchecked
 * circle according to isSelected. Rows are recycled through a ViewHolder kept in the view's tag,
 * so the id lookups run only when a row is first inflated. The adapter keeps the caller's list
 * itself, so changes to that list are what the rows show on their next redraw.
 */
package com.mibetec.app.productdetail.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.productdetail.model.pojo.RepeatPojo;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "JavaDoc"})
public class RepeatAdapter extends BaseAdapter {
	
	private Context context;
	
	private LayoutInflater mInflater;
	
	private ArrayList<RepeatPojo> data;
	
	
	public RepeatAdapter(Context context, ArrayList<RepeatPojo> data) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.data = data;
	}
	
	
	@Override
	public int getCount() {
		// Row count follows the shared list's size at the time of each call.
		return data.size();
	}
	
	
	@Override
	public Object getItem(int location) {
		// Returns the position as an Integer, not the RepeatPojo; callers read the item from the
		// list by index.
		return location;
	}
	
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	
	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.repeat_single_screen, parent, false);
			
			holder = new ViewHolder();
			
			// Lookups happen only for a newly inflated row; recycled rows reuse the holder from
			// the tag.
			holder.Iv_checkBox = convertView.findViewById(R.id.repeat_single_checkBox_imageView);
			
			holder.Tv_name = convertView.findViewById(R.id.repeat_single_name_textView);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.Tv_name.setText(Utils.checkEmpty(context, data.get(i).getsName()));
		
		// Both branches set the icon, so a recycled row never keeps the previous row's checked
		// state.
		if (data.get(i).isSelected()) {
			holder.Iv_checkBox.setImageResource(R.drawable.ic_green_circle_checkbox);
		}
		else {
			holder.Iv_checkBox.setImageResource(R.drawable.ic_grey_circle_uncheckbox);
		}
		
		return convertView;
	}
	
	
	public class ViewHolder {
		
		private ImageView Iv_checkBox;
		
		private TextView Tv_name;
	}
}

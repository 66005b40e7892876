/*
 * Lists String counts, one row each, and shows every raw value followed by a space and the
 * productDetail_Delivery string. For example "5" becomes "5 " followed by that string. Entries are
 * used as given with no checkEmpty step, so a null entry shows as "null" plus the suffix.
 */
package com.mibetec.app.productdetail.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibetec.R;

import java.util.ArrayList;

/**
 * ListView adapter for the recharge dialog: one row per delivery count, worded as the recharge
 * row shows the chosen count.
 */
public class RechargeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> data;
    private LayoutInflater mInflater;

    public RechargeAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; the count itself is read through getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView leads to inflating a new row and caching its TextView in the tag.
        // Otherwise the cached TextView is taken from the recycled view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recharge_single_screen, parent, false);
            holder = new ViewHolder();
            holder.Tv_count = convertView.findViewById(R.id.recharge_single_count_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same wording as the recharge row shows once a count is picked.
        holder.Tv_count.setText(data.get(position) + " " + context.getResources().getString(R.string.productDetail_Delivery));
        return convertView;
    }

    class ViewHolder {
        TextView Tv_count;
    }
}

/*
 * Lists LocationPojo entries for a picker, one TextView row each, with the text from getsName
 * passed through Utils.checkEmpty. The list is kept by reference, so row count and content follow
 * whatever that list holds when the ListView asks.
 */
package com.mibetec.app.newprofile.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.newprofile.model.pojo.LocationPojo;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;

/**
 * ListView adapter for the address picker dialogs: one row per location name, in list order.
 */
public class LocationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LocationPojo> data;
    private LayoutInflater mInflater;

    public LocationAdapter(Context context, ArrayList<LocationPojo> data) {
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
        // Ids are plain positions and carry no location id; a caller needing the id reads getsId
        // from getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle, and its TextView is cached
        // in the tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.location_single_screen, parent, false);
            holder = new ViewHolder();
            holder.Tv_name = (TextView) convertView.findViewById(R.id.location_single_name_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is rebound on every call so that a recycled row shows the current position's
        // location.
        holder.Tv_name.setText(Utils.checkEmpty(context, data.get(position).getsName()));
        return convertView;
    }

    class ViewHolder {
        TextView Tv_name;
    }
}

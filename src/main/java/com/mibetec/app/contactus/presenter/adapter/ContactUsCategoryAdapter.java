/*
 * Gives a ListView one text row for each ContactUsPojo in the list passed to the constructor. The
 * adapter keeps that list by reference, so the caller changes the rows by editing the same list
 * and notifying the adapter. Each row's TextView is cached in a ViewHolder stored as the view's
 * tag.
 */
package com.mibetec.app.contactus.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.contactus.model.pojo.ContactUsPojo;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;

/**
 * ListView adapter for the contact-us category dialog: one row per category name.
 */
public class ContactUsCategoryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ContactUsPojo> data;
    private LayoutInflater mInflater;

    public ContactUsCategoryAdapter(Context context, ArrayList<ContactUsPojo> data) {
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
        // The position doubles as the id, so an id belongs to a slot and not to a category, and it
        // shifts when entries before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. A new row is inflated, and
        // its TextView is cached in the tag so that later reuses skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.contact_us_category_single_screen, parent, false);
            holder = new ViewHolder();
            holder.Tv_name = (TextView) convertView.findViewById(R.id.contactUs_category_single_name_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is rebound on every call, whether the row is new or reused, so a recycled row
        // never keeps the name from another position.
        holder.Tv_name.setText(Utils.checkEmpty(context, data.get(position).getName()));
        return convertView;
    }

    class ViewHolder {
        TextView Tv_name;
    }
}

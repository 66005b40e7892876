/*
 * Fills a BaseAdapter list with subcategory names and styles each one as selected or not. Rows are
 * inflated once and reused through a ViewHolder kept in the row's tag. Each getView call reads the
 * item's selected flag, so rows restyle only when the list redraws, for example after
 * notifyDataSetChanged.
 */
package com.mibetec.app.productlisting.presenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.productlisting.model.pojo.SubCategoryPojo;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;

public class SubCategoryAdapter extends BaseAdapter {
    private Activity mContext;
    private ArrayList<SubCategoryPojo> data;
    private LayoutInflater inflater;

    public SubCategoryAdapter(Activity mContext, ArrayList<SubCategoryPojo> data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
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
        // The position is used as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;
        // A null convertView means there is no recycled row; the holder is created and stored as
        // the tag so later calls can skip findViewById.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.subcategory_single_screen, parent, false);
            holder.Tv_name = rowView.findViewById(R.id.subCategory_name_textView);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.Tv_name.setText(Utils.checkEmpty(mContext, data.get(position).getSubCatName()));
        // Padding is read before setBackground and restored after it, because setting a background
        // drawable can replace the view's padding with the drawable's own.
        int padding_left = holder.Tv_name.getPaddingLeft();
        int padding_top = holder.Tv_name.getPaddingTop();
        int padding_right = holder.Tv_name.getPaddingRight();
        int padding_bottom = holder.Tv_name.getPaddingBottom();
        // Both branches set the background and the text colour, so a reused row never keeps the
        // other state's styling.
        if (data.get(position).isSelected()) {
            holder.Tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.curve_blue_dashboard_background));
            holder.Tv_name.setTextColor(mContext.getResources().getColor(R.color.colorTextWhite));
            holder.Tv_name.setPadding(padding_left, padding_top, padding_right, padding_bottom);
        } else {
            holder.Tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.curve_lightgrey_dashboard_background));
            holder.Tv_name.setTextColor(mContext.getResources().getColor(R.color.colorGrey));
            holder.Tv_name.setPadding(padding_left, padding_top, padding_right, padding_bottom);
        }
        return rowView;
    }

    class ViewHolder {
        TextView Tv_name;
    }
}

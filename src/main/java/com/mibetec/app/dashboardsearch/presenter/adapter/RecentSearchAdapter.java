/*
 * Shows one TextView row per RecentPojo, taking its text from getSearchText through
 * Utils.checkEmpty. Rows are recycled through a ViewHolder kept in each view's tag. Positions
 * index straight into the list, so the count and the item lookups always follow its current size.
 */
package com.mibetec.app.dashboardsearch.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.dashboardsearch.model.pojo.RecentPojo;
import com.mibetec.library.utils.Utils;

import java.util.List;

/**
 * ListView adapter for the recent searches; it holds the screen's own list, so clearing that list
 * and notifying empties the rows.
 */
public class RecentSearchAdapter extends BaseAdapter {

    private Context context;
    private List<RecentPojo> data;
    private LayoutInflater mInflater;

    public RecentSearchAdapter(Context context, List<RecentPojo> data) {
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
        // The row position is used as the id, so ids move when earlier entries are removed or the
        // list is cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a null convertView causes an inflate. A recycled view reuses the TextView cached in
        // its tag, which avoids another findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dashboard_search_single_screen, parent, false);
            holder = new ViewHolder();
            // The generic findViewById infers TextView from the field type, so no cast is written
            // here.
            holder.Tv_search = convertView.findViewById(R.id.dashboardSearch_single_search_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, including for reused rows, so text from a previous
        // position is never left showing.
        holder.Tv_search.setText(Utils.checkEmpty(context, data.get(position).getSearchText()));
        return convertView;
    }

    class ViewHolder {
        TextView Tv_search;
    }
}

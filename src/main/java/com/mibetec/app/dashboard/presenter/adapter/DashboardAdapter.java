/*
 * Feeds the category grid, one cell per DashboardPojo in the list it is given, showing the
 * category image and name. getView inflates the cell layout only when no recycled view is passed
 * in, and keeps the image and text views in a ViewHolder stored as the view's tag so later calls
 * skip the lookups. Images are loaded through Picasso. The list is kept by reference, so changes
 * the caller makes to it appear after notifyDataSetChanged.
 */
package com.mibetec.app.dashboard.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.dashboard.model.pojo.DashboardPojo;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DashboardAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list object the caller passes in, not a copy; DashBoardPage passes its catList and
     * indexes it by grid position.
     */
    private ArrayList<DashboardPojo> data;
    private LayoutInflater mInflater;

    public DashboardAdapter(Context context, ArrayList<DashboardPojo> data) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.data = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // A new cell is built only when there is no recycled view to reuse; its views are found
        // once and cached in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dashboard_single_screen, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.Iv_catImg = convertView.findViewById(R.id.dashboard_single_cat_imageView);
            mViewHolder.Tv_catName = convertView.findViewById(R.id.dashboard_single_catName_textView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder)convertView.getTag();
        }

        // With an empty image URL the layout's placeholder replaces a recycled cell's previous
        // picture.
        if (data.get(position).getCatImage().length() > 0) {
            // Picasso loads the URL asynchronously into the cached image view.
            Picasso.with(context).load(data.get(position).getCatImage()).into(mViewHolder.Iv_catImg);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(mViewHolder.Iv_catImg);
        }
        mViewHolder.Tv_catName.setText(Utils.checkEmpty(context, data.get(position).getCatName()));

        return convertView;
    }

    @Override
    public int getCount() {
        // Follows the shared list's size, so an empty list gives an empty grid.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the DashboardPojo; callers read the list
        // directly by position instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // All cells share one layout, which is why getView reads a recycled view's tag as a
        // ViewHolder without checking.
        return 1;
    }

    /**
     * Views Holder
     **/
    public class ViewHolder {
        private TextView Tv_catName;
        private ImageView Iv_catImg;
    }
}

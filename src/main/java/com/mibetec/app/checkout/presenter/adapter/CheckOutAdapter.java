/*
 * Binds checkout line items to list rows. getView inflates a row only when no recycled view is
 * given and caches its child views in a ViewHolder kept as the view's tag. It then loads the image
 * through Picasso, fills name, delivery count, price and quantity, and shows a not-available
 * message for items whose flag is "0". The list is held by reference, not copied.
 */
package com.mibetec.app.checkout.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.checkout.model.pojo.CheckOutPojo;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CheckOutAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<CheckOutPojo> data;

    public CheckOutAdapter(Context context, ArrayList<CheckOutPojo> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.data = data;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same layout, so any recycled row can be reused for any position.
        return 1;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing to recycle; otherwise the tagged holder spares repeated
        // findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.checkout_single_screen, parent, false);
            holder = new ViewHolder();
            holder.Iv_productImage = (ImageView) convertView.findViewById(R.id.checkOut_list_single_productImage);
            holder.Tv_productName = (TextView) convertView.findViewById(R.id.checkOut_list_single_productName);
            holder.Tv_noOfDeliveries = (TextView) convertView.findViewById(R.id.checkOut_list_single_noOfDeliveries_textView);
            holder.Tv_price = (TextView) convertView.findViewById(R.id.checkOut_list_single_price_textView);
            holder.Tv_qty = (TextView) convertView.findViewById(R.id.checkOut_list_single_qty_TextView);
            holder.Tv_productAvailableError = (TextView) convertView.findViewById(R.id.checkOut_list_single_productNotAvailable_error);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Picasso is called only for a non-empty path; the placeholder shows while loading and
        // also when loading fails.
        if (data.get(position).getsProductImg().length() > 0) {
            Picasso.with(context)
                    .load(data.get(position).getsProductImg())
                    .placeholder(R.drawable.project_image_square_placeholder)
                    .error(R.drawable.project_image_square_placeholder)
                    .into(holder.Iv_productImage);
        }

        holder.Tv_productName.setText(Utils.checkEmpty(context, data.get(position).getsProductName()));
        // Label and count are joined with a space, while the price on the next line follows the
        // currency symbol with no space.
        holder.Tv_noOfDeliveries.setText(context.getResources().getString(R.string.productDetail_noOfDeliveries) + " " + Utils.checkEmpty(context, data.get(position).getsNoOfDeliveries()));
        holder.Tv_price.setText(context.getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(context, data.get(position).getsProductPrice()));
        // Unlike the other texts, quantity is not passed through Utils.checkEmpty.
        holder.Tv_qty.setText(context.getResources().getString(R.string.app_qty) + " " + data.get(position).getsProductQty());

        // Both branches set visibility because rows are recycled: a row that showed the error must
        // hide it again for an available item.
        if (data.get(position).getIsProductAvailable().equalsIgnoreCase("0")) {
            holder.Tv_productAvailableError.setVisibility(View.VISIBLE);
            holder.Tv_productAvailableError.setText(context.getResources().getString(R.string.cartPage_label_productNotAvailable));
        } else {
            holder.Tv_productAvailableError.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        private ImageView Iv_productImage;
        private TextView Tv_productName, Tv_noOfDeliveries, Tv_price, Tv_qty, Tv_productAvailableError;
    }
}

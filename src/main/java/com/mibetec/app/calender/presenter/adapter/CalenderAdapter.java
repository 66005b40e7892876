/*
 * Binds a list of CalenderPojo items to RecyclerView rows for a calendar screen.
 * onCreateViewHolder inflates one row layout and caches its five views in MyViewHolder, and
 * onBindViewHolder fills those views from the item at a position, loading the product image
 * through Picasso. The list is the caller's own object, so the owner changes it in place and then
 * notifies the adapter.
 */
package com.mibetec.app.calender.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.calender.model.pojo.CalenderPojo;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so its
     * owner must call a notify method after every change to it.
     */
    private List<CalenderPojo> data;

    public CalenderAdapter(Context context, List<CalenderPojo> data) {

        this.context=context;
        this.data = data;
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_productName,Tv_noOfDeliveries,Tv_price,Tv_qty;
        private ImageView Iv_productImage;
        public MyViewHolder(View view) {
            super(view);
            Iv_productImage=(ImageView) view.findViewById(R.id.calender_single_productImage);
            Tv_productName=(TextView) view.findViewById(R.id.calender_single_productName);
            Tv_noOfDeliveries=(TextView) view.findViewById(R.id.calender_single_noOfDeliveries_textView);
            Tv_price=(TextView) view.findViewById(R.id.calender_single_price_textView);
            Tv_qty=(TextView) view.findViewById(R.id.calender_single_qty_TextView);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calender_single_screen, parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        CalenderPojo pData=data.get(position);
        // The image is loaded only when the URL is non-empty. A recycled row whose item has no
        // image shows the placeholder instead of the picture from its earlier binding.
        if (pData.getsProductImg().length() > 0) {
            Picasso.with(context).load(data.get(position).getsProductImg()).placeholder(R.drawable.project_image_square_placeholder).error(R.drawable.project_image_square_placeholder).into(holder.Iv_productImage);
        } else {
            // The cast picks Picasso's String overload of load; a null path cancels any request
            // still pending on this ImageView before the placeholder is set.
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(holder.Iv_productImage);
        }
        holder.Tv_productName.setText(Utils.checkEmpty(context,pData.getsProductName()));
        holder.Tv_noOfDeliveries.setText(context.getResources().getString(R.string.productDetail_noOfDeliveries)+" "+Utils.checkEmpty(context,pData.getsNoOfDeliveries()));
        // The rupee symbol is joined to the price with no space, unlike the other labels; the
        // quantity below is not passed through checkEmpty.
        holder.Tv_price.setText(context.getResources().getString(R.string.app_rupeeSymbol)+""+Utils.checkEmpty(context,pData.getsProductPrice()));
        holder.Tv_qty.setText(context.getResources().getString(R.string.app_qty)+" "+pData.getsProductQty());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}

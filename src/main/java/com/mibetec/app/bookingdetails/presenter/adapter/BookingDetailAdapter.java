/*
 * Shows booked products in a RecyclerView, one row per BookingDetailPojo in the given list.
 * onCreateViewHolder inflates the row layout, and each holder looks up its views once.
 * onBindViewHolder fills those views from the item at that position, loads the image with Picasso
 * and builds the quantity and price text. The list is kept by reference, so a caller's later
 * changes to it show only after the adapter is notified.
 */
package com.mibetec.app.bookingdetails.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.bookingdetails.model.pojo.BookingDetailPojo;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BookingDetailAdapter extends RecyclerView.Adapter<BookingDetailAdapter.MyViewHolder>  {

    /**
     * Used by reference; getItemCount and binding read it directly.
     */
    private List<BookingDetailPojo> data;
    private Context context;

    public BookingDetailAdapter(Context applicationContext, List<BookingDetailPojo> itemPojoList) {
        context = applicationContext;
        data = itemPojoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.booking_detail_list_single_screen, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        BookingDetailPojo pojo = data.get(position);

        // Throws if the image string is null; an empty one cancels the recycled view's pending
        // load and shows the placeholder.
        if(pojo.getsProductImage().length() > 0)
            Picasso.with(context).load(pojo.getsProductImage()).placeholder(R.drawable.project_image_square_placeholder).error(R.drawable.project_image_square_placeholder).into(holder.Iv_productImage);
        else
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(holder.Iv_productImage);

        holder.Tv_productName.setText(Utils.checkEmpty(context,pojo.getsProductName()));
        holder.Tv_productDeliveries.setText(Utils.checkEmpty(context,pojo.getsProductDeliveries()));
        holder.Tv_productDeliveryDate.setText(Utils.checkEmpty(context,pojo.getsProductDeliveryDate()));

        // Reads as purchase quantity, a bar, then the product quantity joined to the unit name
        // with no space, with each part passed through Utils.checkEmpty first.
        String sQty = Utils.checkEmpty(context,pojo.getsPurchaseQuantity()) +" | "+Utils.checkEmpty(context,pojo.getsProductQuantity())+Utils.checkEmpty(context,pojo.getsProductUnitName());
        holder.Tv_productQty.setText(sQty);

        String sPrice = context.getResources().getString(R.string.app_rupeeSymbol)+Utils.checkEmpty(context,pojo.getsProductPrice());
        holder.Tv_productPrice.setText(sPrice);

        // A blank brand uses GONE so the view takes no space; the other branch must set VISIBLE
        // again because rows are recycled.
        if(pojo.getsProductBrandName() != null && pojo.getsProductBrandName().trim().length() > 0){
            holder.Tv_productBrand.setVisibility(View.VISIBLE);
            holder.Tv_productBrand.setText(Utils.checkEmpty(context,pojo.getsProductBrandName()));
        }
        else {
            holder.Tv_productBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's views so that binding does not search the layout each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView Tv_productName;
        private TextView Tv_productBrand;
        private TextView Tv_productDeliveries;
        private TextView Tv_productDeliveryDate;
        private TextView Tv_productQty;
        private TextView Tv_productPrice;
        private ImageView Iv_productImage;

        MyViewHolder(View view) {
            super(view);
            // Each id must exist in the row layout, or findViewById returns null and binding
            // throws when it sets the text.
            Tv_productName = (TextView) view.findViewById(R.id.bookingDetailListSingle_productName_textView);
            Tv_productBrand = (TextView) view.findViewById(R.id.bookingDetailListSingle_productBrandName_textView);
            Tv_productDeliveries = (TextView) view.findViewById(R.id.bookingDetailListSingle_deliveriesCount_textView);
            Tv_productDeliveryDate = (TextView) view.findViewById(R.id.bookingDetailListSingle_deliveriesDate_textView);
            Tv_productQty = (TextView) view.findViewById(R.id.bookingDetailListSingle_productQty_textView);
            Tv_productPrice = (TextView) view.findViewById(R.id.cart_list_single_price_textView);
            Iv_productImage = (ImageView) view.findViewById(R.id.bookingDetailListSingle_product_imageView);

        }
    }

}

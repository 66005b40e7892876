/*
 * Binds search result products into grid cells, one inflated layout per cell showing image, name,
 * price, quantity and brand. Quantity is the value and unit joined by a space, so "500" and "g"
 * show "500 g". The list is held by reference, so the owning screen clears and refills it and then
 * calls notifyDataSetChanged; the item count always follows its current size.
 */
package com.mibetec.app.dashboardsearch.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.productlisting.model.pojo.ProductListPojo;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DashboardSearchAdapter extends RecyclerView.Adapter<DashboardSearchAdapter.MyViewHolder> {

    /**
     * Same list object the activity fills; it is not copied here.
     */
    private List<ProductListPojo> data;
    private Context context;
    
    public DashboardSearchAdapter(Context context, List<ProductListPojo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because the RecyclerView attaches the cell itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_single_screen, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Assumes a non-null image string; an empty one shows the placeholder instead of whatever
        // image the recycled holder had.
        ProductListPojo pojo = data.get(position);

        //--------- FOR SET PRODUCT LIST IMAGES

        if (pojo.getsProductImg().length() > 0) {
            // The placeholder shows while loading and stays if the image fails.
            Picasso.with(context)
                    .load(pojo.getsProductImg())
                    .placeholder(R.drawable.project_image_square_placeholder)
                    .error(R.drawable.project_image_square_placeholder)
                    .into(holder.Iv_product);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(holder.Iv_product);
        }

        //--------- FOR SET PRODUCT LIST NAME
        holder.Tv_name.setText(Utils.checkEmpty(context, pojo.getsProductName()));

        //--------- FOR SET PRODUCT LIST PRICE
        holder.Tv_price.setText(context.getResources().getString(R.string.app_rupeeSymbol)
                + Utils.checkEmpty(context, pojo.getsProductPrice()));

        //--------- FOR SET PRODUCT LIST QUANTITY
        holder.Tv_Qty.setText(pojo.getsProductQty() + " " + pojo.getsProductUnit());

        //--------- FOR SET PRODUCT LIST BRAND NAME

        if (pojo.getsBrandName() != null &&
                pojo.getsBrandName().trim().length() > 0) {
            // Both branches set visibility because holders are reused; a cell that hid the brand
            // for one product must show it again for the next. Blank text such as "  " counts as
            // absent.
            holder.Tv_brand.setVisibility(View.VISIBLE);
            holder.Tv_brand.setText(pojo.getsBrandName());
        } else {
            // GONE rather than INVISIBLE so the cell takes no space for the missing brand.
            holder.Tv_brand.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks each child view up once when the holder is created, so binding reuses the references
     * instead of searching the layout per row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView Tv_name;
        private TextView Tv_price;
        private TextView Tv_Qty;
        private TextView Tv_brand;
        private ImageView Iv_product;

        public MyViewHolder(View view) {
            super(view);

            Tv_name = view.findViewById(R.id.productList_single_name_textView);
            Tv_price = view.findViewById(R.id.productList_single_price_textView);
            Iv_product = view.findViewById(R.id.productList_single_imageView);
            Tv_Qty = view.findViewById(R.id.productList_single_qty_textView);
            Tv_brand = view.findViewById(R.id.productList_single_brand_textView);
        }
    }
}

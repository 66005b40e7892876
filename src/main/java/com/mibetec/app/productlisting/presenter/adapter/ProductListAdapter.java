/*
 * Binds a list of product records to RecyclerView rows, with one inflated item layout per row.
 * Each bind loads the product image through Picasso with a square placeholder, then fills the
 * name, the rupee price, the quantity with its unit and an optional brand label. The constructor
 * stores the caller's list itself, so changes to that list show once the adapter is notified.
 */
package com.mibetec.app.productlisting.presenter.adapter;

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

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {
    private Context context;
    private List<ProductListPojo> data;

    public ProductListAdapter(Context context, List<ProductListPojo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_single_screen, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductListPojo pojo = data.get(position);

        // The image URL must not be null. When it is empty the row's pending load is cancelled and
        // the placeholder shown, so a recycled row drops the image from its earlier product.
        if (pojo.getsProductImg().length() > 0) {
            // The same placeholder is shown while the image loads and if the load fails.
            Picasso.with(context)
                    .load(pojo.getsProductImg())
                    .placeholder(R.drawable.project_image_square_placeholder)
                    .error(R.drawable.project_image_square_placeholder)
                    .into(holder.Iv_product);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(holder.Iv_product);
        }
        holder.Tv_name.setText(Utils.checkEmpty(context, pojo.getsProductName()));
        // The text is the rupee symbol resource followed by the checked price; for example, a
        // price of "45" shows as the symbol then 45.
        holder.Tv_price.setText(context.getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(context, pojo.getsProductPrice()));
        // Quantity and unit are joined by one space with no null check; for example, "500" and "g"
        // give "500 g", and a null part prints as "null".
        holder.Tv_Qty.setText(pojo.getsProductQty() + " " + pojo.getsProductUnit());

        // Visibility is set in both branches because holders are recycled, so a row reused from a
        // branded product does not keep its old label.
        if (pojo.getsBrandName() != null &&
                pojo.getsBrandName().trim().length() > 0) {
            holder.Tv_brand.setVisibility(View.VISIBLE);
            holder.Tv_brand.setText(pojo.getsBrandName());
        } else {
            holder.Tv_brand.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the five row views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_name, Tv_price, Tv_Qty, Tv_brand;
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

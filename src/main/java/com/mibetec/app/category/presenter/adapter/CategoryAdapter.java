/*
 * Binds a list of category items to a RecyclerView grid, one inflated cell per item. Each cell
 * shows an image loaded by Picasso and a name passed through Utils.checkEmpty. The list is held by
 * reference, so the owner refills it and calls notifyDataSetChanged to redraw.
 */
package com.mibetec.app.category.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.category.model.pojo.CategoryPojo;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Shared with the activity. getItemCount and onBindViewHolder read it live, so it must not be
     * null.
     */
    private List<CategoryPojo> data;

    public CategoryAdapter(Context context, List<CategoryPojo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_single_screen, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getCatImage must be non-null here, because its length is read before any check.
        CategoryPojo categoryPojo = data.get(position);
        // An empty image string is not loaded; the layout's placeholder replaces the image drawn
        // by a recycled holder's previous item.
        if(categoryPojo.getCatImage().length() > 0) {
            Picasso.with(context).load(data.get(position).getCatImage()).into(holder.Iv_catImg);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(holder.Iv_catImg);
        }
        holder.Tv_catName.setText(Utils.checkEmpty(context,categoryPojo.getCatName()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the image and name views once per inflated cell, so rebinding a recycled cell skips
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView Iv_catImg;
        private TextView Tv_catName;

        public MyViewHolder(View view) {
            super(view);
            Iv_catImg = view.findViewById(R.id.category_single_cat_imageView);
            Tv_catName = view.findViewById(R.id.category_single_catName_textView);
        }
    }
}

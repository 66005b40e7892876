/*
 * Shows a list of vacation entries as rows, each with the entry's date, passed through
 * Utils.checkEmpty, and a round icon that shows whether the entry is ticked. The adapter reads
 * straight from the list it was given, so the screen that owns that list decides what the rows
 * show: it changes the entries and then calls notifyDataSetChanged.
 */
package com.mibetec.app.vacationlist.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.vacationlist.model.pojo.VacationListPojo;
import com.mibetec.library.utils.Utils;

import java.util.List;

/**
 * This adapter is used to interface with vacation list data
 */

public class VacationListAdapter extends RecyclerView.Adapter<VacationListAdapter.MyViewHolder> {


    /**
     * The caller's own list object is kept here, not a copy, so rows follow whatever the caller
     * later adds, clears or ticks.
     */
    private List<VacationListPojo> data;
    private Context context;

//    Constructor initialization
    public VacationListAdapter(Context context, List<VacationListPojo> mData) {
        this.context = context;
        data = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

//        Rendering vacation list recycler view content
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vacation_list_single_screen, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VacationListPojo vacationListPojo = data.get(position);

        //        Setting data's to TextView field
        holder.Tv_date.setText(Utils.checkEmpty(context, vacationListPojo.getsDate()));
        // The icon is set in both branches because row holders are reused, so a row last drawn for
        // a ticked entry would otherwise keep its ticked icon.
        if (vacationListPojo.isChecked()) {
            holder.Iv_checkBox.setImageResource(R.drawable.ic_checkbox_circle);
        } else {
            holder.Iv_checkBox.setImageResource(R.drawable.ic_uncheckbox_circle);
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so it matches the list's current
        // state.
        return data.size();
    }

    /**
     * Each row's two views are looked up once, when the row is made, and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView Tv_date; // For set vacation date
        private ImageView Iv_checkBox; // For render check box

        public MyViewHolder(View view) {
            super(view);
            Iv_checkBox = (ImageView) view.findViewById(R.id.vacationListSingle_checkbox_imageView);
            Tv_date = (TextView) view.findViewById(R.id.vacationListSingle_date_textView);
        }
    }
}

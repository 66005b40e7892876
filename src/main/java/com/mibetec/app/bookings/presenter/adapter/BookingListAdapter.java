/*
 * Binds each BookingListPojo in the supplied list to one row showing the booking number, date and
 * price. The list is held by reference, so its owner changes it in place and notifies the adapter,
 * and getItemCount reads its current size. Each holder looks up its three text views once, and
 * onBindViewHolder reuses them to set fresh text.
 */
package com.mibetec.app.bookings.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.bookings.model.pojo.BookingListPojo;
import com.mibetec.library.utils.Utils;

import java.util.List;

public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.MyViewHolder> {

    private Context context;
    private List<BookingListPojo> data;

    /***********
     * CONSTRUCTOR
     ***********/
    public BookingListAdapter(Context context, List<BookingListPojo> data) {
        this.context = context;
        // No copy is made, so later changes the owner makes to the list are what the adapter
        // shows.
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflate the layout
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passing false lets RecyclerView add the row itself, while viewGroup still supplies the
        // layout params.
        View view = layoutInflater.inflate(R.layout.booking_list_single_screen, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final BookingListPojo bookingListPojo = data.get(position);
        // The number is prefixed with "#" and the price with the rupee symbol string resource.
        myViewHolder.Tv_bookingNo.setText("#" + Utils.checkEmpty(context, bookingListPojo.getsBookingNo()));
        myViewHolder.Tv_bookingDate.setText(Utils.checkEmpty(context, bookingListPojo.getsBookingDate()));
        // Plain string concatenation, so the amount is shown as stored, with no number formatting.
        myViewHolder.Tv_bookingPrice.setText(context.getResources().getString(R.string.app_rupeeSymbol) + Utils.checkEmpty(context, bookingListPojo.getsBookingAmount()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Inner class that holds the three looked-up text views, so binding a row needs no
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView Tv_bookingNo, Tv_bookingDate, Tv_bookingPrice;

        MyViewHolder(View singleView) {
            super(singleView);

            Tv_bookingNo = (TextView) singleView.findViewById(R.id.bookingListSingle_bookingNo_textView);
            Tv_bookingDate = (TextView) singleView.findViewById(R.id.bookingListSingle_bookingDate_textView);
            Tv_bookingPrice = (TextView) singleView.findViewById(R.id.bookingListSingle_bookingPrice_textView);
        }
    }
}

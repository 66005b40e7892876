/*
 * Shows the product lines of one booking as a list. The activity reads a booking number from its
 * launch intent, sends it to a presenter as a request parameter, and fills the list when the
 * presenter calls back through the IBookingDetail methods with a JSON reply. bookingList is shared
 * with the adapter, so each reply clears and refills that same list and then notifies the adapter.
 * The empty label's visibility is set only when a non-empty reply object is handled; a failed
 * reply passes its message to an alert. The presenter is told to release this activity in
 * onDestroy.
 */
package com.mibetec.app.bookingdetails.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.bookingdetails.model.pojo.BookingDetailPojo;
import com.mibetec.app.bookingdetails.presenter.BookingDetailPresenter;
import com.mibetec.app.bookingdetails.presenter.adapter.BookingDetailAdapter;
import com.mibetec.library.recyclerviewitems.SeparatorDecoration;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingDetail extends Activity implements IBookingDetail, View.OnClickListener {

    /**
     * The same list instance the adapter reads; it is changed in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    private ArrayList<BookingDetailPojo> bookingList;
    private BookingDetailAdapter adapter;
    private BookingDetailPresenter bookingDetailPresenter;

    /**
     * These three are package-private so ButterKnife.bind can fill them from the layout; they are
     * null until onCreate has bound them.
     */
    RelativeLayout Rl_back;
    RecyclerView recyclerView;
    TextView Tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_detail_list_screen);
        // ButterKnife - Bind layout
        ButterKnife.bind(this);

        // Must run after binding, since initialize uses recyclerView right away.
        initialize();
    }

    private void initialize() {
        // Create object for Presenter class
        bookingDetailPresenter = new BookingDetailPresenter(this);

        bookingList = new ArrayList<>();

        // getStringExtra returns null when the extra is absent, and that null is sent as the
        // parameter value.
        String bookingNo = getIntent().getStringExtra("Intent-BookingNo");

        /* Item size of the RecyclerView is fixed */
        recyclerView.setHasFixedSize(true);

        /* Use linear layout as layout manager for recycler view */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /* Add separator bar in list items */
        float separatorHeight = getResources().getDimension(R.dimen._1sdp);
        recyclerView.addItemDecoration(new SeparatorDecoration(this, Color.parseColor("#f2f2f2"), separatorHeight));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts over the empty list, so rows appear only after a reply arrives and
        // notifyDataSetChanged runs.
        adapter = new BookingDetailAdapter(this, bookingList);
        recyclerView.setAdapter(adapter);


        // Create Parameter model object
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bookingNo", bookingNo);

        // Send object to get response
        bookingDetailPresenter.validateBookingDetailListRequest(this, params);
    }

    @Override
    public void onClick(View view) {
        // Rl_back is the only view the binding attaches this listener to.
        if(view == Rl_back) {
            this.finish();
            Utils.animateFinishActivity(this);
        }
    }

    @Override
    public void onBookingDetailListResponseSuccess(String message, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // An empty reply object such as {} skips all handling, leaving the current rows and
            // the empty label untouched.
            if(jsonObject.length() > 0) {
                // A missing "bookings" key throws here, before the clear, so the previously shown
                // rows stay.
                JSONArray bookingDetailArray = jsonObject.getJSONArray("bookings");

                // Clearing rather than creating a new list keeps the instance the adapter holds.
                bookingList.clear();

                for(int i = 0; i < bookingDetailArray.length(); i++) {
                    JSONObject singleBooking = bookingDetailArray.getJSONObject(i);

                    BookingDetailPojo bookingDetailPojo = new BookingDetailPojo();

                    // getString throws when a key is missing, which aborts the whole loop; rows
                    // added so far stay in the list and the catch notifies the adapter.
                    bookingDetailPojo.setsProductName(singleBooking.getString("productName"));
                    bookingDetailPojo.setsProductBrandName(singleBooking.getString("brandName"));
                    bookingDetailPojo.setsProductDeliveries(singleBooking.getString("loopDays"));
                    bookingDetailPojo.setsProductDeliveryDate(singleBooking.getString("startDate"));
                    bookingDetailPojo.setsProductQuantity(singleBooking.getString("productQty"));
                    bookingDetailPojo.setsPurchaseQuantity(singleBooking.getString("purchaseQty"));
                    bookingDetailPojo.setsProductUnit(singleBooking.getString("productUnit"));
                    bookingDetailPojo.setsProductUnitName(singleBooking.getString("unitName"));
                    bookingDetailPojo.setsProductPrice(singleBooking.getString("totalFee"));
                    bookingDetailPojo.setsProductImage(singleBooking.getString("product_image"));

                    bookingList.add(bookingDetailPojo);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // For example, "bookings": [] leaves the size at 0, so the empty label shows.
                if(bookingList.size() == 0) {
                    Tv_empty.setVisibility(View.VISIBLE);
                } else {
                    Tv_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; the list shows what was read before it.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            Tv_empty.setVisibility(bookingList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBookingDetailListResponseFailed(String message) {
        // The reply's own message text becomes the alert body.
        Utils.alert(this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps super.onKeyDown from also handling the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(BookingDetail.this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its reference to this activity once the activity is going
        // away.
        bookingDetailPresenter.onBookingDetailListPresenterDestroy();
    }
}

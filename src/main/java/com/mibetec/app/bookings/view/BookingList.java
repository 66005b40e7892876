/*
 * Shows the signed-in user's bookings in a scrolling list and opens a booking's details when a row
 * is tapped. On creation it reads the user id from the session, attaches an adapter over an empty
 * list, and asks the presenter to fetch bookings. The presenter answers through the IBookingList
 * callbacks. On success, the reply's booking_list array refills that same list and the adapter is
 * notified. A row tap needs a network connection and passes the booking number to the detail
 * screen, while the back key or back layout closes the screen with an animation.
 */
package com.mibetec.app.bookings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.bookingdetails.view.BookingDetail;
import com.mibetec.app.bookings.model.pojo.BookingListPojo;
import com.mibetec.app.bookings.presenter.BookingListPresenter;
import com.mibetec.app.bookings.presenter.adapter.BookingListAdapter;
import com.mibetec.library.recyclerviewitems.RecyclerTouchListener;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingList extends Activity implements View.OnClickListener, IBookingList {

    @BindView(R.id.bookingList_back_layout)
    RelativeLayout Rl_back;
    @BindView(R.id.bookingList_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bookingList_empty_label)
    TextView Tv_empty;

    private ArrayList<BookingListPojo> bookingList;
    private BookingListAdapter adapter;
    private BookingListPresenter bookingListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_list_screen);
        // Fills the @BindView fields from the layout just set, so it must run after setContentView
        // and before initialize, which uses recyclerView.
        ButterKnife.bind(this);
        initialize();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(BookingList.this, recyclerView
                , new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Without a connection the detail screen is not opened and an alert is shown
                // instead.
                if (NetworkUtil.checkNetConnection(BookingList.this)) {
                    Intent intent = new Intent(BookingList.this, BookingDetail.class);
                    // position is used as an index into bookingList, the same list instance handed
                    // to the adapter, so the tapped row supplies its booking number.
                    intent.putExtra("Intent-BookingNo", bookingList.get(position).getsBookingNo());
                    startActivity(intent);
                    Utils.animateStartActivity(BookingList.this);
                } else {
                    Utils.noInternetAlert(BookingList.this);
                }
            }

            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initialize() {
        bookingListPresenter = new BookingListPresenter(this);
        bookingList = new ArrayList<BookingListPojo>();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getUserDetails();
        // If the session map has no UserId entry, HashMap.get gives null and the request goes out
        // with a null user_id.
        final String sUserId = user.get("UserId");

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given this list instance; the response handler clears and adds to it
        // rather than replacing it, then calls notifyDataSetChanged.
        adapter = new BookingListAdapter(BookingList.this, bookingList);
        recyclerView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", sUserId);
        // The request is sent last, after the list and adapter exist, so the reply always has
        // somewhere to put its rows.
        bookingListPresenter.validateBookingListRequest(BookingList.this, params);
    }

    @Override
    public void onClick(View v) {
        // Reached through the click listener on the back layout; clicks from any other view do
        // nothing.
        if (v == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        }
    }

    @Override
    public void onBookingListResponseSuccess(String responseString, String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // An empty JSON object leaves the current rows and the empty label as they were.
            if (jsonObject.length() > 0) {
                // A missing booking_list throws here, before clear, so rows from an earlier reply
                // stay on screen.
                JSONArray bookingArray = jsonObject.getJSONArray("booking_list");
                bookingList.clear();
                for (int i = 0; i < bookingArray.length(); i++) {
                    JSONObject jObj = bookingArray.getJSONObject(i);
                    BookingListPojo bookings = new BookingListPojo();

                    // A missing key throws and stops the loop, leaving the list partly filled; the
                    // catch then notifies the adapter.
                    bookings.setsBookingId(jObj.getString("bookingId"));
                    bookings.setsBookingNo(jObj.getString("bookingNo"));
                    bookings.setsBookingDate(jObj.getString("orderedOn"));
                    bookings.setsBookingAmount(jObj.getString("bookingAmount"));

                    bookingList.add(bookings);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // Example: booking_list [] leaves the list empty and shows the empty label, while
                // two entries give two rows and hide it.
                if (bookingList.size() == 0) {
                    Tv_empty.setVisibility(View.VISIBLE);

                } else {
                    Tv_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            Tv_empty.setVisibility(bookingList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBookingListResponseFailed(String message) {
        Utils.alert(BookingList.this, getResources().getString(R.string.app_sorry), message,
                getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true keeps the back key from reaching super.onKeyDown; Utils.onBackPress
            // does the leaving with the enter/exit animation.
            case KeyEvent.KEYCODE_BACK:
                Utils.onBackPress(this, Utils.EnterExitAnimation);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the presenter learns of teardown whenever this activity goes
        // away.
        bookingListPresenter.onBookingListPresenterDestroy();
    }
}

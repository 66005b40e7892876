package com.mibetec.app.bookings.presenter;

import android.content.Context;

import com.mibetec.app.bookings.model.BookingListModel;
import com.mibetec.app.bookings.model.IBookingListModel;
import com.mibetec.app.bookings.view.IBookingList;

import java.util.HashMap;

/**
 * Links the booking list view and model, forwarding requests down and results up.
 */
public class BookingListPresenter implements IBookingListPresenter {

    private IBookingList iBookingList;
    private IBookingListModel iBookingListModel;

    // Constructor
    public BookingListPresenter(IBookingList iBookingList) {
        // IBookingList reference to send API response to Activity
        this.iBookingList = iBookingList;
        // The model is created here, so every presenter has its own model from construction on.
        initialize();
    }

    private void initialize() {
        // create object for Model
        iBookingListModel = new BookingListModel(BookingListPresenter.this);
    }

    @Override
    public void validateBookingListRequest(Context context, HashMap<String, String> params) {
        iBookingListModel.validateBookingListApiRequest(context, params);
    }

    @Override
    public void onResponseSuccess(String message, String response) {
        // Called from the model's network callback, which skips this once destroy has cleared the
        // view.
        iBookingList.onBookingListResponseSuccess(message, response);
    }

    @Override
    public void onResponseFailed(String message) {
        iBookingList.onBookingListResponseFailed(message);
    }

    // Destroy Activity reference
    @Override
    public void onBookingListPresenterDestroy() {
        // Clears the view first, then tells the model to drop its presenter reference.
        iBookingList = null;
        iBookingListModel.onBookingListModelDestroy();
    }
}

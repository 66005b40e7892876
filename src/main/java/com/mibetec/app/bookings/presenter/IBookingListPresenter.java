/*
 * Links the booking-list screen to its model: requests go down through validateBookingListRequest,
 * replies come back through the two response methods, and destroy ends the link.
 */
package com.mibetec.app.bookings.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IBookingListPresenter {
    void validateBookingListRequest(Context context, HashMap<String, String> params);
    void onResponseSuccess(String message, String response);
    void onResponseFailed(String message);
    void onBookingListPresenterDestroy();
}

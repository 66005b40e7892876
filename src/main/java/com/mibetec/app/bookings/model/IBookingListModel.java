/*
 * Contract the booking-list presenter uses to start the list request and to detach the model.
 */
package com.mibetec.app.bookings.model;

import android.content.Context;

import java.util.HashMap;

public interface IBookingListModel {
    void validateBookingListApiRequest(Context context, HashMap<String, String> params);
    void onBookingListModelDestroy();
}

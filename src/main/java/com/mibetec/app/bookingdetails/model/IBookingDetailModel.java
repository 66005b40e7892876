/*
 * Model contract that starts the booking detail request with a context and parameter map, and
 * detaches on destroy.
 */
package com.mibetec.app.bookingdetails.model;

import android.content.Context;

import java.util.HashMap;

public interface IBookingDetailModel {
    void validateBookingDetailListApiRequest(Context context, HashMap<String, String> map);
    void onBookingDetailModelDestroy();

}

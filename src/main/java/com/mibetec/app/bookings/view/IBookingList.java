/*
 * Callbacks through which the booking list screen receives its request results.
 */
package com.mibetec.app.bookings.view;

public interface IBookingList {

    public void onBookingListResponseSuccess(String responseString, String jsonString);

    public void onBookingListResponseFailed(String message);
}

package com.mibetec.app.bookingdetails.view;

/**
 * Callbacks the presenter uses to hand the booking detail API result to the screen.
 */
public interface IBookingDetail {
    // Interface for getting response from API method
    void onBookingDetailListResponseSuccess(String message, String response);
    void onBookingDetailListResponseFailed(String message);
}

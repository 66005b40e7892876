/*
 * Presenter contract: the view starts the request and ends the link, and the model reports success
 * with the raw reply or failure with a message.
 */
package com.mibetec.app.bookingdetails.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IBookingDetailPresenter {
    void validateBookingDetailListRequest(Context context, HashMap<String, String> map);
    void onResponseSuccess(String message,String sResult);
    void onResponseFailed(String message);
    void onBookingDetailListPresenterDestroy();
}

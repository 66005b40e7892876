/*
 * Calls the calendar view makes (request, destroy) and callbacks the model makes on success, with
 * message and raw JSON, or on failure.
 */
package com.mibetec.app.calender.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ICalenderPresenter {

    public void validateCalenderRequest(Context mContext, HashMap<String, String> params);

    public void onResponseSuccess(String responseString, String jsonString);

    public void onResponseFailed(String message);

    public void onCalenderPresenterDestroy();
}

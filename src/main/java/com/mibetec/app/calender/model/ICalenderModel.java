/*
 * Contract the calendar presenter uses to start the request and detach on teardown.
 */
package com.mibetec.app.calender.model;

import android.content.Context;

import java.util.HashMap;

public interface ICalenderModel {
    public void validateCalenderApiRequest(Context mContext, HashMap<String, String> params);

    public void onCalenderModelDestroy();
}

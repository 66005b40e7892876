package com.mibetec.app.calender.view;

/**
 * Result callbacks the calendar request delivers to the page.
 */
public interface ICalender {

    /**
     * The jsonString is the raw JSON body of the response.
     */
    public void onCalenderResponseSuccess(String message, String jsonString);
    public void onCalenderResponseFailed(String message);
}

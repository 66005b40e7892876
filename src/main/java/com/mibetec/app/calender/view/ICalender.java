package com.mibetec.app.calender.view;

/**
 * Result callbacks the calendar request delivers to the page.
 */
public interface ICalender {

    /**
     * The message is the raw JSON body of the response.
     */
    public void onCalenderResponseSuccess(String status, String message);
    public void onCalenderResponseFailed(String message);
}

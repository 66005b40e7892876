/*
 * Callbacks that report a dashboard search's success, with message and response text, or its error
 * message.
 */
package com.mibetec.app.dashboardsearch.view;

public interface IDashboardSearch {
    public abstract void onDashboardSearchResponseSuccess(String sMessage, String sResponse);

    public abstract void onDashboardSearchResponseFailed(String strErrormsg);
}

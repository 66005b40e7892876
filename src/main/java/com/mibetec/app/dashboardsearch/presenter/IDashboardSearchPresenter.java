/*
 * Contract between view and model: the view starts a search, the model reports success or failure
 * back, and the view's teardown calls destroy.
 */
package com.mibetec.app.dashboardsearch.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IDashboardSearchPresenter {
    
    void validateDashboardSearchRequest(Context mContext, HashMap<String, String> mPostValues);
    void onResponseSuccess(String sMessage, String response);
    void onResponseFailed(String sMessage);
    void onDashboardSearchPresenterDestroy();
}

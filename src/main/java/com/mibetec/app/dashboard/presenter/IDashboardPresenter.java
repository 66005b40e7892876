/*
 * Sits between view and model: the view starts requests and destroys it, and the model reports
 * through the two response callbacks.
 */
package com.mibetec.app.dashboard.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IDashboardPresenter {

    void validateDashboardRequest(Context context, HashMap<String, String> requestData);
    void onResponseSuccess(String message, String response);
    void onResponseFailed(String message);
    void onDashboardPresenterDestroy();
}

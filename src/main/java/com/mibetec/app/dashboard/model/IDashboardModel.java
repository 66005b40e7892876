/*
 * Contract the presenter uses to start the dashboard request and detach on teardown.
 */
package com.mibetec.app.dashboard.model;

import android.content.Context;

import java.util.HashMap;

public interface IDashboardModel {
    void validateDashboardApiRequest(Context context, HashMap<String, String> requestData);
    void onDashboardModelDestroy();
}

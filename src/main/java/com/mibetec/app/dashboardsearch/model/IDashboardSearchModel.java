/*
 * Contract the presenter uses to start a search request and to release the model's presenter
 * reference.
 */
package com.mibetec.app.dashboardsearch.model;

import android.content.Context;

import java.util.HashMap;

public interface IDashboardSearchModel {
    void validateDashboardSearchApiRequest(Context context, HashMap<String, String> mPostValues);
    void onDashboardSearchModelDestroy();
}

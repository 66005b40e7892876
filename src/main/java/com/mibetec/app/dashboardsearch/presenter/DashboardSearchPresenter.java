/*
 * Relays between the search listing view and its model: requests pass straight to the model, and
 * model results pass straight to the view. Each presenter builds and owns one model, handing
 * itself in as the callback target.
 */
package com.mibetec.app.dashboardsearch.presenter;

import android.content.Context;

import com.mibetec.app.dashboardsearch.model.DashboardSearchModel;
import com.mibetec.app.dashboardsearch.model.IDashboardSearchModel;
import com.mibetec.app.dashboardsearch.view.IDashboardSearch;

import java.util.HashMap;

public class DashboardSearchPresenter implements IDashboardSearchPresenter {
    
    private IDashboardSearch iDashboardSearchView;
    private IDashboardSearchModel iDashboardSearchModel;

    public DashboardSearchPresenter(IDashboardSearch iDashboardSearchView) {
        this.iDashboardSearchView = iDashboardSearchView;
        initialize();
    }

    private void initialize() {

        // The model keeps this presenter as its callback, so results come back through
        // onResponseSuccess and onResponseFailed.
        iDashboardSearchModel = new DashboardSearchModel(this);
    }

    @Override
    public void validateDashboardSearchRequest(Context context, HashMap<String, String> mPostValues) {
        iDashboardSearchModel.validateDashboardSearchApiRequest(context, mPostValues);
    }
    
    @Override
    public void onResponseSuccess(String sMessage, String sResponse) {
        iDashboardSearchView.onDashboardSearchResponseSuccess(sMessage, sResponse);
    }

    @Override
    public void onResponseFailed(String sMessage) {
        iDashboardSearchView.onDashboardSearchResponseFailed(sMessage);
    }

    @Override
    public void onDashboardSearchPresenterDestroy() {
        // After this, the model's null check keeps late replies from reaching onResponseSuccess,
        // which would otherwise use the cleared view.
        iDashboardSearchView = null;
        iDashboardSearchModel.onDashboardSearchModelDestroy();
    }

}

/*
 * Relays between the dashboard view and DashboardModel. Requests pass down to the model that the
 * constructor builds, and the model's success or failure results pass up to the view.
 * onDashboardPresenterDestroy clears the view reference and then detaches the model, so a reply
 * arriving later reaches neither.
 */
package com.mibetec.app.dashboard.presenter;

import android.content.Context;

import com.mibetec.app.dashboard.model.DashboardModel;
import com.mibetec.app.dashboard.model.IDashboardModel;
import com.mibetec.app.dashboard.view.IDashboardView;

import java.util.HashMap;

public class DashboardPresenter implements IDashboardPresenter {

    /**
     * Our Views
     **/
    private IDashboardView iDashboardView;

    /**
     * Our Model
     **/
    private IDashboardModel iDashboardModel;

    /**
     * Constructor
     **/
    public DashboardPresenter(IDashboardView iDashboardView) {
        this.iDashboardView = iDashboardView;
        initialize();
    }

    /**
     * Intialize model
     **/
    private void initialize() {
        // Passing this lets the model report back through onResponseSuccess and onResponseFailed.
        iDashboardModel = new DashboardModel(this);
    }

    /**
     * Pass the dashboard request on to the model
     **/
    @Override
    public void validateDashboardRequest(Context context, HashMap<String, String> requestData) {
        iDashboardModel.validateDashboardApiRequest(context, requestData);
    }

    @Override
    public void onResponseSuccess(String message, String response) {
        iDashboardView.onDashboardResponseSuccess(message, response);
    }

    @Override
    public void onResponseFailed(String message) {
        iDashboardView.onDashboardResponseFailed(message);
    }

    @Override
    public void onDashboardPresenterDestroy() {
        iDashboardView = null;
        // The model is detached in the same step that clears the view, so the callbacks above are
        // not called once the view is null.
        iDashboardModel.onDashboardModelDestroy();
    }
}

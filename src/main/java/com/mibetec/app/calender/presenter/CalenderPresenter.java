/*
 * Sits between the calendar view and CalenderModel: view requests go straight to the model, and
 * the model's success and failure results go straight back to the view. Destroy detaches both
 * sides.
 */
package com.mibetec.app.calender.presenter;

import android.content.Context;

import com.mibetec.app.calender.model.CalenderModel;
import com.mibetec.app.calender.model.ICalenderModel;
import com.mibetec.app.calender.view.ICalender;

import java.util.HashMap;

public class CalenderPresenter implements ICalenderPresenter {

    private ICalender iCalenderView;
    private ICalenderModel iCalenderModel;

    public CalenderPresenter(ICalender iCalenderView) {
        this.iCalenderView = iCalenderView;
        initialize();
    }

    private void initialize() {
        // Passing this lets the model call back onResponseSuccess and onResponseFailed.
        iCalenderModel = new CalenderModel(this);
    }

    @Override
    public void validateCalenderRequest(Context mContext, HashMap<String, String> params) {
        iCalenderModel.validateCalenderApiRequest(mContext, params);
    }

    @Override
    public void onResponseSuccess(String responseString, String jsonString) {
        // The view is still attached here: after destroy the model drops the reply.
        iCalenderView.onCalenderResponseSuccess(responseString, jsonString);
    }

    @Override
    public void onResponseFailed(String message) {
        iCalenderView.onCalenderResponseFailed(message);
    }

    @Override
    public void onCalenderPresenterDestroy() {
        // After this, a new request would still be sent, but the model drops its reply.
        iCalenderView = null;
        iCalenderModel.onCalenderModelDestroy();
    }
}

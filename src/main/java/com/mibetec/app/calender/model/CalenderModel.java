/*
 * Sends the calendar request for the presenter and turns the reply into a success or failure
 * callback. validateCalenderApiRequest stores the context, which calenderRequest then uses for the
 * progress dialog and ServiceRequest, so it must run first. With no connection only an alert is
 * shown. The reply's status decides which callback runs, and the dialog is dismissed on every
 * completion and error path.
 */
package com.mibetec.app.calender.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.calender.presenter.ICalenderPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CalenderModel implements ICalenderModel {
    private Context mContext;
    private ICalenderPresenter iCalenderPresenter;

    public CalenderModel(ICalenderPresenter iCalenderPresenter) {
        this.iCalenderPresenter = iCalenderPresenter;
    }

    @Override
    public void validateCalenderApiRequest(Context mContext, HashMap<String, String> params) {
        this.mContext = mContext;
        if (NetworkUtil.checkNetConnection(this.mContext)) {
            String URL = IConstant.calenderUrl;
            calenderRequest(URL, params);

        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    private void calenderRequest(final String URL, HashMap<String, String> params) {
        Utils.showProgressDialog(mContext);
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(URL, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String jsonString) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // An empty response object, or a reply after destroy, produces neither a
                    // success nor a failure callback.
                    if (jsonObject.length() > 0 && iCalenderPresenter != null) {
                        // A missing status or message key throws before either callback. The catch
                        // and the line after it then close the dialog.
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // getString turns a numeric status into text, so both "1" and 1 count as
                        // success. For example, {"status":"0","message":"x"} calls
                        // onResponseFailed("x").
                        if (status.equals("1")) {
                            iCalenderPresenter.onResponseSuccess(message, jsonString);
                        } else {
                            iCalenderPresenter.onResponseFailed(message);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // A transport error only closes the dialog; the presenter gets no callback.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onCalenderModelDestroy() {
        // After this a response that arrives late is dropped.
        iCalenderPresenter = null;
    }
}

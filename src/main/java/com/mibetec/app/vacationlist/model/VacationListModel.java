package com.mibetec.app.vacationlist.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.vacationlist.presenter.IVacationListPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to implements the functionality declared in IVacationListModel
 * This interface interacts with VacationListPresenter for vacation list related validation
 * this class sends api request and receive response from server
 */

public class VacationListModel implements IVacationListModel {

    /**
     * Set to null by onVacationListModelDestroy; a response that completes after that point is dropped.
     */
    private IVacationListPresenter iVacationListPresenter;
    /**
     * Overwritten on every request, so the progress dialog and service request always use the
     * context of the latest call.
     */
    private Context mContext;

    public VacationListModel(IVacationListPresenter iVacationListPresenter) {
        this.iVacationListPresenter = iVacationListPresenter;
    }

    @Override
    public void validateVacationListApiRequest(Context mContext, HashMap<String, String> params) {
        this.mContext = mContext;
        // When offline no request is sent and no presenter callback fires; only the alert is
        // shown.
        if (NetworkUtil.checkNetConnection(this.mContext)) // Checking Internet connection
        {
            String url = IConstant.vacationListUrl;

            vacationListRequest(url, params); // vacation list api request
        } else {
            Utils.noInternetAlert(mContext); // alert dialog for no internet connection
        }
    }

    @Override
    public void validateVacationRemoveApiRequest(Context mContext, HashMap<String, String> params) {
        this.mContext = mContext;
        if (NetworkUtil.checkNetConnection(this.mContext)) // Checking Internet connection
        {
            String url = IConstant.vacationRemoveUrl;

            vacationRemoveRequest(url, params); // vacation remove api request
        } else {
            Utils.noInternetAlert(mContext); // alert dialog for no internet connection
        }
    }

    /**
     * Vacation list api call and response validation
     *
     * @param url
     * @param params
     */
    private void vacationListRequest(String url, HashMap<String, String> params) {
        Utils.showProgressDialog(mContext); // Initialize library progress dialog
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    // Convert response to JSONObject
                    JSONObject jsonObj = new JSONObject(response);
                    // An empty object "{}", or a reply after destroy, reaches neither presenter
                    // callback, so the view gets no result and only the dialog is dismissed.
                    if (jsonObj.length() > 0 && iVacationListPresenter != null) {
                        // Get status from response object
                        String sStatus = jsonObj.getString("status");

                        // Get message from response object
                        String sMessage = jsonObj.getString("message");

                        // Success response
                        if (sStatus.equals("1")) {
                            // The full raw response is passed on as well, because the view parses
                            // the vacation_list array from it itself.
                            iVacationListPresenter.onResponseSuccess(sMessage, response); // Set success message and response in the presenter object
                        }
                        // error response
                        else {
                            iVacationListPresenter.onResponseFailed(sMessage); // Set error message in the presenter object
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure, or a missing "status" or "message" key, also lands here,
                    // and the view hears nothing about it.
                    e.printStackTrace();
                    Utils.dismissProgressDialog(); // Dismiss progress dialog
                }
                // Runs on every path through the completion callback, so the dialog is dismissed
                // even after the catch block has already done so.
                Utils.dismissProgressDialog(); // Dismiss progress dialog
            }

            @Override
            public void onErrorListener() {
                // Transport errors only close the dialog; no failure callback reaches the
                // presenter or view.
                Utils.dismissProgressDialog(); // Dismiss progress dialog
            }
        });
    }

    /**
     * Vacation Remove api call and response validation
     *
     * @param url
     * @param params
     */
    private void vacationRemoveRequest(String url, HashMap<String, String> params) {
        Utils.showProgressDialog(mContext); // Initialize library progress dialog
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        // Same flow as the list request; only the presenter callbacks differ.
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    // Convert response to JSONObject
                    JSONObject jsonObj = new JSONObject(response);
                    if (jsonObj.length() > 0 && iVacationListPresenter != null) {
                        // Get status from response object
                        String sStatus = jsonObj.getString("status");

                        // Get message from response object
                        String sMessage = jsonObj.getString("message");

                        // Success response
                        if (sStatus.equals("1")) {
                            // Success means the status field is exactly the string "1"; any other
                            // value, including a numeric 1, is treated as failure.
                            iVacationListPresenter.onVacationRemoveResponseSuccess(sMessage, response); // Set success message and response in the presenter object
                        }
                        // error response
                        else {
                            iVacationListPresenter.onVacationRemoveResponseFailed(sMessage); // Set error message in the presenter object
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog(); // Dismiss progress dialog
                }
                Utils.dismissProgressDialog(); // Dismiss progress dialog
            }

            @Override
            public void onErrorListener() {
                Utils.dismissProgressDialog(); // Dismiss progress dialog
            }
        });
    }

    @Override
    public void onVacationListModelDestroy() {
        iVacationListPresenter = null;
    }
}

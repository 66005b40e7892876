/*
 * Sends three location requests as POST calls and reports the parsed outcome to the presenter
 * given at construction. Each public validate method stores the context and checks the connection.
 * It then either hands a URL from IConstant to a private post method, or shows
 * Utils.noInternetAlert and sends nothing. Each post method opens a progress dialog and sends the
 * form map through ServiceRequest. Its listener then reads status and message from the JSON reply
 * to choose the success or failure callback. The presenter reference is the only state that
 * outlives a call, and onNewProfileLocationModelDestroy clears it so later replies reach no
 * callback.
 */
package com.mibetec.app.newprofile.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.newprofile.presenter.INewProfileLocationPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewProfileLocationModel implements INewProfileLocationModel {

    /**
     * Receives every result callback. It is set once at construction and cleared only by
     * onNewProfileLocationModelDestroy; after that, replies are still parsed but dropped.
     */
    private INewProfileLocationPresenter iNewProfileLocationPresenter;
    /**
     * Context of the latest validate call. Each validate method overwrites it before the private
     * post method reads it, so the post methods depend on being reached only through those
     * methods.
     */
    private Context mContext;

    public NewProfileLocationModel(INewProfileLocationPresenter iNewProfileLocationPresenter) {
        this.iNewProfileLocationPresenter = iNewProfileLocationPresenter;
    }

    @Override
    public void validateCountryLocationApiRequest(Context context, HashMap<String, String> params) {
        // Stored first because both the connection check and postCountryRequest read the field,
        // not the parameter.
        this.mContext = context;
        if (NetworkUtil.checkNetConnection(mContext)) {
            String url = IConstant.getLocationUrl;
            postCountryRequest(url, params);
        } else {
            // Without a connection, no dialog opens and no presenter callback runs, so the caller
            // gets no reply for this request.
            Utils.noInternetAlert(context);
        }
    }

    @Override
    public void validateNewProfileLocationApiRequest(Context context, final String inputType, HashMap<String, String> params) {
        this.mContext = context;
        if (NetworkUtil.checkNetConnection(mContext)) {
            String url = IConstant.fetchLocationUrl;
            // inputType is not added to params. postLocationRequest keeps it inside its listener
            // and hands it unchanged to onResponseSuccess.
            postLocationRequest(url, params, inputType);
        } else {
            Utils.noInternetAlert(context);
        }
    }

    @Override
    public void validateLocationUpdateApiRequest(Context context, HashMap<String, String> params) {
        this.mContext = context;
        if (NetworkUtil.checkNetConnection(mContext)) {
            String url = IConstant.updateLocationUrl;
            postUpdateLocationRequest(url, params);
        } else {
            Utils.noInternetAlert(context);
        }
    }

    /**
     * Opens the dialog before sending. Every listener path closes it again: success status,
     * failure status, parse error and request error.
     */
    private void postCountryRequest(String url, final HashMap<String, String> params) {
        Utils.showProgressDialog(mContext);
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    // A reply that is not a JSON object throws JSONException. The catch handles
                    // it, so neither presenter method runs.
                    JSONObject obj = new JSONObject(response);
                    // An empty JSON object, or a reply after destroy, calls neither presenter
                    // method, so only the progress dialog is closed.
                    if (obj.length() > 0 && iNewProfileLocationPresenter != null) {
                        String status = obj.getString("status");
                        String message = obj.getString("message");
                        // Only the exact string "1" counts as success. For example, a status of
                        // "0" or "2" reaches onCountryLocationResponseFailed with the server's
                        // message.
                        if (status.equals("1")) {
                            // The raw response text is passed on, not obj.
                            iNewProfileLocationPresenter.onCountryLocationResponseSuccess(message, response);
                        } else {
                            iNewProfileLocationPresenter.onCountryLocationResponseFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            // Request errors bring no details into this listener, so only the dialog is closed and
            // the presenter is not told.
            @Override
            public void onErrorListener() {
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as postCountryRequest, but results go to onResponseSuccess and onResponseFailed.
     * Success also carries the captured inputType.
     */
    private void postLocationRequest(String url, final HashMap<String, String> params, final String inputType) {
        Utils.showProgressDialog(mContext);
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.length() > 0 && iNewProfileLocationPresenter != null) {
                        String status = obj.getString("status");
                        String message = obj.getString("message");
                        if (status.equals("1")) {
                            iNewProfileLocationPresenter.onResponseSuccess(inputType, message, response);
                        } else {
                            iNewProfileLocationPresenter.onResponseFailed(message);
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
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow for the update URL, routed to the location-update callbacks.
     */
    private void postUpdateLocationRequest(String url, final HashMap<String, String> params) {
        Utils.showProgressDialog(mContext);
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.length() > 0 && iNewProfileLocationPresenter != null) {
                        String status = obj.getString("status");
                        String message = obj.getString("message");
                        if (status.equals("1")) {
                            iNewProfileLocationPresenter.onLocationUpdateResponseSuccess(message, response);
                        } else {
                            iNewProfileLocationPresenter.onLocationUpdateResponseFailed(message);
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
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Only the presenter link is cleared. Requests already in flight still finish and close their
     * dialog. A later validate call still sends a request, but its reply reaches no presenter.
     */
    @Override
    public void onNewProfileLocationModelDestroy() {
        iNewProfileLocationPresenter = null;
    }
}

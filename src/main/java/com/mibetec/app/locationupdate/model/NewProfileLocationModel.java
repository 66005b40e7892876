/*
 * Sends the location screen's three POST requests and reports each outcome to the presenter. Each
 * validate method stores the caller's Context, checks the network, and then either shows the
 * no-internet alert or passes the params to a private post method with a fixed URL from IConstant.
 * Each post method shows a progress dialog and sends the request through ServiceRequest. When the
 * reply arrives, it reads the status and message fields and calls the matching success or failure
 * callback. Destroying the model nulls the presenter reference, so later replies are ignored.
 */
package com.mibetec.app.locationupdate.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.locationupdate.presenter.INewProfileLocationPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewProfileLocationModel implements INewProfileLocationModel {
    /**
     * Receives every success and failure callback. It is set in the constructor and nulled by
     * onNewProfileLocationModelDestroy, which is why each reply handler checks it first.
     */
    private INewProfileLocationPresenter iNewProfileLocationPresenter;
    /**
     * Context from the latest validate call, used by the network check, the dialog and the
     * request. A second validate call overwrites it even while an earlier request is still
     * pending.
     */
    private Context mContext;

    // Basic constructor
    public NewProfileLocationModel(INewProfileLocationPresenter iNewProfileLocationPresenter){
        this.iNewProfileLocationPresenter=iNewProfileLocationPresenter;
    }

    // Validate country location api
    @Override
    public void validateCountryLocationApiRequest(Context context,HashMap<String, String> params){
        // Stored before the post method runs, because that method reads mContext instead of taking
        // the Context as a parameter.
        mContext=context;
        // When offline, no dialog or request is made and no presenter callback follows; the alert
        // is the only feedback.
        if(NetworkUtil.checkNetConnection(mContext)){ // check network
            // Found connection
            postCountryRequest(IConstant.getLocationUrl,params);
        }else {
            // No connection
            Utils.noInternetAlert(context);
        }
    }

    // Validate api
    @Override
    public void validateLocationApiRequest(Context context, String type,HashMap<String, String> params){
        // Same flow as the country request, except that type is carried through so the presenter
        // gets it back in onResponseSuccess.
        mContext=context;
        if(NetworkUtil.checkNetConnection(mContext)){ // check network
            // Found connection
            postLocationRequest(IConstant.fetchLocationUrl,params,type);
        }else {
            // No connection
            Utils.noInternetAlert(context);
        }
    }

    @Override
    public void validateLocationUpdateApiRequest(Context context, HashMap<String, String> params)
    {
        mContext=context;
        if(NetworkUtil.checkNetConnection(mContext)){ // check network
            // Found connection
            postUpdateLocationRequest(IConstant.updateLocationUrl,params);
        }else {
            // No connection
            Utils.noInternetAlert(context);
        }
    }

    // Volley api request parameter send
    private void postCountryRequest(String url, HashMap<String, String> params)
    {
        // The dialog is shown before sending and is dismissed in both listener paths below:
        // completed replies, including parse errors, and request errors.
        Utils.showProgressDialog(mContext);
        //init request class
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        // The listener runs later, when ServiceRequest delivers the reply or reports an error;
        // this method does not wait for it.
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object_response=new JSONObject(response);
                    // An empty object such as {}, or a reply after destroy, skips both callbacks;
                    // only the dialog is dismissed.
                    if(object_response.length()>0 && iNewProfileLocationPresenter!=null)
                    {
                        // getString throws JSONException if status or message is missing, which
                        // skips both callbacks. A status equal to "1" counts as success; for
                        // example, "0" or "2" goes to the failure callback with the server's
                        // message.
                        String status=object_response.getString("status");
                        String message=object_response.getString("message");
                        // Check status param
                        if(status.equals("1"))
                        {
                            // status 1 - success
                            iNewProfileLocationPresenter.onCountryLocationResponseSuccess(message,response);
                        }
                        else
                        {
                            // any other status - fail
                            iNewProfileLocationPresenter.onCountryLocationResponseFailed(message);
                        }

                    }
                } catch (JSONException e) {
                    // Reached when the body is not a JSON object or lacks status or message; the
                    // presenter is not told, so the screen only sees the dialog close.
                    e.printStackTrace();
                    // Dismiss progress dialog
                    Utils.dismissProgressDialog();
                }
                // Dismiss progress dialog
                Utils.dismissProgressDialog();
            }

            // A request error only closes the dialog; no presenter callback is made, so the view
            // gets no failure message.
            @Override
            public void onErrorListener() {
                // Dismiss progress dialog
                Utils.dismissProgressDialog();
            }
        });
    }

    // Volley api request parameter send
    private void postLocationRequest(String url, HashMap<String, String> params, final String type)
    {
        // Same dialog, request and reply rules as postCountryRequest. Here type is final so the
        // anonymous listener can capture it and pass it back unchanged.
        Utils.showProgressDialog(mContext);
        //init request class
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object_response=new JSONObject(response);
                    if(object_response.length()>0 && iNewProfileLocationPresenter!=null)
                    {
                        // Status "1" leads to onResponseSuccess with the original type, the
                        // message and the full raw body, so the presenter can read the payload
                        // itself; any other status gets only the message.
                        String status=object_response.getString("status");
                        String message=object_response.getString("message");
                        // Check status param
                        if(status.equals("1"))
                        {
                            // status 1 - success
                            iNewProfileLocationPresenter.onResponseSuccess(type,message,response);
                        }
                        else
                        {
                            // any other status - fail
                            iNewProfileLocationPresenter.onResponseFailed(message);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Dismiss progress dialog
                    Utils.dismissProgressDialog();
                }
                // Dismiss progress dialog
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // Dismiss progress dialog
                Utils.dismissProgressDialog();
            }
        });
    }

    private void postUpdateLocationRequest(String url, HashMap<String, String> params)
    {
        // Same request pattern again, posting to the update URL and reporting through the
        // location-update callbacks.
        Utils.showProgressDialog(mContext);
        //init request class
        ServiceRequest serviceRequest = new ServiceRequest(mContext);
        serviceRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object_response=new JSONObject(response);
                    if(object_response.length()>0 && iNewProfileLocationPresenter!=null)
                    {
                        String status=object_response.getString("status");
                        String message=object_response.getString("message");
                        // Check status param
                        if(status.equals("1"))
                        {
                            // status 1 - success
                            iNewProfileLocationPresenter.onLocationUpdateResponseSuccess(message,response);
                        }
                        else
                        {
                            // any other status - fail
                            iNewProfileLocationPresenter.onLocationUpdateResponseFailed(message);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Dismiss progress dialog
                    Utils.dismissProgressDialog();
                }
                // Dismiss progress dialog
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // Dismiss progress dialog
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Requests already sent are not cancelled; their dialogs still close when the replies or
     * errors arrive.
     */
    @Override
    public void onNewProfileLocationModelDestroy() {
        // After this, any reply still in flight is dropped in its onCompleteListener.
        iNewProfileLocationPresenter =null;
    }
}

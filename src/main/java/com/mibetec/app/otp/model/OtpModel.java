/*
 * Sends OTP submit and resend requests and reports their outcome to the presenter. Each public
 * call stores the context, checks the connection and either posts the params or shows a
 * no-internet alert. The reply is parsed as JSON: status "1" counts as success and any other
 * status as failure, and both carry the server's message. A progress dialog is open for the whole
 * request and is dismissed on every path. After onOtpModelDestroy the presenter is null, so later
 * replies only close the dialog.
 */
package com.mibetec.app.otp.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.otp.presenter.IOtpPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpModel implements IOtpModel{

    /**
     * Set to null by onOtpModelDestroy; both reply callbacks check for null before reporting.
     */
    private IOtpPresenter iOtpPresenter;
    /**
     * Taken from the latest validateOTP or resendOTP call and used for the dialog and the request.
     */
    private Context mContext;
    /**
     * Replaced on every request, so only the most recent one is still referenced.
     */
    private ServiceRequest mRequest;

    public OtpModel(IOtpPresenter iOtpPresenter) {
        this.iOtpPresenter = iOtpPresenter;
    }


    //=======================================================================================
    //Submit otp
    //=======================================================================================
    @Override
    public void validateOTP(Context context, HashMap<String, String> params)
    {
        mContext = context;

        if(NetworkUtil.checkNetConnection(context))
        {
            // The params map is posted unchanged; the presenter's caller decides which fields it
            // holds.
            submitOtpRequest(IConstant.submitOtpUrl,params);

        }
        else{
            Utils.noInternetAlert(context);
        }
    }

    //=======================================================================================
    //Resend otp
    //=======================================================================================
    @Override
    public void resendOTP(Context context, HashMap<String, String> params)
    {
        mContext = context;

        if(NetworkUtil.checkNetConnection(context))
        {
            // Resending posts the same params to the login endpoint.
            ResendOtpRequest(IConstant.loginUrl,params);

        }
        else{
            Utils.noInternetAlert(context);
        }
    }

    //==============================================================================================
    // Service Request on confirm Otp listener
    //==============================================================================================

    private void submitOtpRequest(String apiRequest, HashMap<String, String> jsonParams) {
        // Opened before the request and dismissed in every branch of both callbacks.
        Utils.showProgressDialog(mContext);
        mRequest = new ServiceRequest(mContext);
        mRequest.makeServiceRequest(apiRequest, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {


                try {
                    JSONObject object = new JSONObject(response);
                    // An empty object, or a reply after destroy, calls neither presenter method;
                    // only the dialog is dismissed.
                    if (object.length() > 0 && iOtpPresenter != null) {
                        // A reply that lacks "status" or "message" throws JSONException here and
                        // reaches the catch block, so the presenter hears nothing.
                        String status = object.getString("status");
                        String message = object.getString("message");
                        // The comparison is on the exact string: "1" succeeds, while "0" or "true"
                        // go to onOtpFailed with the server's message.
                        if (status.equals("1")) {
                            iOtpPresenter.onOtpSuccess(message,response);
                        } else {
                            // On failure only the message is passed on, not the raw response.
                            iOtpPresenter.onOtpFailed(message);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();

                }
                // Runs after the try/catch, so the dialog is closed whatever the reply held.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // A network or server error only closes the dialog; the presenter is not told.
                Utils.dismissProgressDialog();
            }
        });
    }

    //==============================================================================================
    // Service Request ON Resend OTP
    //==============================================================================================

    private void ResendOtpRequest(String apiRequest, HashMap<String, String> jsonParams) {
        Utils.showProgressDialog(mContext);
        mRequest = new ServiceRequest(mContext);
        mRequest.makeServiceRequest(apiRequest, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {


                try {
                    JSONObject object = new JSONObject(response);
                    // Same rules as submitOtpRequest: empty object, missing keys or a reply after
                    // destroy report nothing.
                    if (object.length() > 0 && iOtpPresenter != null) {
                        String status = object.getString("status");
                        String message = object.getString("message");
                        if (status.equals("1")) {
                            // The whole raw response goes to the presenter together with the
                            // message.
                            iOtpPresenter.onResendOtpSuccess(message,response);
                        } else {
                            iOtpPresenter.onResendOtpFailed(message);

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
                // As with submit, an error reaches neither the presenter nor the view.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onOtpModelDestroy()
    {
        // Pending requests are not cancelled; their replies are dropped in the callbacks above.
        iOtpPresenter = null;
    }
}

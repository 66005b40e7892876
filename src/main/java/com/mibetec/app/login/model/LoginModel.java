/*
 * Checks the network first, and if it is up, posts the given parameters to IConstant.loginUrl
 * while a progress dialog shows. The JSON reply is then routed to the presenter's success or
 * failure callback. mContext is set by validateLoginApiRequest before loginRequest uses it, so
 * requests must go through that method. onLoginModelDestroy drops the presenter link.
 */
package com.mibetec.app.login.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.login.presenter.ILoginPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the mobile number to the login endpoint, which sends an OTP; status "1" is success.
 */
public class LoginModel implements ILoginModel {

    private ILoginPresenter iLoginPresenter;
    private Context mContext;

    public LoginModel(ILoginPresenter iLoginPresenter) {
        this.iLoginPresenter = iLoginPresenter;
    }

    @Override
    public void validateLoginApiRequest(Context context, HashMap<String, String> params) {
        mContext = context;
        if (NetworkUtil.checkNetConnection(context)) {
            loginRequest(IConstant.loginUrl, params);
        } else {
            // When offline, only the alert appears: no request is sent, no dialog is shown and no
            // presenter callback runs.
            Utils.noInternetAlert(context);
        }
    }

    private void loginRequest(String url, HashMap<String, String> params) {
        Utils.showProgressDialog(mContext);
        ServiceRequest mRequest = new ServiceRequest(mContext);
        mRequest.makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // An empty object "{}" triggers neither callback. A missing "status" or
                    // "message" throws JSONException, which skips both callbacks as well.
                    if (object.length() > 0) {
                        String status = object.getString("status");
                        String message = object.getString("message");
                        // Only the exact string "1" counts as success, so for example "0" goes to
                        // onLoginFailed with the server's message. On success the whole raw
                        // response is passed up so the view can read other fields.
                        if (status.equals("1")) {
                            iLoginPresenter.onLoginSuccess(message, response);
                        } else {
                            iLoginPresenter.onLoginFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try block, so the dialog closes whether parsing succeeds
                // or throws.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // On a transport error the dialog closes, but neither callback runs, so the view
                // receives no message.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLoginModelDestroy() {
        iLoginPresenter = null;
    }
}

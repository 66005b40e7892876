/*
 * Posts new-profile form fields plus one bitmap as a multipart POST and reports the JSON outcome
 * to the presenter given at construction. The public method stores the context and checks the
 * connection. It then either sends through MultipartRequest or shows Utils.noInternetAlert. The
 * listener reads status and message, treats only the exact string "1" as success, and closes the
 * progress dialog on every path.
 */
package com.mibetec.app.newprofile.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.mibetec.app.newprofile.presenter.INewProfilePresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.MultipartRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewProfileModel implements INewProfileModel {

    private INewProfilePresenter iNewProfilePresenter;
    /**
     * Set by each validate call before postNewProfileRequest reads it for the dialog and the
     * request.
     */
    private Context mContext;

    public NewProfileModel(INewProfilePresenter iNewProfilePresenter) {
        this.iNewProfilePresenter = iNewProfilePresenter;
    }

    @Override
    public void validateNewProfileApiRequest(Context context, HashMap<String, String> params, String key, Bitmap value) {
        this.mContext = context;
        if (NetworkUtil.checkNetConnection(mContext)) {
            String url = IConstant.newProfileUrl;
            // key and the bitmap pass unchanged to MultipartRequest together with the string
            // params.
            postNewProfileRequest(url, params, key, value);
        } else {
            Utils.noInternetAlert(context);
        }
    }

    private void postNewProfileRequest(String url, final HashMap<String, String> params, String key, Bitmap value) {
        Utils.showProgressDialog(mContext);
        MultipartRequest multipartRequest = new MultipartRequest(mContext);
        multipartRequest.makeMultipartRequest(url, Request.Method.POST, params, key, value, new MultipartRequest.MultipartListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // An empty object, a missing key or a reply after destroy calls neither
                    // callback, and the dialog still closes.
                    if (obj.length() > 0 && iNewProfilePresenter != null) {
                        String status = obj.getString("status");
                        String message = obj.getString("message");
                        if (status.equals("1")) {
                            iNewProfilePresenter.onResponseSuccess(message, response);
                        } else {
                            iNewProfilePresenter.onResponseFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            // A failed request only closes the dialog; the presenter gets no failure callback.
            @Override
            public void onErrorListener() {
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onNewProfileModelDestroy() {
        // After this, replies still close the dialog, but no presenter method runs.
        iNewProfilePresenter = null;
    }
}

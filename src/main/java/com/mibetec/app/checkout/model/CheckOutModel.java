/*
 * Sends the checkout POST request and passes its JSON reply to the presenter. onRequestCheckOutApi
 * stores the context and checks the connection, then either posts to the checkout URL behind a
 * progress dialog or shows a no-internet alert. The listener reads "status" and "message" and
 * calls the success callback only when the status is "1". The presenter reference is the state
 * shared with onCheckOutModelDestroy, which clears it.
 */
package com.mibetec.app.checkout.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.checkout.presenter.ICheckOutPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutModel implements ICheckOutModel {

    private ICheckOutPresenter iCheckOutPresenter;
    /**
     * Replaced on every request; used for the progress dialog, the request and the no-internet
     * alert.
     */
    private Context mContext;

    public CheckOutModel(ICheckOutPresenter iCheckOutPresenter) {
        this.iCheckOutPresenter = iCheckOutPresenter;
    }

    @Override
    public void onRequestCheckOutApi(Context requestModelContext, HashMap<String, String> postDatas) {
        mContext = requestModelContext;
        if (NetworkUtil.checkNetConnection(mContext)) {
            checkOutRequest(IConstant.checkOutUrl, postDatas);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    private void checkOutRequest(String apiUrl, final HashMap<String, String> postDatas) {
        // Both listener paths, reply and error, dismiss this dialog.
        Utils.showProgressDialog(mContext);
        ServiceRequest mRequest = new ServiceRequest(mContext);
        mRequest.makeServiceRequest(apiUrl, Request.Method.POST, postDatas, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // An empty JSON object, or a reply after destroy, reaches neither presenter
                    // callback, so the view is never told about that response.
                    if (object.length() > 0 && iCheckOutPresenter != null) {
                        // getString throws JSONException when "status" or "message" is absent,
                        // which skips both callbacks and goes to the catch.
                        String status = object.getString("status");
                        String message = object.getString("message");

                        // Example: {"status":"1","message":"ok",...} goes to success with the
                        // whole raw response, so the view parses the other fields itself; "0" or
                        // any other value goes to failure with that status string.
                        if (status.equals("1")) {
                            iCheckOutPresenter.onCheckOutRequestSuccess(message, response);
                        } else {
                            iCheckOutPresenter.onCheckOutRequestFailed(status, message);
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

    @Override
    public void onCheckOutModelDestroy() {
        // After this a response that still arrives is dropped in the listener above.
        this.iCheckOutPresenter = null;
    }
}

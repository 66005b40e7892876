/*
 * Sends the resume request on behalf of the presenter. validateVacationEditApiRequest stores the
 * context, then either shows the no-internet alert or posts the parameters to
 * IConstant.vacationEndUrl through ServiceRequest. A progress dialog stays up from before the
 * request until its callback. The reply's status picks which presenter callback runs, and
 * onVacationEditModelDestroy drops the presenter those callbacks use.
 */
package com.mibetec.app.vacationedit.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.vacationedit.presenter.IVacationEditPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the date range on which deliveries resume and reports the server's status to the
 * presenter.
 */
public class VacationEditModel implements IVacationEditModel {

    private IVacationEditPresenter iVacationEditPresenter;
    private Context mContext;

    public VacationEditModel(IVacationEditPresenter iVacationEditPresenter) {
        this.iVacationEditPresenter = iVacationEditPresenter;
    }

    @Override
    public void validateVacationEditApiRequest(Context mContext, HashMap<String, String> parameters) {
        // Stored before the check because vacationEditRequest reads it for the progress dialog and
        // the ServiceRequest.
        this.mContext = mContext;
        if (NetworkUtil.checkNetConnection(mContext)) {
            vacationEditRequest(IConstant.vacationEndUrl, parameters);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    private void vacationEditRequest(String strUrl, HashMap<String, String> params) {
        Utils.showProgressDialog(mContext);
        ServiceRequest mServiceRequest = new ServiceRequest(mContext);
        mServiceRequest.makeServiceRequest(strUrl, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String strResponseInfo) {
                try {
                    JSONObject jsonResult = new JSONObject(strResponseInfo);
                    // An empty object reaches neither presenter callback. A body that isn't JSON,
                    // or that lacks status or message, throws JSONException, which is only logged.
                    if (jsonResult.length() > 0) {
                        String sStatusCode = jsonResult.getString("status");
                        String sMessage = jsonResult.getString("message");
                        // Only the exact string "1" is success; any other status goes to
                        // onResponseFailed with the server's message.
                        if (sStatusCode.equals("1")) {
                            iVacationEditPresenter.onResponseSuccess(sMessage, strResponseInfo);
                        } else {
                            iVacationEditPresenter.onResponseFailed(sMessage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes whether or not the body parsed.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // On a request error only the dialog closes; no presenter callback is made.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onVacationEditModelDestroy() {
        iVacationEditPresenter = null;
    }
}

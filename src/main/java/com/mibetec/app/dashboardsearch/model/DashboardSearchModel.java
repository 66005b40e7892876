/*
 * Sends the search POST for the listing screen and reports the parsed outcome to its presenter. A
 * call first checks connectivity, shows a progress dialog, then posts through ServiceRequest; the
 * reply's status field picks the success or failure callback, and the dialog is dismissed on every
 * reply or error path. The presenter reference is the only link back and is set to null on
 * destroy, so replies arriving later reach no one.
 */
package com.mibetec.app.dashboardsearch.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.dashboardsearch.presenter.IDashboardSearchPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardSearchModel implements IDashboardSearchModel {

    /**
     * Null after onDashboardSearchModelDestroy; checked before each callback.
     */
    private IDashboardSearchPresenter iDashboardSearchPresenter;
    private Context mContext;

    
    public DashboardSearchModel(IDashboardSearchPresenter iDashboardSearchPresenter) {
        this.iDashboardSearchPresenter = iDashboardSearchPresenter;
    }

    
    @Override
    public void validateDashboardSearchApiRequest(Context context, HashMap<String, String> mPostValues) {

        // Stored because postSearchRequest and the response listener read the field, not the
        // argument.
        mContext = context;

        // Offline: only the alert is shown, with no dialog and no request.
        if (NetworkUtil.checkNetConnection(mContext)) {
            String url = IConstant.DashboardSearchUrl;
            postSearchRequest(url, mPostValues);
        } else {
            Utils.noInternetAlert(context);
        }
    }


    //----- PRODUCT SEARCH REQUEST ---------

    private void postSearchRequest(String url, HashMap<String, String> mPostValues) {
        Utils.showProgressDialog(mContext);

        new ServiceRequest(mContext).makeServiceRequest(url, Request.Method.POST, mPostValues,
                new ServiceRequest.ServiceListener() {

                    @Override
                    public void onCompleteListener(String response) {
                        try {
                            JSONObject jsonMainObj = new JSONObject(response);

                            // An empty object "{}", or a reply after destroy, skips both presenter
                            // callbacks, and only the dialog is dismissed.
                            if (jsonMainObj.length() > 0 && iDashboardSearchPresenter != null) {

                                String sStatus = jsonMainObj.getString("status");
                                String sMessage = jsonMainObj.getString("message");

                                // Only the string "1" counts as success; any other status, such as
                                // "0", sends the server's message to onResponseFailed. A missing
                                // status or message key throws and lands in the catch with no
                                // callback.
                                if (sStatus.equals("1")) {
                                    iDashboardSearchPresenter.onResponseSuccess(sMessage, response);
                                } else {
                                    iDashboardSearchPresenter.onResponseFailed(sMessage);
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
                        // Network or server errors only close the dialog; the presenter and view
                        // get no callback.
                        Utils.dismissProgressDialog();
                    }
                });

    }


    @Override
    public void onDashboardSearchModelDestroy() {
        iDashboardSearchPresenter = null;
    }
}

/*
 * Sends the dashboard POST request and turns the server reply into one of two presenter callbacks.
 * validateDashboardApiRequest stores the context and checks connectivity, then
 * postDashboardRequest shows a progress dialog and posts requestData to IConstant.dashBoardUrl
 * through ServiceRequest. The listener reads "status" and "message": status "1" goes to
 * onResponseSuccess with the raw response, and any other status goes to onResponseFailed.
 * onDashboardModelDestroy drops the presenter reference, so a reply that arrives later is ignored.
 */
package com.mibetec.app.dashboard.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.dashboard.presenter.IDashboardPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardModel implements IDashboardModel{

    /**
     * Set on every validateDashboardApiRequest call and then used by postDashboardRequest for the
     * dialog and the request, so the post must follow it.
     */
    private Context mContext;

    /**
     * Non-null from construction until onDashboardModelDestroy; the response listener checks it
     * before each callback.
     */
    private IDashboardPresenter iDashboardPresenter;

    public DashboardModel(IDashboardPresenter iDashboardPresenter) {
        this.iDashboardPresenter = iDashboardPresenter;
    }

    @Override
    public void validateDashboardApiRequest(Context context, HashMap<String, String> requestData) {
        mContext = context;
        // Offline, no request is sent and no dialog is shown, and the presenter is not called.
        if (NetworkUtil.checkNetConnection(mContext)){
            postDashboardRequest(IConstant.dashBoardUrl, requestData);
        } else {
            Utils.noInternetAlert(context);
        }
    }

    /**
     * Post Request
     **/
    private void postDashboardRequest(String url, HashMap<String, String> requestData) {

        // The dialog opens before the request goes out; both listener paths below close it.
        Utils.showProgressDialog(mContext);

        ServiceRequest mServiceRequest = new ServiceRequest(mContext);
        mServiceRequest.makeServiceRequest(url, Request.Method.POST, requestData, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An empty object, or a reply after destroy, calls neither presenter callback,
                    // so the view stays as it was.
                    if (jsonObject.length() > 0 && iDashboardPresenter != null) {
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        if (status.equals("1")) {
                            // The whole response is passed on so the view can parse its own
                            // fields.
                            iDashboardPresenter.onResponseSuccess(message, response);
                        } else {
                            iDashboardPresenter.onResponseFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one missing "status" or "message", ends here
                    // without any presenter callback.
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // On a transport error only the dialog is closed; the view keeps its previous
                // content.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDashboardModelDestroy() {
        // From here on, replies still in flight reach no callback because of the null check in the
        // listener.
        iDashboardPresenter = null;
    }
}

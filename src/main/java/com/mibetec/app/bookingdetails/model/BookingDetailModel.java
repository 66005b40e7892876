/*
 * Sends the booking detail request for the presenter and turns the reply into a success or failure
 * callback. validateBookingDetailListApiRequest checks connectivity, then posts the map to the
 * booking view URL through ServiceRequest while a progress dialog shows. The listener reads status
 * and message from the JSON reply and calls the presenter. mContext is set on each validate call
 * and reused by the request step, and onBookingDetailModelDestroy clears the presenter so later
 * replies are dropped.
 */
package com.mibetec.app.bookingdetails.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.bookingdetails.presenter.IBookingDetailPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingDetailModel implements IBookingDetailModel{

    private IBookingDetailPresenter iBookingDetailPresenter;
    private Context mContext;

    public BookingDetailModel(IBookingDetailPresenter iBookingDetailPresenter) {

        this.iBookingDetailPresenter = iBookingDetailPresenter;
    }

    @Override
    public void validateBookingDetailListApiRequest(Context context, HashMap<String, String> map) {

        // Kept for the request step, which uses it for the progress dialog and the ServiceRequest.
        mContext = context;

        if (NetworkUtil.checkNetConnection(mContext)) {
            String url = IConstant.bookingViewUrl;
            bookingDetailListRequest(url, map);
        } else {
            // With no connection no request is made and the presenter gets no callback.
            Utils.noInternetAlert(mContext);
        }
    }

    /*--------------------------------- Booking List Request ------------------------------------------------*/
    private void bookingDetailListRequest(String url, HashMap<String,String> map){

        Utils.showProgressDialog(mContext);

        ServiceRequest sr = new ServiceRequest(mContext);
        sr.makeServiceRequest(url, Request.Method.POST, map,new ServiceRequest.ServiceListener() {

            @Override
            public void onCompleteListener(String result) {

                try {
                    JSONObject responseObj = new JSONObject(result);

                    // An empty JSON object, or a reply after destroy, gives no presenter callback,
                    // only the dialog dismissal below.
                    if(responseObj.length() > 0 && iBookingDetailPresenter != null) {

                        // getString throws when either key is missing, which goes to the catch
                        // with no presenter callback.
                        String sStatusKey = responseObj.getString("status");
                        String sMessageKey = responseObj.getString("message");

                        // Only the exact string "1" counts as success; for example "0" or "2" goes
                        // to onResponseFailed with the server message.
                        if(sStatusKey.equals("1")) {
                            // Passes the raw reply text on so the view can parse the details
                            // itself.
                            iBookingDetailPresenter.onResponseSuccess(sMessageKey,result);
                        }
                        else
                        {
                            iBookingDetailPresenter.onResponseFailed(sMessageKey);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                // Runs after both branches and after the catch, so a parse error calls dismiss
                // twice.
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // A network error only closes the dialog; the presenter is not told.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBookingDetailModelDestroy() {
        // After this a late response is dropped in onCompleteListener.
        iBookingDetailPresenter = null;
    }
}

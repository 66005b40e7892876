package com.mibetec.app.bookings.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.bookings.presenter.IBookingListPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the booking list request and passes the parsed status back to the presenter.
 */
public class BookingListModel implements IBookingListModel {
    private Context mContext;
    private IBookingListPresenter iBookingListPresenter;

    // Constructor
    public BookingListModel(IBookingListPresenter iBookingListPresenter) {
        // Presenter reference to send API response
        this.iBookingListPresenter = iBookingListPresenter;
    }

    /* Verify booking list API request on model */
    @Override
    public void validateBookingListApiRequest(Context context, HashMap<String, String> params) {
        // Kept for the request and progress dialog calls that follow.
        mContext = context;

        if (NetworkUtil.checkNetConnection(mContext)) {
            bookingListRequest(IConstant.bookingListUrl, params);
        } else {
            // With no connection no request is made and the presenter gets no callback.
            Utils.noInternetAlert(context);
        }
    }

    /* Booking list API request on model */
    private void bookingListRequest(String url, HashMap<String, String> params) {
        Utils.showProgressDialog(mContext);

        // Parameters go as a POST body; the callback fires later, after the presenter may have
        // been destroyed, and then drops the reply.
        new ServiceRequest(mContext).makeServiceRequest(url, Request.Method.POST, params, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // An empty JSON object, or a reply after destroy, produces neither success nor
                    // failure callback.
                    if (jsonObject.length() > 0 && iBookingListPresenter != null) {
                        String sResponseStatus = jsonObject.getString("status");
                        String sResponseMessage = jsonObject.getString("message");

                        // API success
                        if (sResponseStatus.equals("1")) {
                            // Passes the full raw JSON so the view can read the bookings itself.
                            iBookingListPresenter.onResponseSuccess(sResponseMessage, json);
                        } else {
                            iBookingListPresenter.onResponseFailed(sResponseMessage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is dismissed again after the catch; both calls run on a parse
                    // error.
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // Network errors only close the dialog; the presenter is not told.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBookingListModelDestroy() {
        // After this a pending response is dropped when it arrives.
        iBookingListPresenter = null;
    }
}

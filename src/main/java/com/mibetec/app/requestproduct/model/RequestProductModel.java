package com.mibetec.app.requestproduct.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.R;
import com.mibetec.app.requestproduct.presenter.IRequestProductPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RequestProduct model class
 */
public class RequestProductModel implements IRequestProductModel {

    private Context mContext;
    private IRequestProductPresenter iRequestProductPresenter;

    /**
     * The presenter is held until onRequestProductModelDestroy clears it; responses arriving after
     * that are dropped.
     */
    public RequestProductModel(IRequestProductPresenter iRequestProductPresenter) {
        this.iRequestProductPresenter = iRequestProductPresenter;
    }

    @Override
    public void validateRequestProductApiRequest(Context mContext, HashMap<String, String> requestParams) {
        // The context is kept so the progress dialog and service request in newProductRequest can
        // use it.
        this.mContext = mContext;
        if (NetworkUtil.checkNetConnection(this.mContext)) {
            newProductRequest(IConstant.requestNewProductUrl, requestParams);
        } else {
            // Without a connection no request is sent and the presenter gets no callback.
            Utils.noInternetAlert(mContext);
        }
    }

    /**
     * Request new product service request
     *
     * @param sUrl
     * @param requestParams
     */
    private void newProductRequest(String sUrl, HashMap<String, String> requestParams) {
        // Every path through the listener below dismisses this dialog, including network errors
        // and unparsable JSON.
        Utils.showProgressDialog(mContext);
        ServiceRequest requestNewProduct = new ServiceRequest(mContext);
        requestNewProduct.makeServiceRequest(sUrl, Request.Method.POST, requestParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    // An empty object, or a reply after destroy, produces no presenter callback
                    // at all; only the dialog is dismissed.
                    JSONObject jsonObject = new JSONObject(response);
                    // Check json contain any data
                    if (jsonObject.length() > 0 && iRequestProductPresenter != null) {
                        // Both keys are required; if either is missing getString throws and the
                        // screen gets no result.
                        String sStatus = jsonObject.getString("status");
                        String sMessage = jsonObject.getString("message");
                        // Check request status
                        if (sStatus.equals("1")) {
                            iRequestProductPresenter.onResponseSuccess(sMessage, response);
                        } else {
                            iRequestProductPresenter.onResponseFailed(sMessage);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dismiss after the try block runs again on this path, so the dialog is
                    // dismissed twice.
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // Network errors close the dialog and reach the screen as a failure.
                Utils.dismissProgressDialog();
                if (iRequestProductPresenter != null) {
                    iRequestProductPresenter.onResponseFailed(mContext.getResources().getString(R.string.alert_noInternet_message));
                }
            }
        });
    }

    /**
     * Interface listener destroy
     */
    @Override
    public void onRequestProductModelDestroy() {
        iRequestProductPresenter = null;
    }

}

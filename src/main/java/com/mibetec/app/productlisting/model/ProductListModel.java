/*
 * Sends the subcategory and product list POST requests after a connectivity check, and reports
 * each reply to the presenter. Each validate method stores the context, then either shows a
 * no-internet alert or opens a progress dialog and posts the parameters through ServiceRequest.
 * The reply is parsed as JSON: status "1" goes to the success callback with the message and raw
 * response, and any other status goes to the failure callback. The dialog is closed after normal
 * handling, on a parse error and on a network error.
 */
package com.mibetec.app.productlisting.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.productlisting.presenter.IProductListPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListModel implements IProductListModel {
    private IProductListPresenter iProductListPresenter;
    /**
     * Set by each validate call and read by the post methods, so a request uses the context from
     * the latest call.
     */
    private Context mContext;

    public ProductListModel(IProductListPresenter iProductListPresenter) {
        this.iProductListPresenter = iProductListPresenter;
    }

    @Override
    public void validateSubCategoryApiRequest(Context mContext, HashMap<String, String> param) {
        this.mContext = mContext;
        if (NetworkUtil.checkNetConnection(mContext)) {
            postCategoryRequest(IConstant.subCategoryUrl, param);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    @Override
    public void validateProductListApiRequest(Context mContext, HashMap<String, String> param) {
        this.mContext = mContext;
        if (NetworkUtil.checkNetConnection(mContext)) {
            postProductListRequest(IConstant.productListUrl, param);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    /**
     * Posts to the subcategory URL and sends replies to the presenter's subcategory callbacks,
     * onResponseSuccess and onResponseFailed.
     */
    private void postCategoryRequest(String url, HashMap<String, String> myParam) {
        Utils.showProgressDialog(mContext);
        new ServiceRequest(mContext).makeServiceRequest(url, Request.Method.POST, myParam, new ServiceRequest.ServiceListener() {

            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // An empty JSON object, or a reply after destroy, sends no callback, so the
                    // view only sees the progress dialog close.
                    if (object.length() > 0 && iProductListPresenter != null) {
                        // Both keys are required; a missing status or message throws
                        // JSONException, which is caught below, so neither callback runs.
                        String statusNo = object.getString("status");
                        String message = object.getString("message");
                        // Status is compared as a string, so only exactly "1" counts as success;
                        // for example, "0" or "2" goes to onResponseFailed with the server's
                        // message.
                        if (statusNo.equals("1")) {
                            iProductListPresenter.onResponseSuccess(message, response);
                        } else {
                            iProductListPresenter.onResponseFailed(message);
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

                // A network failure only closes the dialog; the presenter is not told.
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as postCategoryRequest, but the reply goes to the product list callbacks.
     */
    private void postProductListRequest(String url, HashMap<String, String> myParam) {
        Utils.showProgressDialog(mContext);
        new ServiceRequest(mContext).makeServiceRequest(url, Request.Method.POST, myParam, new ServiceRequest.ServiceListener() {

            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.length() > 0 && iProductListPresenter != null) {
                        String statusNo = object.getString("status");
                        String message = object.getString("message");
                        if (statusNo.equals("1")) {
                            iProductListPresenter.onProductListResponseSuccess(message, response);
                        } else {
                            iProductListPresenter.onProductListResponseFailed(message);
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
    public void onProductListModelDestroy() {
        // Replies that arrive after this point are dropped in onCompleteListener.
        iProductListPresenter = null;
    }

}

/*
 * Checks connectivity, then POSTs the caller's parameters to the category endpoint while a
 * progress dialog shows, and routes the JSON reply to the presenter according to its status field.
 * The presenter reference is set in the constructor and cleared by onCategoryModelDestroy. After
 * that, replies only close the dialog. The context given to validateCategoryApiRequest is stored
 * for the dialog and the request, so that method must run before postCategoryRequest.
 */
package com.mibetec.app.category.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.category.presenter.ICategoryPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryModel implements ICategoryModel {

    private ICategoryPresenter iCategoryPresenter;
    private Context mContext;

    public CategoryModel(ICategoryPresenter iCategoryPresenter) {
        this.iCategoryPresenter = iCategoryPresenter;
    }

    @Override
    public void validateCategoryApiRequest(Context context, HashMap<String, String> jsonMap) {
        // Stored here because postCategoryRequest reads mContext for both the dialog and the
        // request instead of taking it as a parameter.
        mContext = context;
        if(NetworkUtil.checkNetConnection(mContext)) {
            postCategoryRequest(IConstant.getCategoryUrl,jsonMap);
        } else {
            Utils.noInternetAlert(context);
        }
    }

    private void postCategoryRequest(String serviceUrl,HashMap<String,String> map) {

        Utils.showProgressDialog(mContext);

        new ServiceRequest(mContext).makeServiceRequest(serviceUrl, Request.Method.POST, map, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // An empty JSON object, or a reply after destroy, reaches neither presenter
                    // callback; only the progress dialog is dismissed.
                    if (jsonObj.length() > 0 && iCategoryPresenter != null) {
                        String status = jsonObj.getString("status");
                        String msg = jsonObj.getString("message");
                        // Only the exact string "1" counts as success. Any other status, such as
                        // "0", goes to onResponseFailed with the server message.
                        if (status.equals("1")) {
                            iCategoryPresenter.onResponseSuccess(msg,response);
                        } else {
                            iCategoryPresenter.onResponseFailed(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status or message, lands here and
                    // reaches no presenter callback.
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }

            @Override
            public void onErrorListener() {
                // Request errors only close the dialog. The presenter hears nothing, so the view
                // keeps its current list.
                Utils.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onCategoryModelDestroy() {
        // Called from the presenter's destroy. The null check in onCompleteListener then drops
        // late replies.
        iCategoryPresenter = null;
    }
}

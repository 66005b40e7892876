/*
 * Sends product-detail and add-to-cart calls for the presenter and reports the parsed outcome back
 * to it. Each validate method stores the context, checks connectivity, then hands the params to a
 * private request method that shows a progress dialog and posts through ServiceRequest. The
 * listener parses the reply as JSON, reads "status" and "message", and picks the presenter's
 * success or failure callback. The stored context and the presenter reference are the shared
 * state: a validate call must run before its request method, and destroy cuts the presenter link.
 */
package com.mibetec.app.productdetail.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.productdetail.presenter.IProductDetailPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unchecked", "JavaDoc"})
public class ProductDetailModel implements IProductDetailModel {
    
    // Set once in the constructor and cleared on destroy; replies after destroy are then dropped.
    private IProductDetailPresenter iProductDetailPresenter;
    
    // Written by each validate call and read by the private request methods, which take no context
    // parameter; a later call replaces it.
    private Context mContext;
    
    public ProductDetailModel(IProductDetailPresenter iProductDetailPresenter) {
        // The presenter is the only receiver of results; if it is null, replies are still parsed
        // but nothing is reported.
        this.iProductDetailPresenter = iProductDetailPresenter;
    }
    
    @Override
    public void validateProductDetailApiRequest(Context mContext, HashMap<String, String> mParams) {
        // Must be set before the request method runs, since that method shows the dialog and
        // builds the ServiceRequest from this field.
        this.mContext = mContext;
        
        // With no connection nothing is posted and no progress dialog appears; only the
        // no-internet alert is shown.
        if (NetworkUtil.checkNetConnection(this.mContext)) {
            productDetailRequest(IConstant.productDetailUrl, mParams);
        }
        else {
            Utils.noInternetAlert(mContext);
        }
    }
    
    @Override
    public void validateAddToCartApiRequest(Context mContext, HashMap<String, String> mParams) {
        this.mContext = mContext;
        
        if (NetworkUtil.checkNetConnection(this.mContext)) {
            addToCartRequest(IConstant.addToCartUrl, mParams);
        }
        else {
            Utils.noInternetAlert(mContext);
        }
    }
    
    @Override
    public void onProductDetailModelDestroy() {
        // Breaks the link back to the presenter; a response arriving after this is dropped.
        iProductDetailPresenter = null;
    }
    
    /**
     * <h1>productDetailRequest</h1>
     * <p>
     * This method is used to consume the WebService
     *
     * @param mUrl    ( input param: API URL)
     * @param mParams ( input param: request params )
     */
    private void productDetailRequest(String mUrl, HashMap<String, String> mParams) {
        // Shown before posting; every listener path (valid reply, unparseable reply, service
        // error) dismisses it.
        Utils.showProgressDialog(mContext);
        
        ServiceRequest request = new ServiceRequest(mContext);
        
        request.makeServiceRequest(mUrl, Request.Method.POST, mParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    
                    // An empty JSON object, or a reply after destroy, produces no presenter
                    // callback, so the view only sees the dialog disappear.
                    if (jsonObject.length() > 0 && iProductDetailPresenter != null) {
                        // getString throws JSONException when "status" or "message" is absent, so
                        // such a reply lands in the catch with no presenter callback.
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        
                        // Only the exact string "1" counts as success; "0", "2" or any other
                        // status goes to onResponseFailed.
                        if (status.equals("1")) {
                            // The full raw response string goes on, so the view parses the product
                            // fields itself.
                            iProductDetailPresenter.onResponseSuccess(message, response);
                        }
                        else {
                            iProductDetailPresenter.onResponseFailed(message);
                        }
                    }
                }
                catch (JSONException je) {
                    // A reply that is not valid JSON ends here with no callback to the presenter.
                    je.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }
            
            @Override
            public void onErrorListener() {
                // A service-level error only dismisses the dialog; neither the presenter nor the
                // view is told.
                Utils.dismissProgressDialog();
            }
        });
    }
    
    /**
     * <h1>addToCartRequest</h1>
     * <p>
     * This method is used to consume the WebService
     *
     * @param mUrl    ( input param: API URL)
     * @param mParams ( input param: request params )
     */
    private void addToCartRequest(String mUrl, HashMap<String, String> mParams) {
        // Same flow as productDetailRequest, but results go to the add-to-cart callbacks instead.
        Utils.showProgressDialog(mContext);
        
        ServiceRequest request = new ServiceRequest(mContext);
        
        request.makeServiceRequest(mUrl, Request.Method.POST, mParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    
                    if (jsonObject.length() > 0 && iProductDetailPresenter != null) {
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        
                        if (status.equals("1")) {
                            iProductDetailPresenter.onAddToCartResponseSuccess(message, response);
                        }
                        else {
                            // Unlike the product-detail path, the failure callback also gets the
                            // status, so the receiver sees which non-"1" code came back.
                            iProductDetailPresenter.onAddToCartResponseFailed(status, message);
                        }
                    }
                }
                catch (JSONException je) {
                    je.printStackTrace();
                    Utils.dismissProgressDialog();
                }
                Utils.dismissProgressDialog();
            }
            
            @Override
            public void onErrorListener() {
                // As with product details, the presenter is not called on a service error.
                Utils.dismissProgressDialog();
            }
        });
    }
}

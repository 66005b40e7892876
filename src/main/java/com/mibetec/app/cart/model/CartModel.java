/*
 * Sends the cart's four server calls and turns each reply into a presenter callback. Each public
 * method stores the given Context in a shared field and checks connectivity. It then either shows
 * a no-internet alert or hands a URL and the parameters to a private request method, which shows a
 * progress dialog and posts through ServiceRequest. Every listener parses the reply as JSON and
 * reads status and message, then calls the presenter's success method when status is "1" and its
 * failure method otherwise. Removal is a chain: a successful delete posts the same parameters to
 * the view-cart URL, and that refresh reports through the cart success and failure callbacks.
 */
package com.mibetec.app.cart.model;

import android.content.Context;

import com.android.volley.Request;
import com.mibetec.app.cart.presenter.ICartPresenter;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CartModel implements ICartModel {

    /**
     * Set to null by onCartModelDestroy, so a response that arrives after destroy is dropped.
     */
    private ICartPresenter iCartPresenter;
    /**
     * Context from the most recent public call. The private request methods read it for the dialog
     * and the ServiceRequest, so a later call with another Context replaces it for all later
     * reads.
     */
    private Context mContext;

    /**
     * Every request outcome from this model is reported to this presenter; CartPresenter passes
     * itself here.
     */
    public CartModel(ICartPresenter iCartPresenter) {
        this.iCartPresenter = iCartPresenter;
    }

    /**
     * The field is set before the connectivity check because both the check and viewCartRequest
     * read it. With no connection, only the alert is shown: no dialog opens, no request is sent
     * and the presenter gets no callback.
     */
    @Override
    public void onRequestCartApi(Context mContext, HashMap<String, String> jsonParams) {
        this.mContext = mContext;
        if(NetworkUtil.checkNetConnection(this.mContext)) {
            viewCartRequest(IConstant.viewCartUrl, jsonParams);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    /**
     * Starts the two-step chain of deleteCartRequest followed by updateCartRequest.
     */
    @Override
    public void onRequestCartRemoveApi(Context mContext, HashMap<String, String> jsonParams) {
        this.mContext = mContext;
        if(NetworkUtil.checkNetConnection(this.mContext)) {
            deleteCartRequest(IConstant.removeCartUrl, jsonParams);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    /**
     * Same gate as the other calls; the result reaches the presenter's place-order callbacks.
     */
    @Override
    public void onRequestPlaceOrderApi(Context mContext, HashMap<String, String> jsonParams) {
        this.mContext = mContext;
        if(NetworkUtil.checkNetConnection(this.mContext)) {
            placeOrderRequest(IConstant.placeOrderUrl, jsonParams);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    /**
     * Same gate as the other calls; the result reaches the presenter's quantity-update callbacks.
     */
    @Override
    public void onRequestQuantityUpdateApi(Context mContext, HashMap<String, String> jsonParams) {
        this.mContext = mContext;
        if(NetworkUtil.checkNetConnection(this.mContext)) {
            quantityUpdateRequest(IConstant.cartQuantityUpdateUrl, jsonParams);
        } else {
            Utils.noInternetAlert(mContext);
        }
    }

    /**
     * The dialog is shown before the post, and each path of both listener methods dismisses it.
     */
    private void viewCartRequest(String strUrl, HashMap<String, String> jsonParams) {
        Utils.showProgressDialog(mContext);
        new ServiceRequest(mContext).makeServiceRequest(strUrl, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // An empty JSON object, or a reply after destroy, calls no presenter method;
                    // the dialog is still dismissed below.
                    if(jsonObject.length() > 0 && iCartPresenter != null) {
                        // getString throws JSONException when a key is absent, which is caught
                        // below; a numeric value such as 1 is coerced to the text "1".
                        String strStatus    = jsonObject.getString("status");
                        String strMessage   = jsonObject.getString("message");
                        // Only the exact text "1" counts as success; for example "0" or "2" take
                        // the failure branch.
                        if(strStatus.equals("1")) {
                            // The whole raw response is passed on, so item parsing happens further
                            // up.
                            iCartPresenter.onCartRequestSuccess(strMessage, response);
                        } else {
                            iCartPresenter.onCartRequestFailed(strMessage);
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

    /**
     * jsonParams is captured by the listener so the same map can be re-posted for the refresh. On
     * success the dialog is left open and no callback is made here; the refresh reports instead.
     */
    private void deleteCartRequest(String strUrl, final HashMap<String, String> jsonParams) {
        Utils.showProgressDialog(mContext);
        new ServiceRequest(mContext).makeServiceRequest(strUrl, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.length() > 0 && iCartPresenter != null) {
                        String strStatus = jsonObject.getString("status");
                        String strMessage   = jsonObject.getString("message");
                        if(strStatus.equals("1")) {
                            // The unchanged parameter map is posted to the view-cart URL; the
                            // refresh result goes to onCartRequestSuccess or onCartRequestFailed.
                            updateCartRequest(IConstant.viewCartUrl, jsonParams);
                        } else {
                            Utils.dismissProgressDialog();
                            iCartPresenter.onCartRemoveRequestFailed(strMessage);
                        }
                    } else {
                        // An empty reply, or one after destroy, starts no refresh, so the dialog
                        // must be closed here.
                        Utils.dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissProgressDialog();
                }
            }

            @Override
            public void onErrorListener() {
                Utils.dismissProgressDialog();
            }
        });
    }

    /**
     * Shows no dialog of its own, because the one opened by deleteCartRequest is still showing;
     * this listener dismisses it.
     */
    private void updateCartRequest(String strUrl, HashMap<String, String> jsonParams) {
        new ServiceRequest(mContext).makeServiceRequest(strUrl, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.length() > 0 && iCartPresenter != null) {
                        String strStatus = jsonObject.getString("status");
                        String strMessage   = jsonObject.getString("message");
                        if(strStatus.equals("1")) {
                            iCartPresenter.onCartRequestSuccess(strMessage, response);
                        } else {
                            iCartPresenter.onCartRequestFailed(strMessage);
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

    /**
     * Unlike the other calls, a failure here forwards the status text along with the message.
     */
    private void placeOrderRequest(String strUrl, HashMap<String, String> jsonParams) {
        Utils.showProgressDialog(mContext);
        new ServiceRequest(mContext).makeServiceRequest(strUrl, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.length() > 0 && iCartPresenter != null) {
                        String strStatus = jsonObject.getString("status");
                        String strMessage   = jsonObject.getString("message");
                        if(strStatus.equals("1")) {
                            iCartPresenter.onPlaceOrderRequestSuccess(strMessage, response);
                        } else {
                            // The status is any value other than "1", passed as received.
                            iCartPresenter.onPlaceOrderRequestFailed(strStatus, strMessage);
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

    /**
     * The full response goes to the presenter on success; a missing status or message key ends in
     * the catch, which only closes the dialog.
     */
    private void quantityUpdateRequest(String strUrl, HashMap<String, String> jsonParams) {
        Utils.showProgressDialog(mContext);
        new ServiceRequest(mContext).makeServiceRequest(strUrl, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.length() > 0 && iCartPresenter != null) {
                        String strStatus = jsonObject.getString("status");
                        String strMessage   = jsonObject.getString("message");
                        if(strStatus.equals("1")) {
                            iCartPresenter.onCartQuantityUpdateSuccess(strMessage, response);
                        } else {
                            iCartPresenter.onCartQuantityUpdateFailed(strMessage);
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

    /**
     * Listeners still running after this call still dismiss the progress dialog.
     */
    @Override
    public void onCartModelDestroy() {
        // Later responses are dropped in the listeners.
        iCartPresenter = null;
    }
}

/*
 * The contract between the cart view and the model: requests go down through the onRequest
 * methods, and results come back through paired success and failure callbacks, ending with a
 * teardown method.
 */
package com.mibetec.app.cart.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ICartPresenter {
    void onRequestCartApi(Context mContext, HashMap<String, String> jsonParams);
    /**
     * Success callbacks carry the raw server response together with its message.
     */
    void onCartRequestSuccess(String message, String response);
    void onCartRequestFailed(String message);
    void onRequestPlaceOrderApi(Context mContext, HashMap<String, String> jsonParams);
    void onPlaceOrderRequestSuccess(String message, String response);
    /**
     * status is the raw text from the reply, any value other than "1" when sent by CartModel.
     */
    void onPlaceOrderRequestFailed(String status, String message);
    void onRequestCartRemoveApi(Context mContext, HashMap<String, String> jsonParams);
    void onCartRemoveRequestSuccess(String message, String response);
    void onCartRemoveRequestFailed(String message);
    void onRequestQuantityUpdateApi(Context mContext, HashMap<String, String> jsonParams);
    void onCartQuantityUpdateSuccess(String message, String response);
    void onCartQuantityUpdateFailed(String message);
    void onCartPresenterDestroy();
}

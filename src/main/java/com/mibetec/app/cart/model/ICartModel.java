/*
 * The four cart requests a presenter can start, each taking a Context and a string parameter map,
 * plus a teardown call that ends callbacks.
 */
package com.mibetec.app.cart.model;

import android.content.Context;

import java.util.HashMap;

public interface ICartModel {
    void onRequestCartApi(Context mContext, HashMap<String, String> jsonParams);
    void onRequestCartRemoveApi(Context mContext, HashMap<String, String> jsonParams);
    void onRequestPlaceOrderApi(Context mContext, HashMap<String, String> jsonParams);
    void onRequestQuantityUpdateApi(Context mContext, HashMap<String, String> jsonParams);
    void onCartModelDestroy();
}

/*
 * Contract between view and model: the two validate methods start requests, the four callbacks
 * carry results back, and the destroy call detaches both sides.
 */
package com.mibetec.app.productlisting.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IProductListPresenter {
    void validateCategoryRequest(Context mContext, HashMap<String, String> param);
    void validateProductListRequest(Context mContext, HashMap<String, String> param);
    void onResponseSuccess(String message, String response);
    void onResponseFailed(String message);
    void onProductListResponseSuccess(String message, String response);
    void onProductListResponseFailed(String message);
    void onProductListPresenterDestroy();
}

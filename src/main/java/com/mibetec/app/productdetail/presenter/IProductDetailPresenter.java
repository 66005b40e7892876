/*
 * Two-way contract: the view calls the validate methods to start requests, and the model answers
 * through the response methods with the server message and raw JSON.
 */
package com.mibetec.app.productdetail.presenter;

import android.content.Context;

import java.util.HashMap;

@SuppressWarnings({"ALL", "unchecked", "JavaDoc"})
public interface IProductDetailPresenter {
    
    void validateProductDetailRequest(Context mContext, HashMap<String, String> mParams);
    
    void validateAddToCartRequest(Context mContext, HashMap<String, String> mParams);
    
    void onResponseSuccess(String message, String response);
    
    void onResponseFailed(String message);
    
    void onAddToCartResponseSuccess(String message, String response);
    
    // Carries the server status as well as the message, unlike onResponseFailed.
    void onAddToCartResponseFailed(String status, String message);
    
    void onProductDetailPresenterDestroy();
    
}

/*
 * Sits between view and model. The three validate methods start requests through the model, and
 * the six response methods receive each reply's server message and, on success, the raw body;
 * onResponseSuccess also gets back the type passed in.
 */
package com.mibetec.app.locationupdate.presenter;

import android.content.Context;

import java.util.HashMap;

public interface INewProfileLocationPresenter
{
    void validateCountryLocationRequest(Context context, HashMap<String, String> parameters);
    void validateLocationRequest(Context context, String type, HashMap<String, String> parameters);
    void validateLocationUpdateRequest(Context context, HashMap<String, String> parameters);
    void onCountryLocationResponseSuccess(String message, String response);
    void onCountryLocationResponseFailed(String message);
    void onResponseSuccess(String type, String message, String response);
    void onResponseFailed(String message);
    void onLocationUpdateResponseSuccess(String message, String response);
    void onLocationUpdateResponseFailed(String message);
    void onNewProfileLocationPresenterDestroy();

}

/*
 * Contract for the location presenter. The view calls its three request methods. The model calls
 * its six result callbacks with the server message and, on success, the raw reply. A destroy
 * method completes the set.
 */
package com.mibetec.app.newprofile.presenter;

import android.content.Context;

import java.util.HashMap;

public interface INewProfileLocationPresenter {
    void validateCountryLocationRequest(Context context, HashMap<String, String> params);
    void validateNewProfileLocationRequest(Context context, String inputType, HashMap<String, String> params);
    void validateLocationUpdateRequest(Context context, HashMap<String, String> params);
    void onCountryLocationResponseSuccess(String message, String result);
    void onCountryLocationResponseFailed(String message);
    /**
     * The only success callback that also returns the inputType of its request.
     */
    void onResponseSuccess(String inputType, String message, String result);
    void onResponseFailed(String message);
    void onLocationUpdateResponseSuccess(String message, String result);
    void onLocationUpdateResponseFailed(String message);
    void onNewProfileLocationPresenterDestroy();
}

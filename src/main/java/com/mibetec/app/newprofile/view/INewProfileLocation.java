/*
 * Callback contract for the location screen, with one success and one failure method for each of
 * three requests: profile location, country lookup and location update.
 */
package com.mibetec.app.newprofile.view;

public interface INewProfileLocation {

    void onNewProfileLocationResponseSuccess(String inputType, String message,
                                             String response);

    void onNewProfileLocationResponseFailed(String error);

    void onCountryLocationResponseSuccess(String message, String response);

    void onCountryLocationResponseFailed(String error);

    void onLocationUpdateResponseSuccess(String message, String response);

    void onLocationUpdateResponseFailed(String error);

}

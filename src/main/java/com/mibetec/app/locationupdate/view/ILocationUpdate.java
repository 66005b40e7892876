/*
 * Callbacks the presenter forwards to the screen: a success and a failure pair for each of the
 * country, location and location-update requests.
 */
package com.mibetec.app.locationupdate.view;

public interface ILocationUpdate
{
        void onCountryLocationResponseSuccess(String message, String response);
        void onCountryLocationResponseFailed(String message);
        void onLocationResponseSuccess(String type, String message, String response);
        void onLocationResponseFailed(String message);
        void onLocationUpdateResponseSuccess(String message, String response);
        void onLocationUpdateResponseFailed(String message);

}

/*
 * Declares the three calls a presenter uses to start the country, location and location-update
 * requests, and a destroy call that detaches the model.
 */
package com.mibetec.app.locationupdate.model;

import android.content.Context;

import java.util.HashMap;

public interface INewProfileLocationModel
{
    void validateCountryLocationApiRequest(Context context, HashMap<String, String> parameters);

    void validateLocationApiRequest(Context context, String type, HashMap<String, String> parameters);

    void validateLocationUpdateApiRequest(Context context, HashMap<String, String> parameters);

    void onNewProfileLocationModelDestroy();

}

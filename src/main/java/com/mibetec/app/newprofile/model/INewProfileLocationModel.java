/*
 * Contract for a model that sends three location requests: country, profile location and location
 * update. Each request takes a context and a map of form parameters.
 */
package com.mibetec.app.newprofile.model;

import android.content.Context;

import java.util.HashMap;

public interface INewProfileLocationModel {
    void validateCountryLocationApiRequest(Context context, HashMap<String, String> params);
    void validateNewProfileLocationApiRequest(Context context, String inputType, HashMap<String, String> params);
    void validateLocationUpdateApiRequest(Context context, HashMap<String, String> params);
    void onNewProfileLocationModelDestroy();
}

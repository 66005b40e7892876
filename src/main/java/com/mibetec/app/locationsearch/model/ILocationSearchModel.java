/*
 * Starts an address lookup for a latitude and longitude; a destroy call tears it down.
 */
package com.mibetec.app.locationsearch.model;

import android.content.Context;

public interface ILocationSearchModel {
    public abstract void validateLocationSearchApiRequest(Context mContext, double latitude, double longitude);

    public abstract void onLocationSearchModelDestroy();

}

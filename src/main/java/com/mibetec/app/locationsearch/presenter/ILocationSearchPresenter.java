/*
 * Takes coordinate requests from the view, address and zip results from the model, and a destroy
 * call.
 */
package com.mibetec.app.locationsearch.presenter;

import android.content.Context;

public interface ILocationSearchPresenter {
    public abstract void validateLocationSearchRequest(Context mContext, double latitude, double longitude);

    public abstract void onResponseSuccess(String strResult, String sZipCode);

    public abstract void onLocationSearchPresenterDestroy();

}

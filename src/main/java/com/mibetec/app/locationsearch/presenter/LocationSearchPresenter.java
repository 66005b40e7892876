/*
 * Passes requests from the location screen to a LocationSearchModel that it creates itself, and
 * passes that model's results back to the screen unchanged. Destroy is forwarded to the model,
 * which then drops pending results. The view reference itself is kept.
 */
package com.mibetec.app.locationsearch.presenter;

import android.content.Context;

import com.mibetec.app.locationsearch.model.ILocationSearchModel;
import com.mibetec.app.locationsearch.model.LocationSearchModel;
import com.mibetec.app.locationsearch.view.ILocationSearch;

public class LocationSearchPresenter implements ILocationSearchPresenter {

    private ILocationSearch iLocationSearchView;
    private ILocationSearchModel iLocationSearchModel;

    public LocationSearchPresenter(ILocationSearch iLocationSearchView) {
        this.iLocationSearchView = iLocationSearchView;
        initialize();
    }

    private void initialize() {
        // The model gets this presenter as its callback target, so its results come back through
        // onResponseSuccess.
        iLocationSearchModel = new LocationSearchModel(this);
    }

    @Override
    public void validateLocationSearchRequest(Context mContext, double dLatitude, double dLongitude) {
        iLocationSearchModel.validateLocationSearchApiRequest(mContext, dLatitude, dLongitude);
    }

    @Override
    public void onResponseSuccess(String strResult, String sZipCode) {
        iLocationSearchView.onLocationSearchResponseSuccess(strResult, sZipCode);
    }

    @Override
    public void onLocationSearchPresenterDestroy() {
        iLocationSearchModel.onLocationSearchModelDestroy();
    }
}

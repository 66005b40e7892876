/*
 * Connects a location view to its model. View requests go to a NewProfileLocationModel that is
 * built with this presenter as its callback target. Each model callback is forwarded to the
 * matching view method. No request data is kept here. Destroy drops the view and detaches the
 * model, so replies that arrive afterwards stop at the model.
 */
package com.mibetec.app.newprofile.presenter;

import android.content.Context;

import com.mibetec.app.newprofile.model.INewProfileLocationModel;
import com.mibetec.app.newprofile.model.NewProfileLocationModel;
import com.mibetec.app.newprofile.view.INewProfileLocation;

import java.util.HashMap;

public class NewProfileLocationPresenter implements INewProfileLocationPresenter {

    /**
     * Cleared on destroy. The callbacks below use it without a check and rely on the model being
     * detached in the same call.
     */
    private INewProfileLocation iNewProfileLocationView;
    private INewProfileLocationModel iNewProfileLocationModel;

    public NewProfileLocationPresenter(INewProfileLocation iNewProfileLocationView) {
        this.iNewProfileLocationView = iNewProfileLocationView;
        initialize();
    }

    private void initialize() {
        // Passing this gives the model its callback target. The model is built once and kept for
        // the presenter's lifetime.
        this.iNewProfileLocationModel = new NewProfileLocationModel(this);
    }

    @Override
    public void validateCountryLocationRequest(Context context, HashMap<String, String> params) {
        this.iNewProfileLocationModel.validateCountryLocationApiRequest(context, params);
    }

    @Override
    public void validateNewProfileLocationRequest(Context context, String inputType, HashMap<String, String> params) {
        this.iNewProfileLocationModel.validateNewProfileLocationApiRequest(context, inputType, params);
    }

    @Override
    public void validateLocationUpdateRequest(Context context, HashMap<String, String> params) {
        this.iNewProfileLocationModel.validateLocationUpdateApiRequest(context, params);
    }

    @Override
    public void onCountryLocationResponseSuccess(String message, String result) {
        this.iNewProfileLocationView.onCountryLocationResponseSuccess(message, result);
    }

    @Override
    public void onCountryLocationResponseFailed(String message) {
        this.iNewProfileLocationView.onCountryLocationResponseFailed(message);
    }

    /**
     * The model's onResponseSuccess maps to the view's onNewProfileLocationResponseSuccess, with
     * inputType carried back unchanged.
     */
    @Override
    public void onResponseSuccess(String inputType, String message, String result) {
        this.iNewProfileLocationView.onNewProfileLocationResponseSuccess(inputType, message, result);
    }

    @Override
    public void onResponseFailed(String message) {
        this.iNewProfileLocationView.onNewProfileLocationResponseFailed(message);
    }

    @Override
    public void onLocationUpdateResponseSuccess(String message, String result) {
        this.iNewProfileLocationView.onLocationUpdateResponseSuccess(message, result);
    }

    @Override
    public void onLocationUpdateResponseFailed(String message) {
        this.iNewProfileLocationView.onLocationUpdateResponseFailed(message);
    }

    @Override
    public void onNewProfileLocationPresenterDestroy() {
        // Detaching the model as well means later replies are dropped there instead of reaching
        // the cleared view.
        this.iNewProfileLocationView = null;
        this.iNewProfileLocationModel.onNewProfileLocationModelDestroy();
    }
}

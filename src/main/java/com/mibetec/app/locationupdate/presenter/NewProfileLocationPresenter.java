/*
 * Passes location requests from the screen to a model it creates itself and relays the model's
 * replies to the ILocationUpdate view. Each validate call goes straight to the model's matching
 * method. Each response is forwarded unchanged to a view method, with onResponseSuccess and
 * onResponseFailed becoming onLocationResponseSuccess and onLocationResponseFailed. Destroy
 * detaches both sides so late replies stop at the model.
 */
package com.mibetec.app.locationupdate.presenter;

import android.content.Context;

import com.mibetec.app.locationupdate.model.INewProfileLocationModel;
import com.mibetec.app.locationupdate.model.NewProfileLocationModel;
import com.mibetec.app.locationupdate.view.ILocationUpdate;

import java.util.HashMap;

public class NewProfileLocationPresenter implements INewProfileLocationPresenter
{
    private INewProfileLocationModel iNewProfileLocationModel;
    private ILocationUpdate iNewProfileLocationView;

    public NewProfileLocationPresenter(ILocationUpdate iNewProfileLocationView)
    {
        this.iNewProfileLocationView = iNewProfileLocationView;
        // The model is built here with a reference back to this presenter, so it exists before any
        // validate call.
        initialize();
    }

    // Basic initializer
    private void initialize() {
        iNewProfileLocationModel = new NewProfileLocationModel(this);
    }

    // Check and validate country location api
    @Override
    public void validateCountryLocationRequest(Context context, HashMap<String,String> parameters)
    {
        iNewProfileLocationModel.validateCountryLocationApiRequest(context, parameters);
    }

    // Check and validate location api
    @Override
    public void validateLocationRequest(Context context, String type, HashMap<String, String> parameters) {
        iNewProfileLocationModel.validateLocationApiRequest(context,type, parameters);
    }

    @Override
    public void validateLocationUpdateRequest(Context context, HashMap<String, String> parameters)
    {
        iNewProfileLocationModel.validateLocationUpdateApiRequest(context, parameters);
    }

    // On success response
    @Override
    public void onCountryLocationResponseSuccess(String message, String response) {
        // The model drops a reply that arrives after destroy, so the view is never null here.
        iNewProfileLocationView.onCountryLocationResponseSuccess(message,response);
    }
    // On failed response
    @Override
    public void onCountryLocationResponseFailed(String message) {
        iNewProfileLocationView.onCountryLocationResponseFailed(message);
    }

    // On success response
    @Override
    public void onResponseSuccess(String type, String message, String response)
    {
        // type is the value given to validateLocationRequest, returned unchanged by the model.
        iNewProfileLocationView.onLocationResponseSuccess(type,message,response);
    }
    // On failed response
    @Override
    public void onResponseFailed(String message)
    {
        iNewProfileLocationView.onLocationResponseFailed(message);
    }

    @Override
    public void onLocationUpdateResponseSuccess(String message, String response)
    {
        iNewProfileLocationView.onLocationUpdateResponseSuccess(message,response);
    }

    @Override
    public void onLocationUpdateResponseFailed(String message) {
        iNewProfileLocationView.onLocationUpdateResponseFailed(message);
    }

    // Basic destroy
    @Override
    public void onNewProfileLocationPresenterDestroy() {
        // Nulling the view alone would leave late replies calling into null; telling the model
        // makes it drop them first. The model itself is kept, so a validate call after destroy
        // still sends a request whose reply is then ignored.
        iNewProfileLocationView = null;
        iNewProfileLocationModel.onNewProfileLocationModelDestroy();
    }
}

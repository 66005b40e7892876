/*
 * Connects a profile view to a NewProfileModel it creates with itself as callback target. It
 * forwards the request down, and passes the success or failure message up to the view, plus the
 * raw reply on success.
 */
package com.mibetec.app.newprofile.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.mibetec.app.newprofile.model.INewProfileModel;
import com.mibetec.app.newprofile.model.NewProfileModel;
import com.mibetec.app.newprofile.view.INewProfile;

import java.util.HashMap;

public class NewProfilePresenter implements INewProfilePresenter {

    private INewProfile iNewProfileView;
    private INewProfileModel iNewProfileModel;

    public NewProfilePresenter(INewProfile iNewProfileView) {
        this.iNewProfileView = iNewProfileView;
        initialize();
    }

    private void initialize() {
        this.iNewProfileModel = new NewProfileModel(this);
    }

    @Override
    public void validateNewProfileRequest(Context context, HashMap<String, String> params, String key, Bitmap value) {
        // Params, key and bitmap pass through untouched.
        this.iNewProfileModel.validateNewProfileApiRequest(context, params, key, value);
    }

    @Override
    public void onResponseSuccess(String message, String result) {
        this.iNewProfileView.onNewProfileResponseSuccess(message, result);
    }

    @Override
    public void onResponseFailed(String message) {
        this.iNewProfileView.onNewProfileResponseFailed(message);
    }

    @Override
    public void onNewProfilePresenterDestroy() {
        this.iNewProfileView = null;
        // Detaching the model means replies that arrive after destroy stop there and never reach
        // the cleared view.
        this.iNewProfileModel.onNewProfileModelDestroy();
    }
}

/*
 * Serves as the presenter for the profile update screen while acting as the INewProfilePresenter
 * that NewProfileModel reports to. Update requests go straight to the model with their params, key
 * and bitmap. The model's success and failure replies go to the IProfileUpdate view. Each
 * IProfileUpdatePresenter method calls its INewProfilePresenter counterpart, so both interfaces
 * run along one path.
 */
package com.mibetec.app.updateprofile.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.mibetec.app.newprofile.model.INewProfileModel;
import com.mibetec.app.newprofile.model.NewProfileModel;
import com.mibetec.app.newprofile.presenter.INewProfilePresenter;
import com.mibetec.app.updateprofile.view.IProfileUpdate;

import java.util.HashMap;

/**
 * Relays the profile update through NewProfileModel, which posts profile-update for both the new
 * and the existing user, and hands its replies to the view.
 */
public class ProfileUpdatePresenter implements IProfileUpdatePresenter, INewProfilePresenter {

    /**
     * Set in the constructor and nulled only in onNewProfilePresenterDestroy.
     */
    private IProfileUpdate iProfileUpdateView;
    private INewProfileModel iNewProfileModel;

    public ProfileUpdatePresenter(IProfileUpdate iProfileUpdateView) {
        this.iProfileUpdateView = iProfileUpdateView;
        initialize();
    }

    private void initialize() {
        // The model reports to this presenter as an INewProfilePresenter.
        iNewProfileModel = new NewProfileModel(this);
    }

    @Override
    public void validateProfileUpdateRequest(Context context, HashMap<String, String> params, String key, Bitmap value) {
        // Delegates so that both interface entry points reach the same model call.
        validateNewProfileRequest(context, params, key, value);
    }

    @Override
    public void validateNewProfileRequest(Context context, HashMap<String, String> params, String key, Bitmap value) {
        iNewProfileModel.validateNewProfileApiRequest(context, params, key, value);
    }

    @Override
    public void onResponseSuccess(String message, String result) {
        // The model's success reply is handed to the view unchanged, with the message and the raw
        // result.
        iProfileUpdateView.onProfileUpdateResponseSuccess(message, result);
    }

    @Override
    public void onResponseFailed(String message) {
        iProfileUpdateView.onProfileUpdateResponseFailed(message);
    }

    @Override
    public void onProfileUpdatePresenterDestroy() {
        onNewProfilePresenterDestroy();
    }

    /**
     * Also reached from onProfileUpdatePresenterDestroy. It clears the view link, then asks the
     * model to release its link to this presenter.
     */
    @Override
    public void onNewProfilePresenterDestroy() {
        iProfileUpdateView = null;
        iNewProfileModel.onNewProfileModelDestroy();
    }
}

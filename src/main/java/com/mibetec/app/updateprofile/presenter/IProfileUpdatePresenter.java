package com.mibetec.app.updateprofile.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * What the profile update screen calls; the model's replies come back through
 * INewProfilePresenter.
 */
public interface IProfileUpdatePresenter {
    /**
     * params, key and value go to NewProfileModel unchanged.
     */
    void validateProfileUpdateRequest(Context context, HashMap<String, String> params, String key, Bitmap value);
    void onProfileUpdatePresenterDestroy();
}

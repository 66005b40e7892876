/*
 * Contract for the profile presenter: one request method taking form params and a keyed bitmap,
 * success and failure callbacks, and a destroy method.
 */
package com.mibetec.app.newprofile.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public interface INewProfilePresenter {
    void validateNewProfileRequest(Context context, HashMap<String, String> params, String key, Bitmap value);
    void onResponseSuccess(String message, String result);
    void onResponseFailed(String message);
    void onNewProfilePresenterDestroy();
}

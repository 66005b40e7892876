/*
 * Presenter contract: the screen starts a request through it, the model reports success or failure
 * back to it, and destroy unhooks both sides.
 */
package com.mibetec.app.requestproduct.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IRequestProductPresenter {
    void validateRequestProductRequest(Context context , HashMap<String, String> requestParams);
    void onResponseSuccess(String sMessage ,String sResponse);
    void onResponseFailed(String sMessage);
    void onRequestProductPresenterDestroy();
}

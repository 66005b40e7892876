package com.mibetec.app.login.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Bridges the login view and model; the model calls the success and failure methods.
 */
public interface ILoginPresenter {
    void onClickLogin(Context context, HashMap<String, String> params);
    /**
     * result is the raw response body, and LoginPage reads otp_code out of it.
     */
    void onLoginSuccess(String message, String result);
    void onLoginFailed(String message);
    void onLoginPresenterDestroy();
}

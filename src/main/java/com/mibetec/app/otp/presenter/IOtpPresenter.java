/*
 * Presenter contract for OTP: the view calls the click methods, the model calls back with the
 * server message and, on success, the raw response, and destroy tears both links down.
 */
package com.mibetec.app.otp.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IOtpPresenter {

    void onClickSubmitOtp(Context context, HashMap<String, String> params);

    /**
     * result is the full response body string from the server.
     */
    void onOtpSuccess(String message,String result);
    void onOtpFailed(String message);

    /**
     * Follows the same pattern as the submit pair, sending its results to the resend callbacks.
     */
    void onClickResendOtp(Context context, HashMap<String, String> params);

    void onResendOtpSuccess(String message,String result);
    void onResendOtpFailed(String message);
    void onOtpPresenterDestroy();
}

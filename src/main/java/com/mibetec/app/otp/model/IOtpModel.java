/*
 * Model contract for OTP: validate or resend with request params, and a destroy hook that stops
 * results from reaching the presenter.
 */
package com.mibetec.app.otp.model;

import android.content.Context;

import java.util.HashMap;

public interface IOtpModel {

    void onOtpModelDestroy();
    void validateOTP(Context context, HashMap<String,String> params);
    void resendOTP(Context context, HashMap<String,String> params);
}

/*
 * Passes OTP actions from the view to the model and results from the model back to the view. The
 * constructor creates its own OtpModel bound to this presenter, so a presenter is ready to use as
 * soon as it exists. Each click method forwards the context and params as they are, and each
 * callback turns into the matching view method. onOtpPresenterDestroy clears the view and tells
 * the model to drop this presenter.
 */
package com.mibetec.app.otp.presenter;

import android.content.Context;

import com.mibetec.app.otp.model.IOtpModel;
import com.mibetec.app.otp.model.OtpModel;
import com.mibetec.app.otp.view.IOtpView;

import java.util.HashMap;

public class OtpPresenter implements IOtpPresenter {

    /**
     * Set to null on destroy; the callbacks below do not check it, and rely on the model to stop
     * sending replies.
     */
    private IOtpView iOtpView;
    private IOtpModel iOtpModel;

    public OtpPresenter(IOtpView iOtpView) {
        this.iOtpView = iOtpView;
        initialize();
    }

    //=========================================================================================
    //Initialise Model
    //=========================================================================================

    private void initialize()
    {
        // The model keeps a reference back to this presenter for its replies.
        iOtpModel = new OtpModel(this);
    }

    //=========================================================================================
    //submit otp
    //=========================================================================================
    @Override
    public void onClickSubmitOtp(Context context, HashMap<String, String> params)
    {
        // The network check, the no-internet alert and the progress dialog are all handled in the
        // model.
        iOtpModel.validateOTP(context, params);
    }

    @Override
    public void onOtpSuccess(String message,String result)
    {
        // Called from the model's reply callback, and only when status is "1".
        iOtpView.onOtpResponseSuccess(message,result);
    }

    @Override
    public void onOtpFailed(String message)
    {
        iOtpView.onOtpResponseFailed(message);
    }

    //=========================================================================================
    //Resend OTP
    //=========================================================================================
    @Override
    public void onClickResendOtp(Context context, HashMap<String, String> params)
    {
        // Shares the model's stored context and request field with submit, so a later call
        // replaces the earlier request reference.
        iOtpModel.resendOTP(context, params);

    }

    @Override
    public void onResendOtpSuccess(String message,String result)
    {
        iOtpView.onResendResponseSuccess(message,result);
    }

    @Override
    public void onResendOtpFailed(String message)
    {
        // Receives only the server's message; the raw body is not passed on for failures.
        iOtpView.onResendResponseFailed(message);
    }


    @Override
    public void onOtpPresenterDestroy()
    {
        // View is cleared first; the model then drops its presenter reference, so late replies
        // stop at the model.
        iOtpView = null;
        iOtpModel.onOtpModelDestroy();
    }
}

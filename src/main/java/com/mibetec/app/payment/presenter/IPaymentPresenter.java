/*
 * Declares the presenter contract for the payment screen: the view calls the three request
 * methods, the model reports back through the paired success and failure callbacks, and the
 * destroy call ends the exchange when the screen goes away.
 */
package com.mibetec.app.payment.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IPaymentPresenter {

    void onRequestPaymentApi(Context context, HashMap<String,String> hashMap);
    void onRequestSubmitPaymentApi(Context context, HashMap<String,String> hashMap);
    void onRequestCouponCodeApi(Context context, HashMap<String,String> hashMap);

    void onPaymentRequestSuccess(String message, String response);
    void onPaymentRequestFailed(String message);

    void onSubmitPaymentRequestSuccess(String message, String response);
    /**
     * Only submit failure carries a status, which the screen uses to choose its alert.
     */
    void onSubmitPaymentRequestFailed(String status,String message);

    void onCouponCodeRequestSuccess(String message, String response);
    void onCouponCodeRequestFailed(String message);

    void onPaymentPresenterDestroy();

}

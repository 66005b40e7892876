/*
 * Relays between the payment screen and PaymentModel. Each request method forwards the context and
 * parameter map unchanged to the model, and each model callback is passed straight to the matching
 * IPayment method on the view. The presenter creates its own model in the constructor and gives it
 * this presenter as the callback target, so the view only ever holds the presenter and never talks
 * to the model directly.
 */
package com.mibetec.app.payment.presenter;

import android.content.Context;

import com.mibetec.app.payment.model.IPaymentModel;
import com.mibetec.app.payment.model.PaymentModel;
import com.mibetec.app.payment.view.IPayment;

import java.util.HashMap;

public class PaymentPresenter implements IPaymentPresenter {

    private IPayment iPaymentView;
    private IPaymentModel iPaymentModel;

    public PaymentPresenter(IPayment iPaymentView){
        this.iPaymentView = iPaymentView;
        initialize();
    }

    private void initialize(){
        // The model is given this presenter so that its results come back through the callback
        // methods below.
        iPaymentModel = new PaymentModel(this);
    }

    @Override
    public void onRequestPaymentApi(Context context, HashMap<String, String> hashMap) {
        iPaymentModel.onRequestPaymentApi(context, hashMap);
    }

    @Override
    public void onRequestSubmitPaymentApi(Context context, HashMap<String, String> hashMap) {
        iPaymentModel.onRequestSubmitPaymentApi(context, hashMap);
    }

    @Override
    public void onRequestCouponCodeApi(Context context, HashMap<String, String> hashMap) {
        iPaymentModel.onRequestCouponCodeApi(context, hashMap);
    }

    @Override
    public void onPaymentRequestSuccess(String message, String response) {
        iPaymentView.onPaymentApiSuccess(message, response);
    }

    @Override
    public void onPaymentRequestFailed(String message) {
        iPaymentView.onPaymentApiFailed(message);
    }

    @Override
    public void onSubmitPaymentRequestSuccess(String message, String response) {
        iPaymentView.onSubmitPaymentApiSuccess(message, response);
    }

    @Override
    public void onSubmitPaymentRequestFailed(String status, String message) {
        // The status is passed on untouched, and the view decides how to treat it.
        iPaymentView.onSubmitPaymentApiFailed(status, message);
    }

    @Override
    public void onCouponCodeRequestSuccess(String message, String response) {
        iPaymentView.onCouponCodeApiSuccess(message, response);
    }

    @Override
    public void onCouponCodeRequestFailed(String message) {
        iPaymentView.onCouponCodeApiFailed(message);
    }

    /**
     * After this, iPaymentView is null, and the model drops any callback that arrives later.
     */
    @Override
    public void onPaymentPresenterDestroy() {
        iPaymentView = null;
        // The view reference is cleared before the model is told to shut down.
        iPaymentModel.onPaymentModelDestroy();
    }
}

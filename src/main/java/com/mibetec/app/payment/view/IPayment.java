package com.mibetec.app.payment.view;

public interface IPayment {

    void onPaymentApiSuccess(String status, String response);
    void onPaymentApiFailed(String response);

    void onSubmitPaymentApiSuccess(String status, String response);
    void onSubmitPaymentApiFailed(String status, String response);

    void onCouponCodeApiSuccess(String status, String response);
    void onCouponCodeApiFailed(String response);

}

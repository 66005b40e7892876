/*
 * Callbacks the payment screen implements to receive the results of the payment details, order
 * submit and coupon requests.
 */
package com.mibetec.app.payment.view;

public interface IPayment {

    void onPaymentApiSuccess(String message, String response);
    void onPaymentApiFailed(String message);

    void onSubmitPaymentApiSuccess(String message, String response);
    void onSubmitPaymentApiFailed(String status, String message);

    void onCouponCodeApiSuccess(String message, String response);
    void onCouponCodeApiFailed(String message);

}

/*
 * Callbacks the cart presenter uses to report each request's result. Each action has a success and
 * a failure method, and place-order failure also carries a status code.
 */
package com.mibetec.app.cart.view;

public interface ICartView {
    void onCartApiSuccess(String message, String response);
    void onCartApiFailed(String errMsg);
    void onCartRemoveSuccess(String message, String response);
    void onCartRemoveFailed(String errMsg);
    void onCartPlaceOrderSuccess(String message, String response);
    void onCartPlaceOrderFailed(String status, String msg);
    void onCartQuantityUpdateSuccess(String message, String response);
    void onCartQuantityUpdateFailed(String errMsg);
}

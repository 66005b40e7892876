/*
 * Callbacks the presenter uses to hand checkout results to the screen.
 */
package com.mibetec.app.checkout.view;

public interface ICheckOutView {
    public void onCheckOutApiSuccess(String message, String response);

    public void onCheckOutApiFailed(String failureStatus, String failureMessage);
}

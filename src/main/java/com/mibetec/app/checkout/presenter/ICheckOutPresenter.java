/*
 * The view starts the request and ends the lifecycle; the model reports success with the raw
 * response or failure with status and message.
 */
package com.mibetec.app.checkout.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ICheckOutPresenter {

    public void onRequestCheckOutApi(Context requestPresenterContext, HashMap<String, String> postDatas);

    public void onCheckOutRequestSuccess(String message, String response);

    public void onCheckOutRequestFailed(String failureStatus, String failureMessage);

    public void onCheckOutPresenterDestroy();
}

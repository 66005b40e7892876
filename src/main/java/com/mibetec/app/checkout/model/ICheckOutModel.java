/*
 * Contract the presenter uses to start the checkout request and to detach itself from the model.
 */
package com.mibetec.app.checkout.model;

import android.content.Context;

import java.util.HashMap;

public interface ICheckOutModel {
    public void onRequestCheckOutApi(Context requestModelContext, HashMap<String, String> postDatas);

    public void onCheckOutModelDestroy();
}

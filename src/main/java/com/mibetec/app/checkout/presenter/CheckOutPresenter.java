/*
 * Passes checkout requests from the view to the model and the model's results back to the view.
 * The constructor builds a CheckOutModel bound to this presenter, so each presenter owns one
 * model. On destroy it drops the view reference and tells the model to drop its presenter
 * reference.
 */
package com.mibetec.app.checkout.presenter;

import android.content.Context;

import com.mibetec.app.checkout.model.CheckOutModel;
import com.mibetec.app.checkout.model.ICheckOutModel;
import com.mibetec.app.checkout.view.ICheckOutView;

import java.util.HashMap;

public class CheckOutPresenter implements ICheckOutPresenter {
    private ICheckOutView iCheckOutView;
    private ICheckOutModel iCheckOutModel;

    public CheckOutPresenter(ICheckOutView iCheckOutView) {
        this.iCheckOutView = iCheckOutView;
        initialize();
    }

    private void initialize() {
        iCheckOutModel = new CheckOutModel(this);
    }


    @Override
    public void onRequestCheckOutApi(Context requestPresenterContext, HashMap<String, String> postDatas) {
        iCheckOutModel.onRequestCheckOutApi(requestPresenterContext, postDatas);
    }

    @Override
    public void onCheckOutRequestSuccess(String successMessage, String response) {
        iCheckOutView.onCheckOutApiSuccess(successMessage, response);
    }

    @Override
    public void onCheckOutRequestFailed(String failureStatus, String failureMessage) {
        iCheckOutView.onCheckOutApiFailed(failureStatus, failureMessage);
    }

    @Override
    public void onCheckOutPresenterDestroy() {
        this.iCheckOutView = null;
        // After this the model ignores a reply still in flight, so the cleared view is never
        // called.
        this.iCheckOutModel.onCheckOutModelDestroy();
    }
}

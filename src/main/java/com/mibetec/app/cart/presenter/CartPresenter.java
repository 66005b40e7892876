/*
 * Sits between the cart view and CartModel. Request methods pass the Context and parameters
 * straight to the model, and the model's callbacks are relayed one-to-one to the matching view
 * method. onCartPresenterDestroy clears the view and tells the model to drop later results.
 */
package com.mibetec.app.cart.presenter;

import android.content.Context;

import com.mibetec.app.cart.model.CartModel;
import com.mibetec.app.cart.model.ICartModel;
import com.mibetec.app.cart.view.ICartView;

import java.util.HashMap;

public class CartPresenter implements ICartPresenter {

    private ICartModel iCartModel;
    private ICartView iCartView;

    /**
     * The view is stored before initialize runs, so the model never calls back to a null view.
     */
    public CartPresenter(ICartView iCartView) {
        this.iCartView  = iCartView;
        initialize();
    }

    /**
     * The model receives this presenter, so its listeners call the methods below.
     */
    private void initialize() {
        iCartModel  = new CartModel(this);
    }

    @Override
    public void onRequestCartApi(Context mContext, HashMap<String, String> jsonParams) {
        iCartModel.onRequestCartApi(mContext, jsonParams);
    }

    @Override
    public void onCartRequestSuccess(String message, String response) {
        // Every view call below is made without a null check; CartModel drops any result that
        // arrives after onCartPresenterDestroy sets iCartView to null.
        iCartView.onCartApiSuccess(message, response);
    }

    @Override
    public void onCartRequestFailed(String message) {
        iCartView.onCartApiFailed(message);
    }

    @Override
    public void onRequestPlaceOrderApi(Context mContext, HashMap<String, String> jsonParams) {
        iCartModel.onRequestPlaceOrderApi(mContext, jsonParams);
    }

    @Override
    public void onPlaceOrderRequestSuccess(String message, String response) {
        iCartView.onCartPlaceOrderSuccess(message, response);
    }

    @Override
    public void onPlaceOrderRequestFailed(String status, String message) {
        iCartView.onCartPlaceOrderFailed(status, message);
    }

    @Override
    public void onRequestCartRemoveApi(Context mContext, HashMap<String, String> jsonParams) {
        iCartModel.onRequestCartRemoveApi(mContext, jsonParams);
    }

    @Override
    public void onCartRemoveRequestSuccess(String message, String response) {
        iCartView.onCartRemoveSuccess(message, response);
    }

    @Override
    public void onCartRemoveRequestFailed(String message) {
        iCartView.onCartRemoveFailed(message);
    }

    @Override
    public void onRequestQuantityUpdateApi(Context mContext, HashMap<String, String> jsonParams) {
        iCartModel.onRequestQuantityUpdateApi(mContext, jsonParams);
    }

    @Override
    public void onCartQuantityUpdateSuccess(String message, String response) {
        iCartView.onCartQuantityUpdateSuccess(message, response);
    }

    @Override
    public void onCartQuantityUpdateFailed(String message) {
        iCartView.onCartQuantityUpdateFailed(message);
    }

    /**
     * The view is nulled first, then the model stops forwarding, so later replies call neither.
     */
    @Override
    public void onCartPresenterDestroy() {
        iCartView   = null;
        iCartModel.onCartModelDestroy();
    }
}

/*
 * Relays between the page and its model. The constructor creates a ProductDetailModel bound to
 * this presenter, the validate calls pass straight to that model, and the model's response
 * callbacks pass straight to the view. Destroy clears the view and tells the model to drop its
 * link back here.
 */
package com.mibetec.app.productdetail.presenter;

import android.content.Context;

import com.mibetec.app.productdetail.model.IProductDetailModel;
import com.mibetec.app.productdetail.model.ProductDetailModel;
import com.mibetec.app.productdetail.view.IProductDetail;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "JavaDoc"})
public class ProductDetailPresenter implements IProductDetailPresenter {
    
    private IProductDetail iProductDetailView;
    
    private IProductDetailModel iProductDetailModel;
    
    public ProductDetailPresenter(IProductDetail iProductDetailView) {
        this.iProductDetailView = iProductDetailView;
        // The model is created in the constructor, so the validate methods can always reach it.
        initialize();
    }
    
    private void initialize() {
        iProductDetailModel = new ProductDetailModel(this);
    }
    
    @Override
    public void validateProductDetailRequest(Context mContext, HashMap<String, String> mParams) {
        // Connectivity checks and the dialog are handled by the model; this layer adds nothing to
        // the params.
        iProductDetailModel.validateProductDetailApiRequest(mContext, mParams);
    }
    
    @Override
    public void validateAddToCartRequest(Context mContext, HashMap<String, String> mParams) {
        iProductDetailModel.validateAddToCartApiRequest(mContext, mParams);
    }
    
    @Override
    public void onResponseSuccess(String message, String response) {
        // Runs only while the model still holds this presenter, which
        // onProductDetailPresenterDestroy ends.
        iProductDetailView.onProductDetailResponseSuccess(message, response);
    }
    
    @Override
    public void onResponseFailed(String message) {
        iProductDetailView.onProductDetailResponseFailed(message);
    }
    
    @Override
    public void onAddToCartResponseSuccess(String message, String response) {
        iProductDetailView.onAddToCartResponseSuccess(message, response);
    }
    
    @Override
    public void onAddToCartResponseFailed(String status, String message) {
        // Status and message pass through unchanged, so the view gets the raw server code.
        iProductDetailView.onAddToCartResponseFailed(status, message);
    }
    
    @Override
    public void onProductDetailPresenterDestroy() {
        // The view is cleared before the model so no reference to it survives; the model drops any
        // later response.
        iProductDetailView = null;
        // After this the model drops replies, so none of the response methods above are called
        // again.
        iProductDetailModel.onProductDetailModelDestroy();
    }
}

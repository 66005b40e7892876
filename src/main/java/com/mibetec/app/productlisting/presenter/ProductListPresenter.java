/*
 * Passes requests from the view to a model that it creates itself, and forwards the model's
 * subcategory and product list results to the view unchanged. The model holds a reference back to
 * this presenter, so results arrive through the four callback methods.
 */
package com.mibetec.app.productlisting.presenter;

import android.content.Context;

import com.mibetec.app.productlisting.model.IProductListModel;
import com.mibetec.app.productlisting.model.ProductListModel;
import com.mibetec.app.productlisting.view.IProductListView;

import java.util.HashMap;

public class ProductListPresenter implements IProductListPresenter {
    private IProductListView iProductListView;
    private IProductListModel iProductListModel;

    public ProductListPresenter(IProductListView iProductListView) {
        this.iProductListView = iProductListView;
        // The model is built in the constructor, so the validate methods can be called as soon as
        // construction returns.
        initialize();
    }

    private void initialize() {
        iProductListModel = new ProductListModel(this);
    }

    @Override
    public void validateCategoryRequest(Context mContext, HashMap<String, String> param) {
        iProductListModel.validateSubCategoryApiRequest(mContext, param);
    }

    @Override
    public void validateProductListRequest(Context mContext, HashMap<String, String> param) {
        iProductListModel.validateProductListApiRequest(mContext, param);
    }

    @Override
    public void onResponseSuccess(String message, String response) {
        // The model's subcategory callbacks map onto the view's category list methods; after
        // destroy the model stops calling, so this null view is not reached through it.
        iProductListView.onCategoryListResponseSuccess(message, response);
    }

    @Override
    public void onResponseFailed(String message) {
        iProductListView.onCategoryListResponseFailed(message);
    }

    @Override
    public void onProductListResponseSuccess(String message, String response) {
        // Message and raw response are passed through as received; the view does any parsing.
        iProductListView.onProductListResponseSuccess(message, response);
    }

    @Override
    public void onProductListResponseFailed(String message) {
        iProductListView.onProductListResponseFailed(message);
    }

    @Override
    public void onProductListPresenterDestroy() {
        // The view is cleared first, and then the model drops its presenter so late replies have
        // nowhere to go; the model drops them.
        iProductListView = null;
        iProductListModel.onProductListModelDestroy();
    }

}

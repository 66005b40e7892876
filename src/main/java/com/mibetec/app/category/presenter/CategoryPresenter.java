/*
 * Relays between the category view and the model. Requests pass from the view to the model, and
 * the model's success or failure reply passes back to the view. Each presenter builds its own
 * CategoryModel at construction.
 */
package com.mibetec.app.category.presenter;

import android.content.Context;

import com.mibetec.app.category.model.CategoryModel;
import com.mibetec.app.category.model.ICategoryModel;
import com.mibetec.app.category.view.ICategory;

import java.util.HashMap;

public class CategoryPresenter implements ICategoryPresenter {

    private ICategory iCategoryView;
    private ICategoryModel iCategoryModel;

    public CategoryPresenter(ICategory iCategoryView) {
        this.iCategoryView = iCategoryView;
        initialize();
    }

    private void initialize() {
        iCategoryModel = new CategoryModel(this);
    }


    @Override
    public void validateCategoryRequest(Context context, HashMap<String, String> jsonMap) {
        iCategoryModel.validateCategoryApiRequest(context, jsonMap);
    }

    @Override
    public void onResponseSuccess(String msg, String response) {
        iCategoryView.onCategoryResponseSuccess(msg,response);
    }

    @Override
    public void onResponseFailed(String msg) {
        iCategoryView.onCategoryResponseFailed(msg);
    }

    @Override
    public void onCategoryPresenterDestroy() {
        // Clears the view first, then the model's link back to this presenter, so a late reply
        // stops in the model and never reaches the cleared view.
        iCategoryView = null;
        iCategoryModel.onCategoryModelDestroy();
    }
}

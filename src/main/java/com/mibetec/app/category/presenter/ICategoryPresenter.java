/*
 * Presenter contract: the view's request entry, the model's success and failure callbacks, and a
 * destroy hook.
 */
package com.mibetec.app.category.presenter;

import android.content.Context;

import java.util.HashMap;

public interface ICategoryPresenter {
    void validateCategoryRequest(Context context, HashMap<String, String> jsonMap);
    void onResponseSuccess(String msg,String response);
    void onResponseFailed(String msg);
    void onCategoryPresenterDestroy();
}

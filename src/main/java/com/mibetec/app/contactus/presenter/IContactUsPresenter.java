/*
 * Two-way contract: the view calls the request methods and onContactUsPresenterDestroy on
 * teardown, and the model calls the success and failure callbacks.
 */
package com.mibetec.app.contactus.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IContactUsPresenter {

    void categoriesListRequest(Context context, HashMap<String, String> param);
    void onCategoriesListSuccess(String message, String response);
    void onCategoriesListFailed(String message);

    void contactUsSubmitRequest(Context context, HashMap<String, String> param);
    void onContactUsResponseSuccess(String message, String response);
    void onContactUsResponseFailed(String message);

    void onContactUsPresenterDestroy();
}

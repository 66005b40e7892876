/*
 * Callbacks the presenter uses to hand request results, the server message and raw JSON, to the
 * screen.
 */
package com.mibetec.app.contactus.view;

public interface IContactUsView {

    void onCategoriesListSuccess(String message, String response);
    void onCategoriesListFailed(String message);

    void onContactUsResponseSuccess(String message, String response);
    void onContactUsResponseFailed(String message);
}

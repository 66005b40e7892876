/*
 * View callbacks for the presenter: success message with payload, or failure message.
 */
package com.mibetec.app.category.view;

public interface ICategory {
    void onCategoryResponseSuccess(String msg,String response);
    void onCategoryResponseFailed(String msg);
}

/*
 * Declares the callbacks the product listing screen gets for the category-list and product-list
 * requests, with one success and one failure callback for each.
 */
package com.mibetec.app.productlisting.view;

public interface IProductListView
{

    void onCategoryListResponseSuccess(String sMessage, String sResponse);

    void onCategoryListResponseFailed(String sErrorMessage);

    void onProductListResponseSuccess(String sMessage, String sResponse);

    void onProductListResponseFailed(String sErrorMessage);
}

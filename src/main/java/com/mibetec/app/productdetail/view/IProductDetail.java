/*
 * Callbacks the presenter uses to hand the page the server message and raw JSON for product-detail
 * and add-to-cart results.
 */
package com.mibetec.app.productdetail.view;

@SuppressWarnings({"ALL", "unchecked", "JavaDoc"})
public interface IProductDetail {
    
    void onProductDetailResponseSuccess(String message, String response);
    
    void onProductDetailResponseFailed(String message);
    
    void onAddToCartResponseSuccess(String message, String response);
    
    void onAddToCartResponseFailed(String status, String message);
}

/*
 * Contract the presenter uses to ask the model for product details or an add-to-cart call, and to
 * detach it on teardown.
 */
package com.mibetec.app.productdetail.model;

import android.content.Context;

import java.util.HashMap;

@SuppressWarnings({"ALL", "unchecked", "JavaDoc"})
public interface IProductDetailModel {
	
	void validateProductDetailApiRequest(Context mContext, HashMap<String, String> mParams);
	
	void validateAddToCartApiRequest(Context mContext, HashMap<String, String> mParams);
	
	void onProductDetailModelDestroy();
}

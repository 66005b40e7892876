/*
 * Contract for starting the subcategory and product list requests, and for detaching the model on
 * teardown.
 */
package com.mibetec.app.productlisting.model;

import android.content.Context;

import java.util.HashMap;

public interface IProductListModel {
    void validateSubCategoryApiRequest(Context mContext, HashMap<String, String> param);
    void validateProductListApiRequest(Context mContext, HashMap<String, String> param);
    void onProductListModelDestroy();
}

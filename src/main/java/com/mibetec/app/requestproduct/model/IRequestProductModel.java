/*
 * Contract the presenter uses to start the new-product request and later detach from the model.
 */
package com.mibetec.app.requestproduct.model;

import android.content.Context;

import java.util.HashMap;

public interface IRequestProductModel  {
    void validateRequestProductApiRequest(Context mContext, HashMap<String, String> requestParams);
    void onRequestProductModelDestroy();
}

/*
 * Model contract: starts the category request and drops the presenter reference on destroy.
 */
package com.mibetec.app.category.model;

import android.content.Context;

import java.util.HashMap;

public interface ICategoryModel {

    void validateCategoryApiRequest(Context context, HashMap<String,String> jsonMap);
    void onCategoryModelDestroy();
}

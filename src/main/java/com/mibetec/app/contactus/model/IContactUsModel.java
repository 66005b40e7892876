/*
 * Contract the presenter uses to start the two contact-us requests and to detach itself on
 * teardown.
 */
package com.mibetec.app.contactus.model;

import android.content.Context;

import java.util.HashMap;

public interface IContactUsModel {

    void categoriesListRequest(Context context, HashMap<String, String> param);

    void validateContactUsRequest(Context context, HashMap<String, String> param);

    void onContactUsModelDestroy();
}

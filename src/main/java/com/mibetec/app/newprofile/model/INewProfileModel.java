/*
 * Contract for a model that posts profile parameters plus one bitmap under a given key, and that
 * can be detached.
 */
package com.mibetec.app.newprofile.model;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public interface INewProfileModel {
    void validateNewProfileApiRequest(Context context, HashMap<String, String> params, String key, Bitmap bitmap);
    void onNewProfileModelDestroy();
}

package com.mibetec.app.login.model;

import android.content.Context;

import java.util.HashMap;

/**
 * Network side of the login screen; results go back through the presenter.
 */
public interface ILoginModel {
    void validateLoginApiRequest(Context context, HashMap<String, String> params);
    /**
     * Called on screen destroy. It clears the model's presenter reference.
     */
    void onLoginModelDestroy();
}

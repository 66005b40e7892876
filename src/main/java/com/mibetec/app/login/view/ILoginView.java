package com.mibetec.app.login.view;

/**
 * Callbacks from the login presenter; success carries the server message and the raw JSON body.
 */
public interface ILoginView {
    void onLoginResponseSuccess(String message, String response);
    /**
     * message comes from the server and is shown to the user as is.
     */
    void onLoginResponseFailed(String message);
}

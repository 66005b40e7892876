/*
 * Callback contract through which the new-profile screen receives its submit result.
 */
package com.mibetec.app.newprofile.view;

public interface INewProfile {

    void onNewProfileResponseSuccess(String message, String response);

    void onNewProfileResponseFailed(String error);

}

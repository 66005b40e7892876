/*
 * Callbacks that report a profile update's outcome back to the screen.
 */
package com.mibetec.app.updateprofile.view;

public interface IProfileUpdate
{
    void onProfileUpdateResponseSuccess (String InfoMessage, String strResponseInfo);

    void onProfileUpdateResponseFailed (String strMessage);
}

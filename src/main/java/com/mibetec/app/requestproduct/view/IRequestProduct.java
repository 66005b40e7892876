/*
 * Callbacks through which the presenter hands request outcomes to the screen.
 */
package com.mibetec.app.requestproduct.view;

public interface IRequestProduct {
    void onRequestProductResponseSuccess(String sMessage ,String sResponse);
    void onRequestProductResponseFailed(String sMessage);
}

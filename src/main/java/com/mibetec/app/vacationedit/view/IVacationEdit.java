package com.mibetec.app.vacationedit.view;

/**
 * Callbacks from the resume-deliveries presenter; success carries the raw JSON body.
 */
public interface IVacationEdit {
    /**
     * message is the server's message and response the full JSON body.
     */
    void onVacationEditResponseSuccess(String message, String response);
    /**
     * Sent for any status other than "1".
     */
    void onVacationEditResponseFailed(String message);
}

package com.mibetec.app.vacationedit.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * Connects the resume-deliveries screen and its model; results pass through to the view.
 */
public interface IVacationEditPresenter {
    /**
     * Hands the parameters to the model unchanged.
     */
    void validateVacationEditRequest(Context mContext, HashMap<String, String> parameters);
    /**
     * InfoMessage is the server's message and strResponseInfo the raw JSON body.
     */
    void onResponseSuccess(String InfoMessage, String strResponseInfo);
    void onResponseFailed(String strMessage);
    void onVacationEditPresenterDestroy();
}

/*
 * Contract between the vacation view and model: a request entry point, success and failure
 * callbacks from the model, and teardown.
 */
package com.mibetec.app.vacation.presenter;

import android.content.Context;

import java.util.HashMap;

public interface IVacationPresenter
{
    void validateVacationRequest(Context mContext, HashMap<String, String> parameters);

    void onResponseSuccess(String InfoMessage, String strResponseInfo);

    void onResponseFailed(String strMessage);

    void onVacationPresenterDestroy();
}

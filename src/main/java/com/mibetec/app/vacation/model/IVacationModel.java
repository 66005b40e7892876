/*
 * Model side of the vacation request: sends parameters and can drop its presenter.
 */
package com.mibetec.app.vacation.model;

import android.content.Context;

import java.util.HashMap;

public interface IVacationModel
{
    void validateVacationApiRequest(Context mContext, HashMap<String, String> parameters);

    void onVacationModelDestroy();
}

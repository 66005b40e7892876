package com.mibetec.app.vacationedit.model;

import android.content.Context;

import java.util.HashMap;

/**
 * Model side of resuming deliveries: checks connectivity, then sends the request.
 */
public interface IVacationEditModel {
    /**
     * Shows the no-internet alert instead of sending when offline.
     */
    void validateVacationEditApiRequest(Context mContext, HashMap<String, String> parameters);
    /**
     * Drops only the presenter reference.
     */
    void onVacationEditModelDestroy();
}

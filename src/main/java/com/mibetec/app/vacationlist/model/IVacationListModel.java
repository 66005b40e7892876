package com.mibetec.app.vacationlist.model;

import android.content.Context;

import java.util.HashMap;

/**
 * This class is used to declare the vacation list related functionality
 * <p/>
 * This interface interacts with VacationListPresenter for vacation related validation
 */

public interface IVacationListModel {


    /**
     * Implementations check connectivity first and show an alert instead of calling the server
     * when offline, so the presenter gets no callback in that case.
     */
    void validateVacationListApiRequest(Context mContext, HashMap<String, String> params); // Declared vacation list related interface

    void validateVacationRemoveApiRequest(Context mContext, HashMap<String, String> params); // vacation remove api call


    /**
     * Drops the presenter reference so a response arriving after the screen closes has nowhere to
     * be delivered.
     */
    void onVacationListModelDestroy(); //  Vacation List Screen Destroy
}

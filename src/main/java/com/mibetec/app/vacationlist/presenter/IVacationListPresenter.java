package com.mibetec.app.vacationlist.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * This interface is used to declare the functionality of vacation list related
 * This interface bridge between VacationList and VacationListModel class
 * Receives message from VacationList class and sends the message to VacationListModel class for the validation
 * Receives message from VacationListModel class and sends the message to VacationList class for the validation
 */

public interface IVacationListPresenter {

    /**
     * The context is used for the connectivity check, the progress dialog and the network request.
     */
    void validateVacationListRequest(Context mContext, HashMap<String, String> params); // Declared vacation related interface

    /**
     * The params carry user_id and a comma-separated vacation_ids string.
     */
    void validateVacationRemoveRequest(Context mContext, HashMap<String, String> params); // Vacation remove api

    /**
     * This interface handles the activity results as per activity
     */
    // On vacation list interface response success
    void onResponseSuccess(String message, String response);

    // On vacation list interface response failed
    void onResponseFailed(String message);

    // On vacation Remove interface response success
    void onVacationRemoveResponseSuccess(String message, String response);

    // On vacation Remove interface response failed
    void onVacationRemoveResponseFailed(String message);

    //  Vacation List Screen Destroy
    void onVacationListPresenterDestroy();
}

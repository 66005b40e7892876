package com.mibetec.app.vacationlist.view;

/**
 * This class is used to declare the functionality of Vacation List related
 * This interface interacts with VacationListPresenter param settings related validation
 */

public interface IVacationList {
    /**
     * This interface handles the activity results as per activity
     */
    // On Vacation Response interface Success
    void onVacationListResponseSuccess(String message, String response);

    // On Vacation Response interface Failed
    void onVacationListResponseFailed(String message);

    // On Vacation Remove interface response success
    void onVacationRemoveResponseSuccess(String message, String response);

    // On Vacation Remove interface response failed
    void onVacationRemoveResponseFailed(String message);
}

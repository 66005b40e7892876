/*
 * Callbacks that report a vacation request's outcome back to the screen.
 */
package com.mibetec.app.vacation.view;

public interface IVacation
{
    void onVacationResponseSuccess(String message, String response);
    void onVacationResponseFailed(String message);
}

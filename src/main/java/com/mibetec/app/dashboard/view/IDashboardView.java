/*
 * Callbacks the presenter uses to hand dashboard results to the screen.
 */
package com.mibetec.app.dashboard.view;

public interface IDashboardView {
    void onDashboardResponseSuccess(String message, String response);
    void onDashboardResponseFailed(String message);
}

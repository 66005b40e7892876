/*
 * Handles taps on push notifications. Every open restarts the app at the splash screen in a fresh
 * task. It then logs the payload and, for action-button taps, the id of the pressed button.
 */
package com.mibetec.library.onesignal;

import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.mibetec.app.splash.SplashPage;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.AppController;

import org.json.JSONObject;

public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        Utils.print("data", String.valueOf(data));
        // Runs before any look at the payload or action, so plain taps and button taps alike land
        // on the splash.
        moveToSplashScreen();
        if (data != null) {
            Utils.print("inside data", "");
        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Utils.print("OneSignalExample", "Button pressed with id: " + result.action.actionID);

            if (result.action.actionID.equals("ActionOne")) {
            } else if (result.action.actionID.equals("ActionTwo")) {
            }
        }
    }
    private void moveToSplashScreen() {
        Intent intent = new Intent(AppController.getInstance(), SplashPage.class);
        // NEW_TASK is needed because the application context is not an activity; CLEAR_TASK drops
        // the existing back stack so the splash becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppController.getInstance().startActivity(intent);
    }
}

// Stand-in for the OneSignal push client (com.onesignal), which can't be had here. The player id is
// made once per install and kept in SharedPreferences; no push token exists, so registrationId is
// null. receiveNotification and openNotification stand for what the push server and the user do.
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class OneSignal {

    /** Told when the user opens a notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** Told the player id once it is known. */
    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    /** Set up by startInit; init() starts the client. */
    public static final class Builder {

        private final Context mContext;
        private NotificationOpenedHandler mOpenedHandler;

        private Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        /** Reads or makes this install's player id and answers the handlers waiting for it. */
        public void init() {
            SharedPreferences prefs = mContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            String userId = prefs.getString("playerId", null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString("playerId", userId).apply();
            }
            sUserId = userId;
            sOpenedHandler = mOpenedHandler;
            for (IdsAvailableHandler handler : sWaiting) {
                handler.idsAvailable(sUserId, null);
            }
            sWaiting.clear();
        }
    }

    private static String sUserId;
    private static NotificationOpenedHandler sOpenedHandler;
    private static final List<IdsAvailableHandler> sWaiting = new ArrayList<>();

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** Answers at once when the player id is known, else when init() runs. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        if (sUserId != null) {
            handler.idsAvailable(sUserId, null);
        } else {
            sWaiting.add(handler);
        }
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(new OSSubscriptionState(sUserId));
    }

    /**
     * Stands for the push server sending a notification: starts the app's service declared with
     * action "com.onesignal.NotificationExtender", with the payload in its intent. Returns that
     * intent, or null when the app declares no such service.
     */
    public static Intent receiveNotification(Context context, String title, String body, JSONObject additionalData) {
        Intent intent = new Intent(NotificationExtenderService.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            return null;
        }
        intent.setClassName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name)
                .putExtra(NotificationExtenderService.EXTRA_TITLE, title)
                .putExtra(NotificationExtenderService.EXTRA_BODY, body)
                .putExtra(NotificationExtenderService.EXTRA_DATA, additionalData == null ? null : additionalData.toString());
        context.startService(intent);
        return intent;
    }

    /**
     * Stands for the user opening a notification: tells the handler set at init. A null actionID
     * is a tap on the notification, any other a tap on that action button.
     */
    public static void openNotification(String title, String body, JSONObject additionalData, String actionID) {
        if (sOpenedHandler != null) {
            OSNotificationAction action = new OSNotificationAction(actionID == null
                    ? OSNotificationAction.ActionType.Opened : OSNotificationAction.ActionType.ActionTaken, actionID);
            sOpenedHandler.notificationOpened(new OSNotificationOpenResult(
                    new OSNotification(new OSNotificationPayload(title, body, additionalData)), action));
        }
    }
}

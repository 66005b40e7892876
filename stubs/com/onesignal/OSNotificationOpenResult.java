// Stand-in for OneSignal's OSNotificationOpenResult (the push client can't be had here).
package com.onesignal;

public final class OSNotificationOpenResult {

    public final OSNotification notification;
    public final OSNotificationAction action;

    OSNotificationOpenResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }
}

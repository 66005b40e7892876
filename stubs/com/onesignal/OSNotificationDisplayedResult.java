// Stand-in for OneSignal's OSNotificationDisplayedResult (the push client can't be had here).
package com.onesignal;

public final class OSNotificationDisplayedResult {

    /** The id the notification was posted under in NotificationManager. */
    public final int androidNotificationId;

    OSNotificationDisplayedResult(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }
}

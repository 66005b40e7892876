// Stand-in for OneSignal's OSNotification (the push client can't be had here).
package com.onesignal;

public final class OSNotification {

    public final OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}

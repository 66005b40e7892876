// Stand-in for OneSignal's OSNotificationReceivedResult (the push client can't be had here).
package com.onesignal;

public final class OSNotificationReceivedResult {

    public final OSNotificationPayload payload;

    OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}

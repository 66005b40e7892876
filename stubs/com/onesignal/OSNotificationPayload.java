// Stand-in for OneSignal's OSNotificationPayload (the push client can't be had here).
package com.onesignal;

import org.json.JSONObject;

public final class OSNotificationPayload {

    public final String title;
    public final String body;
    public final JSONObject additionalData;

    OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }
}

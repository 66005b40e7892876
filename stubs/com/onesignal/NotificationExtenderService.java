// Stand-in for OneSignal's NotificationExtenderService (the push client can't be had here): the
// app's subclass, declared with action "com.onesignal.NotificationExtender", gets each payload that
// OneSignal.receiveNotification sends and may display it with its own changes.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public abstract class NotificationExtenderService extends Service {

    static final String ACTION = "com.onesignal.NotificationExtender";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_BODY = "body";
    static final String EXTRA_DATA = "additionalData";
    private static final String CHANNEL_ID = "push";

    /** Changes the app makes to a notification before it is shown. */
    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    private OSNotificationReceivedResult mReceived;

    /** Returns true when the app handled (displayed or dropped) the notification itself. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String data = intent.getStringExtra(EXTRA_DATA);
            try {
                mReceived = new OSNotificationReceivedResult(new OSNotificationPayload(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_BODY), data == null ? null : new JSONObject(data)));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            // Called on the main thread here, whereas OneSignal calls it on a background worker
            // thread, where slow work is allowed.
            if (!onNotificationProcessing(mReceived)) {
                displayNotification(new OverrideSettings());
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Posts the notification being processed, changed by the settings' extender, and returns its id. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(mReceived.payload.title)
                .setContentText(mReceived.payload.body)
                .setAutoCancel(true);
        if (overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        int id = new Random().nextInt(Integer.MAX_VALUE);
        manager.notify(id, builder.build());
        return new OSNotificationDisplayedResult(id);
    }
}

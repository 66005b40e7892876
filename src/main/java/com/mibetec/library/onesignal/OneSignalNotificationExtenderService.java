package com.mibetec.library.onesignal;

import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;
import com.mibetec.R;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.AppController;

import java.math.BigInteger;

/**
 * Class that implements onNotificationProcessing for when a notification is received.
 * Overrides the notification's large icon and accent color before displaying it.
 */
public class OneSignalNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Only the extender is set, so other notification settings keep their defaults.
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                // Sets the app logo as large icon and a green accent color.
                builder.setLargeIcon(BitmapFactory.decodeResource(AppController.getInstance().getResources(),
                        R.drawable.ic_notification_logo));
                // Parses the ARGB hex as unsigned; 0xFF8bc24a exceeds Integer.MAX_VALUE, so
                // intValue() wraps it to the negative int Android expects for an opaque color.
                return builder.setColor(new BigInteger("FF8bc24a", 16).intValue());
            }
        };

        // Displays the notification with the overrides applied.
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Utils.print("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);

        // Returning true tells OneSignal the notification was handled here, so it is not displayed
        // a second time.
        return true;
    }
}

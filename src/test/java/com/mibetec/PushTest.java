/*
 * Checks how the app shows and opens OneSignal pushes: a received push is run through
 * OneSignalNotificationExtenderService, and the shadow NotificationManager lists what was posted.
 * Opening a push is followed by reading the next started activity and its flags.
 */
package com.mibetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.mibetec.app.splash.SplashPage;
import com.mibetec.library.onesignal.OneSignalNotificationExtenderService;
import com.onesignal.OneSignal;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a notification is shown with the app's icon and colour, and opening one starts the app
 * at its splash.
 */
public class PushTest extends ShopTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void arrivingNotificationIsShownOnceWithTheAppsIconAndColour() throws Exception {
        Intent push = OneSignal.receiveNotification(app, "Fresh milk", "Delivered by 7 am", new JSONObject("{\"offer\":\"1\"}"));
        // Creating the service and starting it with start id 1 hands it the push intent.
        Robolectric.buildService(OneSignalNotificationExtenderService.class, push).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The colour is compared as an ARGB int.
        assertEquals(0xFF8BC24A, shown.get(0).color);
        assertEquals("Fresh milk", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The large icon must equal, pixel for pixel, the notification logo decoded from
        // resources.
        assertTrue(shadowOf(shown.get(0).getLargeIcon()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_notification_logo)));
    }

    @Test
    public void openingANotificationOrItsButtonStartsTheSplashInANewTask() throws Exception {
        // Null stands for tapping the notification itself, "ActionOne" for its button; each must
        // start the splash.
        for (String button : new String[]{null, "ActionOne"}) {
            OneSignal.openNotification("Fresh milk", "Delivered by 7 am", new JSONObject("{\"offer\":\"1\"}"), button);
            Intent start = next(SplashPage.class);
            // The flags must equal exactly these two, so any extra flag fails.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        }
    }
}

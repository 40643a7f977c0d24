/*
 * Checks through Robolectric that MainActivity ties the comeback reminders to its lifecycle.
 * Pausing leaves six alarms scheduled, and one alarm sent by hand posts one notification. Resuming
 * then removes every scheduled alarm and every posted notification.
 */
package com.ixvelor.neonroad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void leavingSchedulesTheRemindersAndComingBackClearsThem() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));

        // Pausing runs onPause, which schedules the reminders through MyReceiver.add.
        controller.pause();
        assertEquals(6, alarms.getScheduledAlarms().size());

        // One reminder fires and posts while the player is away.
        alarms.getScheduledAlarms().get(0).operation.send();
        // The sent broadcast is delivered on the main looper, so without idling it the
        // notification count would still be 0.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, notifications.size());

        // Resuming runs onResume, whose cancelAll must clear both the alarms and the already
        // posted notification for the last two checks to pass.
        controller.resume();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notifications.size());
    }
}

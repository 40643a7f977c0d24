/*
 * Pins down MyReceiver's scheduling and posting through Robolectric's alarm and notification
 * shadows. Alarms are fired by sending their PendingIntents and then idling the main looper so the
 * broadcasts reach onReceive. The checks cover alarm timing, the id each alarm carries, which text
 * array the notification text comes from, and how the notification opens MainActivity when tapped.
 */
package com.ixvelor.neonroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * The shadow's list order is not relied on, so alarms are sorted by trigger time and index i
     * lines up with the ids and days arrays below.
     */
    private List<ScheduledAlarm> sortedAlarms() {
        List<ScheduledAlarm> list = new ArrayList<>(alarms.getScheduledAlarms());
        list.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        return list;
    }

    @Test
    public void addSchedulesSixEveningAlarmsOnTheirDays() {
        long now = System.currentTimeMillis();
        MyReceiver.add(context, false, 0);
        // A second call must still leave six alarms, so scheduling again replaces the earlier
        // alarms instead of adding more.
        MyReceiver.add(context, false, 0);

        List<ScheduledAlarm> list = sortedAlarms();
        assertEquals(6, list.size());
        // The sorted alarms carry these ids and fall these many days after the first one; the
        // fifth, for example, has id 14 and lands six days after the first.
        int[] ids = {0, 1, 2, 3, 14, 15};
        int[] days = {0, 1, 2, 3, 6, 13};
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(list.get(0).getTriggerAtMs());
        for (int i = 0; i < 6; i++) {
            ScheduledAlarm alarm = list.get(i);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(alarm.getTriggerAtMs());
            assertTrue(alarm.getTriggerAtMs() > now);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            // Every reminder fires at the 19th hour of the local day.
            assertEquals(19, c.get(Calendar.HOUR_OF_DAY));
            Calendar day = (Calendar) first.clone();
            day.add(Calendar.DATE, days[i]);
            assertEquals(day.get(Calendar.DAY_OF_YEAR), c.get(Calendar.DAY_OF_YEAR));
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertTrue(shadowOf(alarm.operation).isBroadcast());
            assertEquals(MyReceiver.class.getName(), intent.getComponent().getClassName());
            // The -1 default makes an alarm without an id extra fail here.
            assertEquals(ids[i], intent.getIntExtra("id", -1));
        }
    }

    @Test
    public void aFiredAlarmPostsItsReminder() throws Exception {
        MyReceiver.add(context, false, 0);
        for (ScheduledAlarm alarm : sortedAlarms()) {
            alarm.operation.send();
        }
        // Idling the main looper delivers all six broadcasts before notifications are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, notifications.size());
        Notification first = notifications.getNotification(0);
        assertEquals("my_channel_01", first.getChannelId());
        assertEquals(context.getString(R.string.app_name), first.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList(MyReceiver.text).contains(first.extras.getString(Notification.EXTRA_TEXT)));
        PendingIntent tap = first.contentIntent;
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(tap).isActivity());
        // Notifications are looked up by the id the alarm carried, so id 14 must draw its text
        // from text_2 while id 0 draws from text.
        Notification late = notifications.getNotification(14);
        assertTrue(Arrays.asList(MyReceiver.text_2).contains(late.extras.getString(Notification.EXTRA_TEXT)));
    }

    @Test
    public void anIntentWithoutIdPostsUnderZeroFromText() {
        // With no id extra, onReceive posts under id 0 with a line from text.
        new MyReceiver().onReceive(context, new Intent(context, MyReceiver.class));

        assertEquals(1, notifications.size());
        String text = notifications.getNotification(0).extras.getString(Notification.EXTRA_TEXT);
        assertTrue(Arrays.asList(MyReceiver.text).contains(text));
    }
}

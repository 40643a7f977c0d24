/*
 * Schedules a series of six evening reminder notifications and posts each one when its alarm
 * fires. add finds a base midnight with todayZero and sets one wake-up alarm per day offset; each
 * alarm targets this receiver and carries an id extra. onReceive reads that id, picks a text with
 * message, and posts a notification under the same id that opens MainActivity when tapped.
 * cancelAll undoes both sides: it clears posted notifications, then rebuilds the same broadcast
 * PendingIntents with makePendingIntent to cancel the alarms. The id numbering (0–3, then 14 and
 * 15) is repeated in add and cancelAll and must stay in step.
 */
package com.ixvelor.neonroad;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Pool used for ids below 10, which are the first four alarms; message indexes it by its
     * length, so entries can be added or removed as long as it stays non-empty.
     */
    public static String text[] =    {"Tap here to play the interesting challenge and have fun!",
                                      "The interesting challenge is waiting for you!",
                                      "Come back and try the interesting challenge!",
                                      "Hey, haven’t you played the challenge mode today?" };

    /**
     * Pool used for ids 10 and above, which add gives to the day-6 and day-13 alarms.
     */
    public static String text_2[] = { "Knock knock! Here is Roller Rush with lots of interesting challenges!",
                                      "Whatever the weather is, Roller Rush is always waiting here!",
                                      "Play Roller Rush and have a wonderful time!",
                                      "It’s been a long time! Come back and play the challenges!"};

    static String message(int id) {
        if (id < 10) {
            // Math.random() is in [0,1), so with four entries the product is below 4 and the cast
            // yields 0 to 3, never past the end.
            int index = (int) (Math.random() * text.length);
            return text[index];
        } else {
            int index = (int) (Math.random() * text_2.length);
            return text_2[index];
        }
    }

    /**
     * Returns the epoch millis of the base midnight: today if the current hour is before 19,
     * otherwise tomorrow, so the first 19:00 slot is never already past. Example: called at 20:30,
     * the base is the next midnight and the day-0 alarm lands between 19:00 and 19:59 tomorrow;
     * called at 10:00, it lands this evening.
     */
    static long todayZero() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        if(c.get(Calendar.HOUR_OF_DAY)>=19)
        {
            c.add(Calendar.DATE,1);
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime().getTime();
    }

    /**
     * Offsets in days from the base midnight for the six alarms; add and cancelAll both loop over
     * exactly six indices, so this array must keep six entries.
     */
    static int[] days = {0,1,2,3,6,13};

    String channelID = "my_channel_01";//id
    String channelName = "GolfHitChannelName";//渠道名称
    String ColorStr = "#53c95b";

    // 接收到广播 发送通知
    @Override
    public void onReceive(Context context, Intent intent) {


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 点击通知后跳转到MainActivity
        Intent mainIntent = new Intent(context, MainActivity.class);
        // All notifications share one content PendingIntent with request code 0;
        // FLAG_UPDATE_CURRENT reuses it, and FLAG_IMMUTABLE is passed only from API 23, where that
        // flag exists.
        PendingIntent pi;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            pi = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            pi = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // From API 26 every notification must name a channel; creating a channel whose ID already
        // exists leaves a single channel, so doing this on each broadcast does not pile up
        // duplicates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建 通知通道
            NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager
                    .IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(context,channelID);

            // A missing extra yields 0, which selects the first text pool and posts under
            // notification id 0.
            int id = intent.getIntExtra("id", 0);
            String title = context.getResources().getString(R.string.app_name);
            String txt = message(id);

            builder
                    .setSmallIcon(R.drawable.app_icon_mipmap) // 设置状态栏的小图标
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon)) //设置下拉列表中的图标(大图标)
                    .setContentIntent(pi) // 设置通知的点击事件
                    .setContentTitle(title)
                    .setContentText(txt)
                    .setColor(Color.parseColor(ColorStr))
                    ;
            // Because the alarm's id is also the notification id, each of the six reminders gets
            // its own slot, and a repeat of the same id replaces the earlier notification.
            notificationManager.notify(id, builder.build()); // 显示通知
            Log.i("Notification", "onReceive" + txt);
        } else {

            // Below API 26 there are no channels, so the compat builder is created without one.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            int id = intent.getIntExtra("id", 0);
            String title = context.getResources().getString(R.string.app_name);
            String txt = message(id);
            // The large icon and accent color are set only from API 21; older versions get just a
            // small icon, drawn from a different drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.app_icon_mipmap) // 设置状态栏的小图标
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon)) //设置下拉列表中的图标(大图标)
                        .setContentIntent(pi) // 设置通知的点击事件
                        .setContentTitle(title).setContentText(txt)
                        .setColor(Color.parseColor(ColorStr));

                notificationManager.notify(id, builder.build()); // 显示通知
            } else {
                builder.setSmallIcon(R.drawable.app_icon) // 设置状态栏的小图标
                        .setContentIntent(pi) // 设置通知的点击事件
                        .setContentTitle(title).setContentText(txt);

                notificationManager.notify(id, builder.build()); // 显示通知
            }
            Log.i("Notification", "onReceive" + txt);
        }


    }

    /**
     * Schedules all six alarms; any exception is caught and only printed, so a failure partway
     * through leaves the earlier alarms set.
     */
    public static void add(Context context, boolean day, int r) {
        try {

            Random random = new Random();
            long baseTime = todayZero();

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            for (int i = 0; i < 6; i++) {
                // Fire time is the base midnight plus days[i] days plus 19 hours, plus a random
                // 0–59 minutes. Example: i = 5 gives 13*24+19 = 331 hours after base, so the alarm
                // fires between 19:00 and 19:59 thirteen days later. The long literals keep the
                // multiplication in long arithmetic.
                long time = baseTime + (days[i] * 24 + 19) * 60l * 60l * 1000l + random.nextInt(60) *  60 * 1000;
                int id = 0;
                // Indices 0–3 keep their value as id; indices 4 and 5 become 14 and 15, which puts
                // them at 10 or above so message picks the second pool.
                if (i < 4) {
                    id = i;
                } else {
                    id = i + 10;
                }
                PendingIntent pi;
                Intent intent = new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName());
                intent.putExtra("id", id);

                // request code matches the one makePendingIntent uses, so cancelAll can find it
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                {
                    pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                else {
                    pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // set replaces any alarm already holding an equal PendingIntent, so calling add
                // again reschedules the alarms instead of duplicating them.
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pi);
                Log.i("Notification", "send notify id=" + id + "  Notification Time : " + new Date(time) + ":dayoffset:" + (day ? 1 : 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes every notification this app has posted, then cancels the six alarms using the same
     * id numbering as add.
     */
    public static void cancelAll(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancelAll();// 关闭工具栏通知

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            for (int i = 0; i < 6; i++) {
                int id = 0;
                if (i < 4) {
                    id = i;
                } else {
                    id = i + 10;
                }
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                {
                    // AlarmManager.cancel matches on the request code and on the Intent's action
                    // and component, ignoring extras, so the rebuilt PendingIntent must use the
                    // same action and target as add.
                    alarmManager.cancel(makePendingIntent(context, id, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
                else {
                    alarmManager.cancel(makePendingIntent(context, id, PendingIntent.FLAG_CANCEL_CURRENT));
                }

                Log.i("Notification", "cancel notify id=" + id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the alarm broadcast PendingIntent for an id with the caller's flags; its action and
     * component mirror the ones in add, so the two compare equal.
     */
    public static PendingIntent makePendingIntent(Context context,int id,int flag)
    {
        return PendingIntent.getBroadcast(context, id,
                new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName()).putExtra("id", id), flag);
    }

}

/*
 * Posts a "Word of the day" notification each time the broadcast arrives, but only while the
 * notifications switch stored through Session is on. Tapping it opens MainActivity on top of its
 * parent back stack. Request code 0 and notification id 0 are used every time, so a later alarm
 * replaces the earlier notification instead of adding another.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.view.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Used for every slot of the vibration pattern in milliseconds: wait 1000, vibrate 1000, pause
     * 1000, vibrate 1000, pause 1000.
     */
    private static final int TIME_VIBRATE = 1000;

    /**
     * Notification.Builder.build() exists only from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onReceive(Context context, Intent intent) {
        // The switch is read each time the alarm fires, so turning it off stops notifications
        // without cancelling the alarm here.
        if (Session.getNotificationsSwitch(context)) {
            try {
                // Your pending intents
                Intent intent1 = new Intent(context, MainActivity.class);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Adds the parent activities declared for MainActivity, so Back from the opened
                // screen goes to its parent instead of leaving the app.
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(intent1);
                // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused
                // and its extras are replaced.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder builder = new Notification.Builder(context);

                Notification notification = builder.setContentTitle("Word of the day")
                        .setContentText("Would you like to check word of the day now?").setTicker("New Message Alert!")
                        .setSmallIcon(R.mipmap.ic_launcher).setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setVibrate(new long[]{TIME_VIBRATE, TIME_VIBRATE, TIME_VIBRATE, TIME_VIBRATE, TIME_VIBRATE})
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent).build();

                // Auto cancel notification when clicked.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 replaces any notification already posted with that id.
                manager.notify(0, notification);
            } catch (Exception ex) {
                // Any failure is only printed, and the receiver returns normally.
                ex.printStackTrace();
            }
        }
    }
}

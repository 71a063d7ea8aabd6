/*
 * Application subclass that publishes itself through a static getter and schedules a daily
 * broadcast to AlarmReceiver when the process starts. On the first addToRequestQueue call it
 * builds a Volley RequestQueue, backed by a disk cache in the app's cache directory, and reuses
 * that queue for later requests.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The Application: holds the one Volley request queue of the app.
 */
public class App extends Application {
    private static App instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() returns this object once onCreate has run; before that it
        // returns null.
        instance = this;
        SetDailyAlarm();
    }

    /**
     * Wakes AlarmReceiver once a day for the word-of-the-day notification.
     */
    private void SetDailyAlarm() {
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every start, so
        // the new alarm replaces the earlier one instead of adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first alarm is due one day after start-up and then about daily. Because the alarm is
        // inexact, the system may shift delivery, and RTC does not wake the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Created and started on first use, then shared by every later call.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(request);
    }
}

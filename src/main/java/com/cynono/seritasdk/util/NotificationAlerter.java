/*
 * Plays a short vibration and the default notification sound, throttled so that a burst of alerts
 * gives one signal. A single instance is created lazily and caches the system services and the
 * ringtone. On Samsung devices a RingtoneStopper cuts the sound after three seconds.
 */
package com.cynono.seritasdk.util;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationAlerter {
    protected long lastAlertTime;
    protected int delayMs =3000;
    public static NotificationAlerter instance;
    protected Context context;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    protected NotificationManager notificationManager =null;
    Ringtone ringtone= null;
    List listeners = new CopyOnWriteArrayList();
    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static NotificationAlerter getInstance(Context context)
    {
        if(instance ==null)
        {
            instance = new NotificationAlerter(context);
        }
        return  instance;
    }

    private NotificationAlerter(Context context)
    {
        this.context=context;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        notificationManager =  (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    public void alert( boolean vibrate, boolean playSound)
    {
        long interval = System.currentTimeMillis() - lastAlertTime;
        // Ignore alerts that come within 2 seconds of the previous one
        if(interval <2000) return;
        try
        {
            // The time is stamped before the ringer check, so a call swallowed by silent mode
            // still restarts the window. Alerts at 0 ms and 1500 ms give one signal, and one at
            // 2500 ms gives another.
            lastAlertTime = System.currentTimeMillis();
            int ringMode = audioManager.getRingerMode();
            if(ringMode == AudioManager.RINGER_MODE_SILENT) return;
            if(vibrate)
            {
                // The pattern starts at once, vibrates 180 ms, pauses 80 ms and vibrates 120 ms,
                // and repeat index -1 plays it once.
                long[] pattern={0,180,80,120};
                vibrator.vibrate(pattern,-1);
            }
            if(playSound) {
                // The ringtone is looked up once. If the device has no default notification sound,
                // the call logs and returns, and the lookup is tried again on the next alert.
                if (ringtone == null) {

                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(context, soundUri);
                    if(ringtone == null) {
                        DebugLog.log("没有找到声音");
                        return;
                    }
                }

                if (!ringtone.isPlaying()) {
                    String manufacturer = android.os.Build.MANUFACTURER;
                    ringtone.play();
                    if (manufacturer != null && manufacturer.toLowerCase().contains("samsung")) {
                        new RingtoneStopper(this).start();
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

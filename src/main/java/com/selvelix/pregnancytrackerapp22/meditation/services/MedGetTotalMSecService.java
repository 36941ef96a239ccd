/*
 * Runs as a started foreground service for reading meditation track durations. onCreate shows the
 * notification for state 0. onStartCommand reads the current sound and the MedMusic list from the
 * intent, sets playState to 1, refreshes the notification and starts a RunnableThread around the
 * TrackDurationReader worker. The worker is built with a reference to this service, whose fields
 * are public. The notification text follows playState, and either onTimeout overload stops the
 * service.
 */
package com.selvelix.pregnancytrackerapp22.meditation.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.meditation.MeditationAudio;
import app.meditation.MusicType;
import app.meditation.RunnableThread;

import com.applovin.impl.TrackDurationReader;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity;
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic;

import java.util.ArrayList;
import java.util.HashMap;

import intents.MedIntents;

public class MedGetTotalMSecService extends Service {

    public final HashMap < String, String > totalMsecCache = new HashMap <> ();
    public MusicType currentSound;
    /**
     * 0 before the first start command and 1 once one has been read. 2 picks the finished text in
     * showNotification, and any other value leaves the text empty.
     */
    public int playState = 0;
    /**
     * Built during field initialisation, so it receives the service before onCreate has run.
     */
    public final TrackDurationReader worker = new TrackDurationReader(this,3);
    public boolean destroyed = false;
    public ArrayList < MedMusic > musicList = new ArrayList <> ();

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be used through start requests.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        playState = 0;
        // Calls startForeground at once, putting the service in the foreground with the state-0
        // text.
        showNotification();
    }

    public final void stopForegroundAndSelf() {
        // STOP_FOREGROUND_REMOVE also removes the notification. Below Android 8.0 only stopSelf
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        currentSound = MedIntents.readSound(intent);
        musicList = MedIntents.readMusicList(intent);
        playState = 1;
        showNotification();
        // Each start command starts another thread around the same worker instance.
        new RunnableThread(worker).start();
        // 2 is Service.START_NOT_STICKY. If the process is killed, the system does not recreate
        // the service until a new start request arrives.
        return 2;
    }

    @Override
    public final void onDestroy() {
        // destroyed becomes true here and is never reset in this class.
        destroyed = true;
        super.onDestroy();
    }

    public final void showNotification() {
        Intent intent = new Intent(this, MeditationMusicsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        // FLAG_UPDATE_CURRENT updates the extras of a matching existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // rmV is the collapsed view and rmExV the expanded one. Both get the same logo and the
        // same text.
        RemoteViews rmV = new RemoteViews(getPackageName(), R.layout.med_msec_notification);
        RemoteViews rmExV = new RemoteViews(getPackageName(), R.layout.med_msec_notification_expanded);
        rmV.setImageViewResource(R.id.notImageLogo, R.mipmap.med_logo);
        rmExV.setImageViewResource(R.id.notImageLogo, R.mipmap.med_logo);
        String notInfo = "";
        if (playState == 0)
            notInfo = this.getString(R.string.mym_med_playing_time_will_get);
        else if (playState == 1)
        {
            // With playState 1 and a sound set, the text is the "getting for sounds" string
            // formatted with MeditationAudio.getSoundTitle. With a null sound the plain "getting"
            // string is used.
            if (currentSound != null)
                notInfo = this.getString(R.string.mym_med_playing_time_getting_for_sounds, MeditationAudio.getSoundTitle(this, currentSound));
            else notInfo = this.getString(R.string.mym_med_playing_time_getting);
        }
        else if (playState == 2)
            notInfo = this.getString(R.string.mym_med_playing_time_get);
        rmV.setTextViewText(R.id.notInfo, notInfo);
        rmExV.setTextViewText(R.id.notInfo, notInfo);
        NotificationCompat.Builder mBuilder0 =
                new NotificationCompat.Builder(this, "not_mp_service");
        mBuilder0.setSmallIcon(R.drawable.med_small_icon);
        mBuilder0.setContentTitle(this.getString(R.string.mym_med_meditation_musics));
        mBuilder0.setContentText(this.getString(R.string.mym_med_meditation_musics));
        mBuilder0.setCustomContentView(rmV);
        mBuilder0.setCustomBigContentView(rmExV);
        mBuilder0.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder0.setContentIntent(pendingIntent);
        mBuilder0.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Notification notification = mBuilder0.build();
        NotificationManager notificationManager0 = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel is created on every call, but re-creating an existing id does not add a
            // second channel.
            NotificationChannel nChannel = new NotificationChannel("not_mp_service", name, importance);
            // Sound, lights and vibration are turned off, so each refresh of this notification
            // stays silent.
            nChannel.setSound(null, null);
            nChannel.enableLights(false);
            nChannel.enableVibration(false);
            if (notificationManager0 != null)
                notificationManager0.createNotificationChannel(nChannel);
        }
        // Id 2 is reused on every call, so each call replaces the shown notification instead of
        // adding a new one.
        startForeground(2, notification);
    }


    @Override
    public final void onTimeout(int startId) {
        // This overload and the one below both handle a foreground-service timeout by stopping
        // foreground mode and the service itself.
        super.onTimeout(startId);
        stopForegroundAndSelf();
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        stopForegroundAndSelf();
    }
}

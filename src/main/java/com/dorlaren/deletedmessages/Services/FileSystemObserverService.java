/*
 * onStartCommand posts the foreground notification on every start. It builds the observers only
 * while the list is empty, so repeated starts never watch a folder twice. Observer events go to
 * keep, which copies the file and broadcasts only when the copy succeeds. The observer list is
 * what onDestroy walks to stop watching.
 */
package com.dorlaren.deletedmessages.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Watches WhatsApp's media folders and copies each new file into .DELETED_MEDIA, so that media a
 * sender deletes can still be seen; the media tabs reload on the saved-images broadcast.
 */
public class FileSystemObserverService extends Service {

    public static final String[] FOLDERS = {"WhatsApp Images", "WhatsApp Video", "WhatsApp Audio"};
    public final List<FileObserver> observers = new ArrayList<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Notification channels exist only from Android O on, so that branch builds with a channel
        // id and older versions use the plain builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("media", getString(R.string.observer_channel_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, "media");
        } else {
            builder = new Notification.Builder(this);
        }
        // Called on every start command with the same id, so it keeps replacing a single
        // notification.
        startForeground(1, builder.setSmallIcon(R.drawable.whatsapp).setContentTitle(getString(R.string.observer_notification_title)).build());

        if (observers.isEmpty()) {
            File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
            for (String folder : FOLDERS) {
                final File watched = new File(media, folder);
                // CLOSE_WRITE fires when a writer closes the file and MOVED_TO when a file is
                // renamed into the folder. A file is therefore copied once it is complete, not
                // while it is still growing.
                FileObserver observer = new FileObserver(watched.getPath(), FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
                    @Override
                    public void onEvent(int event, String path) {
                        // The path is relative to the watched folder and can be null for some
                        // events.
                        if (path != null) {
                            keep(new File(watched, path));
                        }
                    }
                };
                observer.startWatching();
                observers.add(observer);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which is fine because this method never reads it.
        return START_STICKY;
    }

    public final void keep(File file) {
        File kept = new File(Environment.getExternalStorageDirectory(), ".DELETED_MEDIA");
        kept.mkdirs();
        try {
            // A file with the same name replaces the earlier copy.
            Files.copy(file.toPath(), new File(kept, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // A failed copy is dropped and sends no broadcast.
            return;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getString(R.string.intent_file_saved_images)));
    }

    @Override
    public void onDestroy() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}

package com.dorlaren.deletedmessages.Services;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Objects;

import app.data.AppDataStore;
import app.models.CountListener;

/**
 * Keeps each posted notification (its app, title, text and time) as a CountListener row, so that
 * the chat lists can show it after the sender deletes it.
 */
public class NotificationListener extends NotificationListenerService {

    public AppDataStore realmConfig = new AppDataStore();

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        Bundle extras = notification.getNotification().extras;
        e.a.o.a(this);
        e.a.o realm = e.a.o.b(realmConfig.getConfig());
        realm.a();
        CountListener message = realm.a(CountListener.class);
        message.AppName = notification.getPackageName();
        message.Title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), "");
        message.Text = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), "");
        message.DateTime = notification.getPostTime();
        realm.c();
        realm.close();
    }
}

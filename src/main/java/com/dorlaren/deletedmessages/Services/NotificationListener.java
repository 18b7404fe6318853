/*
 * Records every posted notification in the Realm store. Each callback initialises Realm, opens an
 * instance from AppDataStore's configuration, writes one CountListener row inside a single
 * transaction and closes the instance, so nothing stays open between notifications.
 */
package com.dorlaren.deletedmessages.Services;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.Objects;

import app.data.AppDataStore;
import app.models.CountListener;

import io.realm.Realm;

/**
 * Keeps each posted notification (its app, title, text and time) as a CountListener row, so that
 * the chat lists can show it after the sender deletes it.
 */
public class NotificationListener extends NotificationListenerService {

    public AppDataStore realmConfig = new AppDataStore();

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        Bundle extras = notification.getNotification().extras;
        // Initialisation must come before getInstance, so it runs first in every callback.
        Realm.init(this);
        Realm realm = Realm.getInstance(realmConfig.getConfig());
        realm.beginTransaction();
        CountListener message = realm.createObject(CountListener.class);
        message.AppName = notification.getPackageName();
        // A missing title or text is stored as an empty string instead of null.
        message.Title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), "");
        message.Text = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), "");
        message.DateTime = notification.getPostTime();
        realm.commitTransaction();
        realm.close();
    }
}

/*
 * Dialog button listener that opens the system notification-listener access settings screen,
 * started from the PermissionActivity it was built with, where the user can grant notification
 * access.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.dorlaren.deletedmessages.Activities.PermissionActivity;

public class NotificationSettingsClickListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public NotificationSettingsClickListener(PermissionActivity activity){
        this.activity = activity;
    }
}

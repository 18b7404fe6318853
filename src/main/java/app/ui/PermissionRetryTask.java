/*
 * Ad listener built with a PermissionActivity; when the ad is closed or fails to load it calls the
 * static PermissionActivity.runNotificationCheck with that activity, so the notification-access
 * check goes on after the ad either way.
 */
package app.ui;

import com.dorlaren.deletedmessages.Activities.PermissionActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class PermissionRetryTask extends AdListener {

    public final PermissionActivity activity;

    /**
     * Both callbacks run the same check, so either path retries it.
     */
    @Override
    public void onAdClosed() {
        PermissionActivity.runNotificationCheck(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError callback) {
        PermissionActivity.runNotificationCheck(activity);
    }

    public PermissionRetryTask(PermissionActivity activity) {
        this.activity = activity;
    }
}

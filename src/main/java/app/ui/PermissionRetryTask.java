package app.ui;

import com.dorlaren.deletedmessages.Activities.PermissionActivity;

public class PermissionRetryTask extends c.e.b.a.a.c_2 {

    public final PermissionActivity activity;

    /**
     * J and a run the same check, so either path retries it.
     */
    @Override
    public void J() {
        PermissionActivity.runNotificationCheck(activity);
    }

    @Override
    public void a(c.e.b.a.a.l callback) {
        PermissionActivity.runNotificationCheck(activity);
    }

    public PermissionRetryTask(PermissionActivity activity) {
        this.activity = activity;
    }
}

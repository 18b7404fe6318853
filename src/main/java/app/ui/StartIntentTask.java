package app.ui;

import android.content.Intent;

import com.dorlaren.deletedmessages.Activities.AddApps;

public class StartIntentTask extends c.e.b.a.a.c_2 {

    public final AddApps activity;
    public final Intent intent;

    /**
     * J does nothing; only a(...) starts the intent.
     */
    @Override
    public void J() {
    }

    @Override
    public void a(c.e.b.a.a.l callback) {
        // callback is not read; any call starts the same stored intent.
        activity.startActivity(intent);
    }

    public StartIntentTask(AddApps activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}

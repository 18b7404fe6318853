/*
 * Ad listener built with an AddApps activity and an Intent; when the ad fails to load it starts
 * that Intent from the activity, so the next screen still opens without the ad.
 */
package app.ui;

import android.content.Intent;

import com.dorlaren.deletedmessages.Activities.AddApps;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class StartIntentTask extends AdListener {

    public final AddApps activity;
    public final Intent intent;

    /**
     * onAdClosed does nothing; only onAdFailedToLoad starts the intent.
     */
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError callback) {
        activity.startActivity(intent);
    }

    public StartIntentTask(AddApps activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}

/*
 * Works as the gate before the app's main screens. It shows banner and interstitial ads, and when
 * the start button is pressed it checks whether notification-listener access has been granted to
 * this package. Without access it asks the user through a dialog whose buttons hand off to the
 * notification-settings and cancel listeners. With access it closes itself and opens AddApps or
 * MainScreen, chosen by a stored flag. A static flag, reset by startAdDelay and read by
 * SelectedApps, spaces out interstitial requests, and each resume restarts
 * FileSystemObserverService as a foreground service.
 */
package com.dorlaren.deletedmessages.Activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.CancelClickListener;
import app.ui.NotificationSettingsClickListener;
import app.ui.PermissionRetryTask;
import app.util.PreferenceUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlaren.deletedmessages.Services.FileSystemObserverService;

import intellect.deleted.messages.recover.R;

public class PermissionActivity extends AppCompatActivity {
    public Button startButton;
    public ProgressBar progressBar;
    public TextView companyNameView;
    /**
     * Set false by startAdDelay and true by the runnable it posts; SelectedApps reads it to decide
     * whether to request an interstitial.
     */
    public static boolean adDelayPassed = false;
    public InterstitialAd interstitialAd;

    public final void checkNotificationAccess(){
        boolean enabled = false;

        String pkgName = this.getPackageName();

        // The setting holds colon-separated flattened component names, e.g.
        // "pkg.a/pkg.a.Listener:pkg.b/.Other", so splitting on ':' and unflattening each entry
        // gives one ComponentName per enabled listener.
        final String flat2 = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");

        // A missing or empty setting leaves enabled false, so the dialog is shown.
        if (!TextUtils.isEmpty(flat2)) {
            final String[] names = flat2.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn2 = ComponentName.unflattenFromString(names[i]);
                if (cn2 != null) {
                    // Only the package is compared, so any listener class from this package counts
                    // as granted; entries that fail to unflatten return null and are skipped.
                    if (TextUtils.equals(pkgName, cn2.getPackageName())) {
                        enabled = true;
                        break;
                    }
                }
            }

        }

        // Check for notification Access precission

        if (!enabled){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.notification_listener_service);
            builder.setMessage(R.string.notification_listener_service_explanation);

            NotificationSettingsClickListener notificationSettingsClickListener = new NotificationSettingsClickListener(this);

            builder.setPositiveButton(R.string.yes, notificationSettingsClickListener);

            final CancelClickListener cancelClickListener = new CancelClickListener(this);
            builder.setNegativeButton(R.string.no, cancelClickListener);

            AlertDialog dialog = builder.create();

            
            dialog.show();

            // AlertDialog.getButton returns the buttons only after the dialog has been shown, so
            // the colors are applied after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(PermissionActivity.this.getResources().getColor(R.color.YesButton));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(PermissionActivity.this.getResources().getColor(R.color.redish));

        }
        else {
            // finish() only marks the activity to end; the startActivity below still runs, and
            // Back from the next screen does not return here.
            this.finish();
            Intent gotoScreen;

            // AddApps sets "first" to true. Until it does (the default is false), the user is
            // sent to AddApps instead of MainScreen.
            final Boolean firstTime = PreferenceUtil.PrefsHelper.getBoolean("first", false, getApplicationContext());
            if (firstTime){
                gotoScreen = new Intent(PermissionActivity.this, MainScreen.class);
            }
            else{
                gotoScreen = new Intent(PermissionActivity.this, AddApps.class);
            }

            startActivity(gotoScreen);

        }
    }

    // Clears the flag and sets it again one minute later
    public static void startAdDelay(){

        adDelayPassed = false;
        // new Handler() binds to the calling thread's Looper, so callers need a thread that has
        // one, as the main thread does in onCreate.
        final Handler handler = new Handler();
        // Earlier runnables are not removed: calls at 0 s and 30 s both post one, and the first
        // sets the flag at 60 s, only 30 s after the second call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adDelayPassed = true;
            }
        }, 60000);
    }

    public static void runNotificationCheck(PermissionActivity activity) {
        // Forwards to the instance method; activity must not be null.
        activity.checkNotificationAccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the inflated layout uses this theme.
        setTheme(R.style.MyTheme);


        // Lets the layout extend behind the status and navigation bars while leaving them visible.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        super.onCreate(savedInstanceState);

          
        setContentView(R.layout.activity_permission);

        progressBar = (ProgressBar) findViewById(R.id.peogress);
        startButton = (Button) findViewById(R.id.imgView_Start);
        companyNameView = (TextView) findViewById(R.id.textView_CompanyName);

        // Makes links in the company name text respond to taps.
        companyNameView.setMovementMethod(LinkMovementMethod.getInstance());


        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Clears the shared flag at launch, so SelectedApps skips requesting an interstitial until
        // a pending delay fires.
        PermissionActivity.startAdDelay();



        // Start Companion Banner ads

        final View bannerView = findViewById(R.id.adMobView1);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize( AdSize.i);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        ((RelativeLayout) bannerView).addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // End companion banner ads
        // Set visibilities
        startButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When an interstitial is ready it is shown instead of running the access check
                // from this tap.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                else {
                    checkNotificationAccess();
                }

                // Set on every tap, after the show call above, replacing any listener from an
                // earlier tap.
                interstitialAd.setAdListener(new PermissionRetryTask(PermissionActivity.this));
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            // Stopping first makes each resume start the service afresh; any exception from
            // stopService is swallowed so the start below still runs.
            stopService(new Intent(PermissionActivity.this, FileSystemObserverService.class));
        } catch (Exception ex) {
            // Nothing.
        }
        // ContextCompat uses startForegroundService on API 26 and later and startService before
        // that; on the newer path the service must call startForeground soon after it starts.
        ContextCompat.startForegroundService(getApplicationContext(), new Intent(PermissionActivity.this, FileSystemObserverService.class));

    }

    }

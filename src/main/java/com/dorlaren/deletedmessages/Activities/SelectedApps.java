/*
 * Shows which messaging apps are selected by reading the AppSettings row from Realm and switching
 * each app's icon to its off drawable where the stored value is 0. Icon state lives only in the
 * ImageViews: later checks compare the current drawable's ConstantState with one freshly loaded
 * from resources, and taps swap drawables between pairs without writing anything back to Realm.
 * The proceed button opens MainScreen, while Back shows an interstitial, if one has loaded, before
 * ExitScreen. An interstitial is requested only when PermissionActivity's shared delay flag is
 * set, and requesting one restarts that delay.
 */
package com.dorlaren.deletedmessages.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppDataStore;
import app.settings.AppSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import intellect.deleted.messages.recover.R;

import io.realm.Realm;
import io.realm.RealmQuery;

public class SelectedApps extends AppCompatActivity {

    public ImageView messengerIcon, imoIcon, whatsAppIcon, instagramIcon, viberIcon, skypeIcon, proceedButton;
    public Drawable messengerOffIcon, skypeOffIcon, instaOffIcon, waspOffIcon, viberOffIcon, imoOffIcon;
    /**
     * Supplies the configuration used to open Realm in onCreate.
     */
    public AppDataStore realmConfig = new AppDataStore();
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        final Intent exitIntent = new Intent(SelectedApps.this,ExitScreen.class);
        // An interstitial is only requested in onCreate when the delay flag was set, and isLoaded
        // stays false until a request has finished, so without one ExitScreen opens at once.
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            startActivity(exitIntent);
        }

        // Whether the ad fails to load or is closed, the user still reaches ExitScreen; this
        // listener is set again on each Back press, after the show call above.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                startActivity(exitIntent);
            }

            @Override
            public void onAdClosed() {
                startActivity(exitIntent);
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_apps);

        // Initialize Realm
        Realm.init(this);

        // Drawables from the same resource share a ConstantState, so icons set from these off
        // drawables later compare equal to freshly loaded copies of the same resource.
        imoOffIcon = getResources().getDrawable(R.drawable.imooff);
        instaOffIcon = getResources().getDrawable(R.drawable.instaoff);
        skypeOffIcon = getResources().getDrawable(R.drawable.skypwoff);
        waspOffIcon = getResources().getDrawable(R.drawable.waspof);
        viberOffIcon = getResources().getDrawable(R.drawable.viberoff);
        messengerOffIcon = getResources().getDrawable(R.drawable.msngeroff);

        // Get images to switch

        imoIcon = (ImageView) findViewById(R.id.imgView_Imo);
        instagramIcon = (ImageView) findViewById(R.id.imgView_Instagram);
        skypeIcon = (ImageView) findViewById(R.id.imgView_Skype);
        whatsAppIcon = (ImageView) findViewById(R.id.imgView_WhatsApp);
        viberIcon = (ImageView) findViewById(R.id.imgView_Viber);
        messengerIcon = (ImageView) findViewById(R.id.imgView_Messenger);

        proceedButton = (ImageView) findViewById(R.id.imgBtn_Proceed);

        // Google Ad Stuff

        // Start Companion Banner ads

        final View bannerView = findViewById(R.id.adMobView1);

        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize( AdSize.i);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        ((RelativeLayout) bannerView).addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);




        // Initialize Interstitial Ad

        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // The flag is static and shared with PermissionActivity; requesting an ad here restarts
        // the delay, so later screens skip requesting another until a pending delay fires.
        if (PermissionActivity.adDelayPassed){
            AdRequest adRequest2 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest2);
            PermissionActivity.startAdDelay();
        }





        // End google ad stuff

        // Realm stuff


         final Realm realm = Realm.getInstance(realmConfig.getConfig());
            // The getInstance call above depends on Realm.init, which runs near the top of
            // onCreate.
            realm.checkIfValid();






        // Expects the AppSettings row written by AddApps, which stores only 0 or 10 per app.
        final AppSettings appSettings = new RealmQuery<>(realm, AppSettings.class).findFirst();

            // If no row exists, findFirst returns null and this first getter fails. Any value
            // other than 0 leaves the icon the layout set.
            if (appSettings.getImo() == 0) {
                imoIcon.setImageDrawable(imoOffIcon);
            }


            if (appSettings.getInstagram() == 0){
                instagramIcon.setImageDrawable(instaOffIcon);
            }


            if (appSettings.getViber() == 0){
                viberIcon.setImageDrawable(viberOffIcon);
            }

            if (appSettings.getMessenger() == 0){
                messengerIcon.setImageDrawable(messengerOffIcon);
            }

            if (appSettings.getSkype()== 0){
                skypeIcon.setImageDrawable(skypeOffIcon);
            }

            if (appSettings.getWhatsApp() == 0){
                whatsAppIcon.setImageDrawable(waspOffIcon);
            }
            // Closed only after all getters have run, because a managed Realm object cannot be
            // read once its Realm is closed.
            realm.close();


        // Only opens MainScreen; the icon states chosen on this screen are not passed along.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent selectApps = new Intent(SelectedApps.this,MainScreen.class);
                startActivity(selectApps);
            }
        });

        // Once the Realm pass is done, a messenger icon that is not showing its off drawable ends
        // up as msngeron, whatever it showed before.
        if (messengerIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.msngeroff).getConstantState())
        {


            if (messengerIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.msngeron).getConstantState()) {
                messengerIcon.setImageResource(R.drawable.msngeron);
            }
            else{
                messengerIcon.setImageResource(R.drawable.msngeron);
            }


        }

        // Same rule for Viber: anything other than viberoff becomes viberon.
        if (viberIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.viberoff).getConstantState())
        {


            if (viberIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.viberon).getConstantState()) {
                viberIcon.setImageResource(R.drawable.viberon);
            }
            else{
                viberIcon.setImageResource(R.drawable.viberon);
            }


        }

        // Same rule for WhatsApp: anything other than waspof becomes waspon.
        if (whatsAppIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.waspof).getConstantState())
        {


            if (whatsAppIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.waspon).getConstantState()) {
                whatsAppIcon.setImageResource(R.drawable.waspon);
            }
            else{
                whatsAppIcon.setImageResource(R.drawable.waspon);
            }


        }

    // Same rule for Skype: anything other than skypwoff becomes skypwon.
    if (skypeIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.skypwoff).getConstantState())
    {


        if (skypeIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.skypwon).getConstantState()) {
            skypeIcon.setImageResource(R.drawable.skypwon);
        }
        else{
            skypeIcon.setImageResource(R.drawable.skypwon);
        }


    }

// Same rule for Imo: anything other than imooff becomes imoon.
if (imoIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.imooff).getConstantState())
{


    if (imoIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.imoon).getConstantState()) {
        imoIcon.setImageResource(R.drawable.imoon);
    }
    else{
        imoIcon.setImageResource(R.drawable.imoon);
    }


}

// For Instagram the result depends on the current drawable: instaon stays, and anything else other
// than instaoff becomes group481, one of the two states the Instagram tap handler switches
// between.
if (instagramIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.instaoff).getConstantState())
{


    if (instagramIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.instaon).getConstantState()) {
        instagramIcon.setImageResource(R.drawable.instaon);
    }
    else{
        instagramIcon.setImageResource(R.drawable.group481);
    }


}


        // Taps do nothing while the icon shows viber_disabled; otherwise they alternate group485
        // and group518. For example, from viberon the first tap gives group485, the second
        // group518 and the third group485 again.
        viberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viberIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.viber_disabled).getConstantState())
                {


                    if (viberIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.group485).getConstantState()) {
                        viberIcon.setImageResource(R.drawable.group518);
                    }
                    else{
                        viberIcon.setImageResource(R.drawable.group485);
                    }


                }
            }
        });

        // Messenger taps only ever set msngeron, and only when the icon is not showing msngeroff,
        // so an icon turned off by the Realm pass stays off.
        messengerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(messengerIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.msngeroff).getConstantState())
                {



                        messengerIcon.setImageResource(R.drawable.msngeron);



                }
            }
        });

        // Alternates group484 and group517 unless the icon shows whatsapp_disabled; any other
        // drawable, such as waspon, goes to group484 on the first tap.
        whatsAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(whatsAppIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.whatsapp_disabled).getConstantState())
                {


                    if (whatsAppIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.group484).getConstantState()) {
                        whatsAppIcon.setImageResource(R.drawable.group517);
                    }
                    else{
                        whatsAppIcon.setImageResource(R.drawable.group484);
                    }


                }
            }
        });

        // Alternates group482 and group515 unless the icon shows skype_disabled; any other
        // drawable goes to group482 first.
        skypeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skypeIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.skype_disabled).getConstantState())
                {


                    if (skypeIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.group482).getConstantState()) {
                        skypeIcon.setImageResource(R.drawable.group515);
                    }
                    else{
                        skypeIcon.setImageResource(R.drawable.group482);
                    }


                }
            }
        });

        // Alternates group483 and group516 unless the icon shows imo_disabled; any other drawable
        // goes to group483 first.
        imoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imoIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.imo_disabled).getConstantState())
                {


                    if (imoIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.group483).getConstantState()) {
                        imoIcon.setImageResource(R.drawable.group516);
                    }
                    else{
                        imoIcon.setImageResource(R.drawable.group483);
                    }


                }
            }
        });

        // Alternates group481 and group520 unless the icon shows insta_disabled; an icon that the
        // earlier Instagram step left as group481 becomes group520 on its first tap.
        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(instagramIcon.getDrawable().getConstantState() != getResources().getDrawable(R.drawable.insta_disabled).getConstantState())
                {


                    if (instagramIcon.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.group481).getConstantState()) {
                        instagramIcon.setImageResource(R.drawable.group520);
                    }
                    else{
                        instagramIcon.setImageResource(R.drawable.group481);
                    }


                }
            }
        });


    }
}

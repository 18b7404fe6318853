/*
 * A first-run screen where the user picks, with six switches, which messaging apps to track. Both
 * buttons set the "first" preference and clear the whole Realm. Each then writes a single
 * AppSettings inside one transaction and opens MainScreen: proceed stores the switch states, and
 * skip stores all zeros. Realm is initialised in onCreate before either button can run. Each
 * handler opens its own instance and closes it on both the success and the failure path.
 */
package com.dorlaren.deletedmessages.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppDataStore;
import app.settings.AppSettings;
import app.util.PreferenceUtil;

import intellect.deleted.messages.recover.R;

import io.realm.Realm;

public class AddApps extends AppCompatActivity {

    public Switch messengerSwitch, instagramSwitch, skypeSwitch, whatsAppSwitch, imoSwitch, viberSwitch;
    public TextView proceedView, skipView;
    public AppDataStore realmConfig = new AppDataStore();


    /**
     * Stores AppSettings with every app set to 0, marks setup done and opens MainScreen.
     */
    public final void clearSelectionsAndProceed(){




        // The flag below is saved before the transaction, so it stays set even if the Realm write
        // then throws.
        Intent gotoScreen;
        // With "first" true, PermissionActivity goes straight to MainScreen on later runs.
        PreferenceUtil.PrefsHelper.putBoolean("first", Boolean.valueOf(true), getApplicationContext());

        // Reset all app selections in Realm
        final Realm realm = Realm.getInstance(realmConfig.getConfig());
        try{
            realm.beginTransaction();
            // deleteAll removes every object in this Realm, the stored CountListener messages
            // included, so after the commit only the new AppSettings remains.
            realm.deleteAll();
            // createObject has to run inside the open transaction. The object it returns is
            // managed, so the setters write straight into it.
            AppSettings setting = realm.createObject(AppSettings.class);

                setting.setWhatsApp(0);
                    setting.setInstagram(0);
                    setting.setMessenger(0);
                    setting.setSkype(0);
                    setting.setImo(0);
                    setting.setViber(0);




            realm.commitTransaction();
            // The next screen opens only after the commit succeeds. Unlike the proceed path, this
            // path does not finish AddApps first.
            gotoScreen = new Intent(AddApps.this, MainScreen.class);
            startActivity(gotoScreen);
        }catch (Throwable error){

            // On failure the instance is still closed. Any error from closing is attached as
            // suppressed, and the original error is rethrown unchanged.
            try{
                realm.close();
            }catch (Throwable result) {
                error.addSuppressed(result);

            }
            throw error;
        }
        // Reached only on success, and it matches the getInstance above, so each call opens and
        // closes exactly one instance.
        realm.close();



    }


    /**
     * Stores 10 for each checked app and 0 for the rest. SelectedApps treats 0 as off.
     */
    public final void saveSelectionsAndProceed() {
        Intent gotoScreen;
        PreferenceUtil.PrefsHelper.putBoolean("first", Boolean.valueOf(true), getApplicationContext());

        // Save all apps selected by the user to REALM
        final Realm realm = Realm.getInstance(realmConfig.getConfig());
        try {
            realm.beginTransaction();
            realm.deleteAll();
            AppSettings setting = realm.createObject(AppSettings.class);

            // Every field is set to 0 first so unchecked switches store 0 explicitly.
            setting.setWhatsApp(0);
            setting.setInstagram(0);
            setting.setMessenger(0);
            setting.setSkype(0);
            setting.setImo(0);
            setting.setViber(0);




            // Each checked switch overwrites its zero with 10. Order does not matter because each
            // touches its own field. For example, with only WhatsApp and Viber checked, those two
            // store 10 and the other four store 0.
            if (messengerSwitch.isChecked()) {
                setting.setMessenger(10);

            }
            if (instagramSwitch.isChecked()) {
                setting.setInstagram(10);
            }
            if (whatsAppSwitch.isChecked()) {
                setting.setWhatsApp(10);
            }
            if (skypeSwitch.isChecked()) {
                setting.setSkype(10);
            }
            if (imoSwitch.isChecked()) {
                setting.setImo(10);
            }
            if (viberSwitch.isChecked()) {
                setting.setViber(10);
            }
            


            // Other instances see all six values together, once this commit completes.
            realm.commitTransaction();

            // Finishing before the new screen starts keeps this screen out of the back stack.
            finish();
            gotoScreen = new Intent(AddApps.this, MainScreen.class);
            startActivity(gotoScreen);
        }catch (Throwable error){

                     try{
             realm.close();
                 }catch (Throwable result) {
                     error.addSuppressed(result);
                 
                 }
                     throw error;
             }
             
         
        realm.close();


    }

    /**
     * A static entry point that just runs saveSelectionsAndProceed on the given activity.
     */
    public static void proceedWithSelections(AddApps apps) {
        apps.saveSelectionsAndProceed();
    }

    public static void proceedWithoutSelections(AddApps apps) {
        apps.clearSelectionsAndProceed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(R.style.MyTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apps);

        // Realm.init must run before the click handlers call Realm.getInstance.
        Realm.init(this);

        getIntent().getStringExtra("WA");


        proceedView = (TextView) findViewById(R.id.txtView_proceedss);
        skipView = (TextView) findViewById(R.id.txtView_Skip);
        messengerSwitch = (Switch) findViewById(R.id.switch_Messenger);
        imoSwitch = (Switch) findViewById(R.id.switch_Imo);
        instagramSwitch = (Switch) findViewById(R.id.switch_Instagram);
        skypeSwitch = (Switch) findViewById(R.id.switch_Skype);
        viberSwitch = (Switch) findViewById(R.id.switch_Viber);
        whatsAppSwitch = (Switch) findViewById(R.id.switch_WhatsApp);



        // Listeners are attached only after all six switches have been found, because the save
        // path reads every one of them.
        proceedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelectionsAndProceed();
            }
        });

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelectionsAndProceed();
            }
        });




    }
}

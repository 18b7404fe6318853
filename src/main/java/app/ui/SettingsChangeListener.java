/*
 * Realm transaction that rewrites the app-selection settings from the six switches on the AddApps
 * screen, leaving a single AppSettings object behind.
 */
package app.ui;

import app.settings.AppSettings;

import com.dorlaren.deletedmessages.Activities.AddApps;

import io.realm.Realm;

public class SettingsChangeListener implements Realm.Transaction {

    public final AddApps addApps;

    // Every counter starts at 0 and is set to 10 for each checked box.
    @Override
    public void execute(Realm value) {
        // deleteAll removes every object of every class in this Realm, not only old AppSettings;
        // for example, with only the Skype switch on, the new object has Skype 10 and the other
        // five 0.
        value.deleteAll();
        AppSettings settings = value.createObject(AppSettings.class);
        settings.setWhatsApp(0); settings.setInstagram(0);
        settings.setMessenger(0); settings.setSkype(0);
        settings.setImo(0); settings.setViber(0);
        if (addApps.messengerSwitch.isChecked()) settings.setMessenger(10);
        if (addApps.instagramSwitch.isChecked()) settings.setInstagram(10);
        if (addApps.whatsAppSwitch.isChecked()) settings.setWhatsApp(10);
        if (addApps.skypeSwitch.isChecked()) settings.setSkype(10);
        if (addApps.imoSwitch.isChecked()) settings.setImo(10);
        if (addApps.viberSwitch.isChecked()) settings.setViber(10);
    }

    public SettingsChangeListener(AddApps addApps) {
        this.addApps = addApps;
    }
}

/*
 * Stores one int per messaging app, with getters and setters that do no checking, so any value can
 * be stored. AddApps writes only 10 or 0. It keeps a single instance by clearing Realm before
 * creating one.
 */
package app.settings;

/**
 * Realm model of the apps chosen on AddApps: 10 enables an app, 0 leaves it off.
 */
public class AppSettings {
    private int whatsApp;
    private int instagram;
    private int messenger;
    private int skype;
    private int imo;
    private int viber;

    public int getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(int whatsApp) {
        this.whatsApp = whatsApp;
    }

    public int getInstagram() {
        return instagram;
    }

    public void setInstagram(int instagram) {
        this.instagram = instagram;
    }

    public int getMessenger() {
        return messenger;
    }

    public void setMessenger(int messenger) {
        this.messenger = messenger;
    }

    public int getSkype() {
        return skype;
    }

    public void setSkype(int skype) {
        this.skype = skype;
    }

    public int getImo() {
        return imo;
    }

    public void setImo(int imo) {
        this.imo = imo;
    }

    public int getViber() {
        return viber;
    }

    public void setViber(int viber) {
        this.viber = viber;
    }
}

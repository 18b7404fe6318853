/*
 * Supplies the fixed name that each screen passes to Realm.getInstance.
 */
package app.data;

/**
 * Names the one Realm configuration that every screen opens.
 */
public class AppDataStore {
    public String getConfig() {
        return "default.realm";
    }
}

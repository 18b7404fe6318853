/*
 * Groups two unrelated helpers: copying a file into the shared Pictures folder, and thin static
 * wrappers over the default SharedPreferences. Each wrapper fetches the preferences anew from the
 * given context. The writers use apply(), so later reads see the change at once while the disk
 * write finishes in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PreferenceUtil {

    /**
     * Copies the file into the public Pictures folder and returns the copy's path.
     */
    public static String saveToGallery(File file) throws IOException {
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored. If the folder still does not exist, the copy below
        // throws IOException to the caller.
        gallery.mkdirs();
        File copy = new File(gallery, file.getName());
        // An existing file with the same name is overwritten, so two sources both named a.jpg
        // leave only the later copy.
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy.getAbsolutePath();
    }

    /**
     * Reads and writes the app's default SharedPreferences.
     */
    public static class PrefsHelper {
        public static SharedPreferences prefs(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        public static boolean getBoolean(String key, boolean defaultValue, Context context) {
            return prefs(context).getBoolean(key, defaultValue);
        }

        public static void putBoolean(String key, boolean value, Context context) {
            prefs(context).edit().putBoolean(key, value).apply();
        }

        /**
         * Same as putBoolean. The value's type decides whether this overload or the String one is
         * chosen.
         */
        public static void put(String key, boolean value, Context context) {
            putBoolean(key, value, context);
        }

        public static void put(String key, String value, Context context) {
            prefs(context).edit().putString(key, value).apply();
        }

        public static void putInt(String key, int value, Context context) {
            prefs(context).edit().putInt(key, value).apply();
        }

        public static int getInt(String key, int defaultValue, Context context) {
            return prefs(context).getInt(key, defaultValue);
        }
    }
}

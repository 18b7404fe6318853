/*
 * A single static helper that removes a fragment from an activity in one committed transaction.
 */
package app.common.ui.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public final class FragmentUtil {
    /**
     * Removes the fragment from the activity.
     */
    public static void a(AppCompatActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
}

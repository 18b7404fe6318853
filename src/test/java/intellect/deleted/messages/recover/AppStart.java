/*
 * Builds PermissionActivity through the full Robolectric lifecycle and dumps its content view tree
 * to standard output. It asserts nothing, so it fails only if startup throws.
 */
package intellect.deleted.messages.recover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlaren.deletedmessages.Activities.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, through its launcher PermissionActivity, and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Depth-first walk: each view prints its simple class name, a TextView adds its text in
     * quotes, a non-visible view adds the mark hidden, and children follow two spaces further in.
     */
    static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Stand-in for AndroidX's AppCompatActivity, which no registry here serves: a plain Activity
 * that hosts fragments, pops their back stack on back and destroys them with itself.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public final FragmentManager fragmentManager = new FragmentManager(this);
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    /** Destroys the fragments it still holds. */
    @Override
    protected void onDestroy() {
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentManager.detach(fragment);
            fragment.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /** The back dispatcher: pops the fragment back stack, or finishes when it is empty. */
    public final class OnBackPressedDispatcher {
        public void onBackPressed() {
            if (!fragmentManager.popBackStack()) {
                finish();
            }
        }
    }
}

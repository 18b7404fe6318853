/*
 * Stand-in for AndroidX's AppCompatActivity (also called b.b.k.l), which no registry here serves:
 * a plain Activity that hosts fragments through p(), pops their back stack on back and destroys
 * them with itself.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public final FragmentManager fragmentManager = new FragmentManager(this);
    public final OnBackPressedDispatcher f_2 = new OnBackPressedDispatcher();

    /** The activity's fragment manager. */
    public FragmentManager p() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    /** Destroys the fragments it still holds. */
    @Override
    protected void onDestroy() {
        for (Fragment fragment : fragmentManager.b()) {
            fragmentManager.detach(fragment);
            fragment.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        f_2.a();
    }

    /** The back dispatcher: pops the fragment back stack, or finishes when it is empty. */
    public final class OnBackPressedDispatcher {
        public void a() {
            if (!fragmentManager.popBackStack()) {
                finish();
            }
        }
    }
}

/*
 * Stand-in for AndroidX's FragmentManager, which no registry here serves: keeps the fragments of one
 * activity, puts their views into their containers at once, and keeps the back stack.
 */
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final AppCompatActivity host;
    public final List<Fragment> fragments = new ArrayList<>();
    public final ArrayDeque<FragmentTransaction> backStack = new ArrayDeque<>();
    public boolean resumed;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The fragments now added, as a copy. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    /** The fragment added last to the given container, or null. */
    public Fragment findFragmentById(int containerId) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == containerId) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** Reverses the last transaction put on the back stack; false when there is none. */
    public boolean popBackStack() {
        // This pops at once and reports the result, like AndroidX's popBackStackImmediate, whereas
        // AndroidX's popBackStack returns nothing and runs later.
        FragmentTransaction transaction = backStack.poll();
        if (transaction == null) {
            return false;
        }
        transaction.reverse();
        return true;
    }

    /**
     * Nothing sets resumed back to false, so fragments are never paused, whereas AndroidX moves
     * them down along with the activity.
     */
    public void resume() {
        resumed = true;
        for (Fragment fragment : getFragments()) {
            fragment.onResume();
        }
    }

    public void attach(Fragment fragment, int containerId) {
        fragment.host = host;
        fragment.containerId = containerId;
        ViewGroup container = host.findViewById(containerId);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragments.add(fragment);
        if (resumed) {
            fragment.onResume();
        }
    }

    public void detach(Fragment fragment) {
        fragments.remove(fragment);
        if (fragment.view != null && fragment.view.getParent() != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.onDestroyView();
    }
}

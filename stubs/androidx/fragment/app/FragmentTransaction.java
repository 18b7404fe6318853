/*
 * Stand-in for AndroidX's FragmentTransaction, which no registry here serves: add,
 * replace, remove, back stack and commit, carried out at once on commit. A fragment that leaves
 * and is not kept on the back stack is destroyed.
 */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    public final FragmentManager manager;
    public final List<Runnable> ops = new ArrayList<>();
    public final List<Fragment> added = new ArrayList<>();
    public final List<Fragment> removed = new ArrayList<>();
    public boolean addToBackStack;

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container. */
    public FragmentTransaction add(int containerId, Fragment fragment) {
        ops.add(() -> {
            manager.attach(fragment, containerId);
            added.add(fragment);
        });
        return this;
    }

    /** Replaces every fragment of the container with this one. */
    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        // The tag is ignored here, whereas AndroidX records it for findFragmentByTag.
        ops.add(() -> {
            for (Fragment old : manager.getFragments()) {
                if (old.containerId == containerId) {
                    manager.detach(old);
                    removed.add(old);
                }
            }
            manager.attach(fragment, containerId);
            added.add(fragment);
        });
        return this;
    }

    /** Removes the fragment. */
    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> {
            manager.detach(fragment);
            removed.add(fragment);
        });
        return this;
    }

    /** Puts this transaction on the back stack when it commits. */
    public FragmentTransaction addToBackStack(String name) {
        // The name is ignored.
        addToBackStack = true;
        return this;
    }

    /** Carries the operations out now. */
    public void commit() {
        // A second commit runs the operations again, whereas AndroidX throws IllegalStateException
        // on it.
        for (Runnable op : ops) {
            op.run();
        }
        if (addToBackStack) {
            manager.backStack.push(this);
        } else {
            removed.forEach(Fragment::onDestroy);
        }
    }

    public void reverse() {
        for (Fragment fragment : added) {
            manager.detach(fragment);
            fragment.onDestroy();
        }
        for (Fragment fragment : removed) {
            manager.attach(fragment, fragment.containerId);
        }
    }
}

/*
 * Stand-in for AndroidX's FragmentTransaction (b.m.a.q), which no registry here serves: add,
 * replace, remove, back stack and commit, carried out at once on commit. A fragment that leaves
 * and is not kept on the back stack is destroyed.
 */
package b.m.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class q {
    public final FragmentManager manager;
    public final List<Runnable> ops = new ArrayList<>();
    public final List<Fragment> added = new ArrayList<>();
    public final List<Fragment> removed = new ArrayList<>();
    public boolean addToBackStack;

    public q(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds the fragment to the container. */
    public q a(int containerId, Fragment fragment) {
        ops.add(() -> {
            manager.attach(fragment, containerId);
            added.add(fragment);
        });
        return this;
    }

    /** Replaces every fragment of the container with this one. */
    public q a(int containerId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment old : manager.b()) {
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
    public q a(Fragment fragment) {
        ops.add(() -> {
            manager.detach(fragment);
            removed.add(fragment);
        });
        return this;
    }

    /** Puts this transaction on the back stack when it commits. */
    public q a(String name) {
        addToBackStack = true;
        return this;
    }

    /** Commits: carries the operations out now. */
    public void a() {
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

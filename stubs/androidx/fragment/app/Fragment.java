/*
 * Stand-in for AndroidX's Fragment, which no registry here serves: the part of a screen that a
 * FragmentManager puts into a container of its activity. onDestroyView() is told when the view
 * leaves its container, onDestroy() when the fragment is gone for good.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    public AppCompatActivity host;
    public Bundle arguments;
    public View view;
    public int containerId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /**
     * Before attach this returns null, as does requireContext, whereas AndroidX's versions throw
     * IllegalStateException.
     */
    public AppCompatActivity requireActivity() {
        return host;
    }

    public Context requireContext() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}

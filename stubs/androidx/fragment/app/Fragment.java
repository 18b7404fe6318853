/*
 * Stand-in for AndroidX's Fragment, which no registry here serves: the part of a screen that a
 * FragmentManager puts into a container of its activity. The short names are the ones the app's
 * code calls: a() / onCreateView() make the view, J() is onResume, p() the activity, t() the
 * context, A() the resources, b() sets the arguments, a(Intent) starts an activity. onDestroyView()
 * is told when the view leaves its container, onDestroy() when the fragment is gone for good.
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
    /** Set by onResume, as the library checks that a subclass called through. */
    public boolean F;
    public AppCompatActivity host;
    public Bundle arguments;
    public View view;
    public int containerId;

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public void J() {
        F = true;
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public AppCompatActivity p() {
        return host;
    }

    public Context t() {
        return host;
    }

    public Resources A() {
        return host.getResources();
    }

    public void b(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void a(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivity(Intent intent) {
        a(intent);
    }
}

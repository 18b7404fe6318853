/*
 * On each Realm change notification, builds a new MediaAdapter from the fragment's videos and
 * installs it on the fragment's RecyclerView.
 */
package app.fragments;

import android.content.Context;

import app.adapters.MediaAdapter;

import io.realm.RealmChangeListener;

public class SavedVideosCallback implements RealmChangeListener {

    public final HomeFragment fragment;
    public final Context context;

    public SavedVideosCallback(HomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onChange(Object result) {
        // The adapter is replaced rather than notified, so the whole list is rebound from the
        // freshly read data.
        fragment.adapter = new MediaAdapter(HomeFragment.getAllVideos(fragment), context);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}

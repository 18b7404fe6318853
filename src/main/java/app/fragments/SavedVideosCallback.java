package app.fragments;

import android.content.Context;

import app.adapters.MediaAdapter;

/**
 * When it completes, the list is rebuilt with saved videos.
 */
public class SavedVideosCallback implements e.a.r {

    public final HomeFragment fragment;
    public final Context context;

    public SavedVideosCallback(HomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void a(Object result) {
        // The cast throws if the result is of another type.
        e.a.o value = (e.a.o) result;
        // A new adapter replaces the old one on every call.
        fragment.adapter = new MediaAdapter(HomeFragment.getAllVideos(fragment), context);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}

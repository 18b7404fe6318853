/*
 * On every Realm change notification, rebuilds a MediaAdapter from HomeFragment.getAllVideos and
 * sets it on the fragment's RecyclerView. The fragment's adapter field is replaced as well, so
 * code that reads it afterwards, such as an item count check, sees the new adapter.
 */
package app.fragments;

import android.content.Context;

import app.adapters.MediaAdapter;

import io.realm.RealmChangeListener;

public class StatusAdapterSetter implements RealmChangeListener {

	public final HomeFragment fragment;

	public final Context context;

	public StatusAdapterSetter(HomeFragment homeFragment, Context context) {
		this.fragment = homeFragment;
		this.context = context;
	}

	@Override
	public void onChange(Object result) {
		this.fragment.adapter = new MediaAdapter(HomeFragment.getAllVideos(this.fragment), this.context);
		this.fragment.recyclerView.setAdapter(this.fragment.adapter);
	}
}

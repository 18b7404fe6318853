package app.fragments;

import android.content.Context;

import app.adapters.MediaAdapter2;

public class ImageAdapterSetter implements e.a.r {

	public final HomeFragment fragment;

	public final Context context;

	public ImageAdapterSetter(HomeFragment homeFragment, Context context) {
		this.fragment = homeFragment;
		this.context = context;
	}

	@Override
	public void a(Object result) {
		this.fragment.adapter = new MediaAdapter2(HomeFragment.getImageList(this.fragment), this.context);
		this.fragment.recyclerView.setAdapter(this.fragment.adapter);
	}
}

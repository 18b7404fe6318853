package app.fragments;

import app.data.CountListener;

public class EmptyStateUpdater implements e.a.o.a_2 {

	public final HomeFragment fragment;

	public final CountListener countListener;

	public EmptyStateUpdater(HomeFragment homeFragment, CountListener countListener) {
		this.fragment = homeFragment;
		this.countListener = countListener;
	}

	@Override
	public void a(e.a.o result) {
		if (this.fragment.adapter.getItemCount() > 0) {
			this.countListener.onItemsFound(this.fragment.adapter.getItemCount());
		} else {
			this.countListener.onNoItems();
		}
	}
}

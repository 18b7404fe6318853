/*
 * A Realm transaction that ignores the realm it receives and reports the item count of the
 * HomeFragment adapter to the listener: onItemsFound with the count when it is positive, otherwise
 * onNoItems.
 */
package app.fragments;

import app.data.CountListener;

import io.realm.Realm;

public class EmptyStateUpdater implements Realm.Transaction {

	public final HomeFragment fragment;

	public final CountListener countListener;

	public EmptyStateUpdater(HomeFragment homeFragment, CountListener countListener) {
		this.fragment = homeFragment;
		this.countListener = countListener;
	}

	@Override
	public void execute(Realm result) {
		if (this.fragment.adapter.getItemCount() > 0) {
			this.countListener.onItemsFound(this.fragment.adapter.getItemCount());
		} else {
			this.countListener.onNoItems();
		}
	}
}

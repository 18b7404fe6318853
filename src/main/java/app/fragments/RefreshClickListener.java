/*
 * Handles the refresh button: it shows the progress dialog, hides the empty message, empties the
 * shared audioFiles list and starts a new LoadAudioTask on the fragment.
 */
package app.fragments;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {

	public final AudioListFragment fragment;

	public RefreshClickListener(AudioListFragment audioListFragment) {
		this.fragment = audioListFragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.progressDialog.show();
		this.fragment.emptyLayout.setVisibility(View.GONE);

		AudioListFragment.audioFiles.clear();
		this.fragment.new LoadAudioTask().execute();
	}
}

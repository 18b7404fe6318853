/*
 * Shares the audio file behind one adapter row through the system chooser, converting the stored
 * adapter position to a list index when the row is clicked.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import intellect.deleted.messages.recover.R;

import java.io.File;

public class ShareAudioClickListener implements View.OnClickListener {

	public final AudioListFragment.AudioAdapter adapter;
	public final int position;

	@Override
	public void onClick(View v) {

		// The authority, the package name plus ".provider", must match a FileProvider the app
		// declares, and getUriForFile throws IllegalArgumentException if the file lies outside
		// that provider's configured paths.
		Uri path = FileProvider.getUriForFile(adapter.fragment.context, adapter.fragment.context.getPackageName()
                + ".provider", new File(adapter.items.get(adapter.toDataIndex(position)).path));

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");

		// These grant flags let the chosen app open the content URI without holding storage
		// permission of its own.
		share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		share.putExtra(Intent.EXTRA_STREAM, path);
		adapter.fragment.startActivity(Intent.createChooser(share, adapter.fragment.getResources().getString(R.string.share_audio_via)));
	}

	public ShareAudioClickListener(AudioListFragment.AudioAdapter audioAdapter, int i) {
		this.adapter = audioAdapter;
		this.position = i;
	}
}

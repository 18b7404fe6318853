/*
 * Asks for confirmation before deleting the audio file behind one adapter row. On yes it deletes
 * the file on disk, removes the entry from the adapter's list, redraws every row and shows the
 * fragment's empty message once no entries remain; on no it only closes the dialog. The stored
 * position is an adapter position and is converted to a list index each time it is used.
 */
package app.fragments;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import intellect.deleted.messages.recover.R;

import java.io.File;

public class DeleteAudioClickListener implements View.OnClickListener {

    public final AudioListFragment.AudioAdapter adapter;
    public final int position;

	@Override
	public void onClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.requireActivity());

		String message = adapter.fragment.getResources().getString(R.string.delete_audio);

		builder.setTitle(message);

		message = adapter.fragment.getResources().getString(R.string.delete_audio_msg_new);

		builder.setMessage(message);

		builder.setPositiveButton(adapter.fragment.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			    File file = new File(adapter.items.get(adapter.toDataIndex(position)).path);
                file.delete();

                // The list entry is removed whatever File.delete returned.
                adapter.items.remove(adapter.toDataIndex(position));

				// A full rebind, rather than a single-item removal, reassigns positions to every
				// row's listeners after the list shrinks.
				adapter.notifyDataSetChanged();

                if (adapter.items.size() < 1) {

                    adapter.fragment.emptyLayout.setVisibility(View.VISIBLE);
                    adapter.fragment.emptyText.setText(adapter.fragment.getResources().getString(R.string.no_audio_file_found));
                }

				dialog.dismiss();


			}
		});

		builder.setNegativeButton(adapter.fragment.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

    public DeleteAudioClickListener(AudioListFragment.AudioAdapter audioAdapter, int i) {
		this.adapter = audioAdapter;
        this.position = i;
	}
}

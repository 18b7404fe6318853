/*
 * Asks the user to confirm before deleting the video at a fixed adapter position. On "Yes" it
 * removes the file from storage, asks the media scanner to rescan that path, then drops the entry
 * from the holder's list and redraws it; "No" only closes the dialog.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.models.AudioFile;
import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.List;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final int position;

    public DeleteVideoClickListener(VideoAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the fragment's activity, so requireActivity throws
        // IllegalStateException if the fragment is not attached when the row is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.fragment.requireActivity());
        builder.setTitle(holder.fragment.getResources().getString(R.string.delete));
        builder.setMessage(holder.fragment.getResources().getString(R.string.dialoug_message));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<AudioFile> videos = holder.videos;
                holder.getItemViewType(position);
                File fileToDelete = new File(videos.get(position).path);
                // A missing file is not deleted, but the scan broadcast and list removal below
                // still run, so the entry still leaves the list.
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                }
                Context context = holder.fragment.context;
                Uri uri = Uri.fromFile(fileToDelete);
                // Scanning the now-absent path lets the media store drop its record of the file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                videos = holder.videos;
                holder.getItemViewType(position);
                videos.remove(position);
                holder.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
}

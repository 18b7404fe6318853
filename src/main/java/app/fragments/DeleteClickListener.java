/*
 * Asks for confirmation before deleting one image row's file, then removes the file from disk and
 * the row from the adapter's shared item list. The adapter and the row position are captured when
 * the listener is built. The dialog's Yes button does the work, and No only closes the dialog.
 * After the delete, the media scanner is told about the path so the system media index can drop
 * the file.
 */
package app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.List;

import app.models.AudioFile;

/**
 * Listener used to delete the images
 * */
public class DeleteClickListener implements View.OnClickListener {

    public final ImagesFragment.ImagesAdapter holder;
    public final int position;


    public DeleteClickListener(ImagesFragment.ImagesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.imagesFragment.requireActivity());
        builder.setTitle(holder.imagesFragment.getResources().getString(R.string.delete));
        builder.setMessage(holder.imagesFragment.getResources().getString(R.string.dialoug_message));
        DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                List<AudioFile> items = holder.items;
                holder.resolvePosition(position);
                String path = items.get(position).path;
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
                // The broadcast is sent even when the file did not exist, so the scanner rescans
                // that path either way.
                holder.imagesFragment.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                holder.resolvePosition(position);
                // The entry is removed only after the file is handled, so its path can still be
                // read above. notifyDataSetChanged then redraws every row.
                items.remove(position);
                holder.notifyDataSetChanged();
            }
        };
        builder.setPositiveButton("Yes", yes);
        DialogInterface.OnClickListener no = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("No", no);
        builder.show();
    }

}

/*
 * Shares one row's file through the system chooser, exposing it as a FileProvider content URI
 * instead of a raw file path.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.List;

import app.models.AudioFile;

/**
 * Runs when share button is called
 * */
public class ShareClickListener implements View.OnClickListener {

    public final ImagesFragment.ImagesAdapter holder;
    public final int position;


    public ShareClickListener(ImagesFragment.ImagesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        String fileName;
        Context context = holder.imagesFragment.context;
       // The authority must match the one the app declares for its FileProvider, or getUriForFile
       // throws IllegalArgumentException.
       final String AUTH = context.getPackageName() + ".provider";
        List<AudioFile> items = holder.items;
        holder.resolvePosition(position);
        fileName = items.get(position).path;

        Uri contentUri = FileProvider.getUriForFile(context, AUTH, new File(fileName));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // add flags
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        holder.imagesFragment.startActivity(Intent.createChooser(share, holder.imagesFragment.getResources().getString(R.string.share_image_via)));

    }


}

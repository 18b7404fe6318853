/*
 * Shares the video at a fixed position through the system chooser. The file is exposed as a
 * content URI from the app's FileProvider rather than as a raw file path.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.models.AudioFile;
import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.List;

public class ShareVideoClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final int position;

    public ShareVideoClickListener(VideoAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<AudioFile> videos = holder.videos;
        holder.getItemViewType(position);
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(holder.fragment.context, holder.fragment.context.getPackageName() + ".provider", new File(videos.get(position).path));
        Intent share = new Intent().setAction(Intent.ACTION_SEND);
        share.setType("video/*");
        // These grant flags let the receiving app open the content URI, which it could not
        // otherwise access.
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        holder.fragment.startActivity(Intent.createChooser(share, holder.fragment.getResources().getString(R.string.share_video_via)));
    }
}

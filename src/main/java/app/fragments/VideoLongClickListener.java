/*
 * Enters selection mode on a long press. If the stored preference is not yet set, it sets it,
 * marks the pressed video as selected, and counts it in MainScreen and in VideoAdapter's shared
 * list. It then stores the delete tab position and the video delete title and message, and
 * vibrates. A long press while already in selection mode changes nothing.
 */
package app.fragments;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.dorlaren.deletedmessages.Activities.MainScreen;

import app.models.AudioFile;
import app.util.PreferenceUtil;
import intellect.deleted.messages.recover.R;

import java.util.List;

public class VideoLongClickListener implements View.OnLongClickListener {

    public final VideoAdapter.VideoViewHolder holder;

    public final int position;

    public VideoLongClickListener(VideoAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Once the flag is true this block is skipped, leaving further selection to the tap
        // listener.
        if (!PreferenceUtil.PrefsHelper.getBoolean(holder.fragment.context.getResources()
                .getString(R.string.long_pressd_video_pref), false, holder.fragment.context)) {
            PreferenceUtil.PrefsHelper.put(holder.fragment.context.getResources()
                    .getString(R.string.long_pressd_video_pref), true, holder.fragment.context);
            // The count is raised before the title is updated, so the title reflects this first
            // selection.
            MainScreen.selectedCount++;
            List<AudioFile> videos = holder.videos;
            holder.getItemViewType(position);
            videos.get(position).selected = true;
            MainScreen.updateTitle();
            holder.notifyDataSetChanged();
            videos = holder.videos;
            holder.getItemViewType(position);
            VideoAdapter.selectedVideos.add(videos.get(position));
            // Saves 4 as the delete-tab position, together with the video-specific title and
            // message strings under their preference keys.
            PreferenceUtil.PrefsHelper.putInt(holder.fragment.getResources()
                    .getString(R.string.delete_tabs_position_pref), 4, holder.fragment.context);
            PreferenceUtil.PrefsHelper.put(holder.fragment.getResources()
                            .getString(R.string.delete_diloug_title_pref),
                    holder.fragment.getResources().getString(R.string.delete_video_title), holder.fragment.context);

            PreferenceUtil.PrefsHelper.put(holder.fragment.getResources()
                            .getString(R.string.delete_dialoug_msg_pref),
                    holder.fragment.getResources().getString(R.string.delete_video_msg), holder.fragment.context);

            Vibrator v = (Vibrator) holder.fragment.context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The one-shot VibrationEffect form needs API 26 (Android O); below it the
                // deprecated vibrate(long) call gives the same 500 ms buzz.
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(500);
            }
        }

        // The press is consumed, so no click follows on release.
        return true;
    }
}

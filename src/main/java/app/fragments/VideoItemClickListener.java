/*
 * Handles a tap on a video row in one of two modes, chosen by a stored boolean preference. In
 * selection mode it toggles the tapped video's selected flag and keeps MainScreen's counter and
 * VideoAdapter's shared selection list in step; otherwise it opens the video in PlayerActivity.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlaren.deletedmessages.Activities.MainScreen;

import app.models.AudioFile;
import app.ui.PlayerActivity;
import app.util.PreferenceUtil;
import intellect.deleted.messages.recover.R;

import java.util.List;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final int position;

    public VideoItemClickListener(VideoAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The preference defaults to false, so taps play videos until the long-press listener
        // turns selection mode on.
        if (PreferenceUtil.PrefsHelper.getBoolean(holder.fragment.context.getResources().getString(R.string.long_pressd_video_pref), false, holder.fragment.context)) {
            List<AudioFile> videos = holder.videos;
            // the view type is queried before each list lookup; its result is not used
            holder.getItemViewType(position);
            // Toggling keeps three pieces of state aligned. Tapping a selected video while the
            // count is 3 clears its flag, lowers the count to 2 and removes the video from
            // selectedVideos.
            if (videos.get(position).selected) {
                videos = holder.videos;
                holder.getItemViewType(position);
                videos.get(position).selected = false;
                MainScreen.selectedCount--;
                videos = holder.videos;
                holder.getItemViewType(position);
                VideoAdapter.selectedVideos.remove(videos.get(position));
            } else {
                videos = holder.videos;
                holder.getItemViewType(position);
                videos.get(position).selected = true;
                MainScreen.selectedCount++;
                videos = holder.videos;
                holder.getItemViewType(position);
                VideoAdapter.selectedVideos.add(videos.get(position));
            }
            // The title and the list are refreshed after either branch, so the displayed count and
            // selection match the new state.
            MainScreen.updateTitle();
            holder.notifyDataSetChanged();
        } else {
            Context context = holder.context;
            Intent intent = new Intent(holder.fragment.context, PlayerActivity.class);
            String pathKey = holder.context.getResources().getString(R.string.path_of_video_intent);
            List<AudioFile> videos = holder.videos;
            holder.getItemViewType(position);
            // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a context that is
            // not an Activity, which the holder's context may be.
            context.startActivity(intent.putExtra(pathKey, videos.get(position).path).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

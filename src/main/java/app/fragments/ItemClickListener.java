/*
 * Handles a tap on an image row in one of two modes, chosen by a boolean preference. In selection
 * mode the tap toggles the item's selected flag and keeps the shared selection state in step: the
 * static counter in MainScreen, the static selectedItems list in ImagesFragment, and the screen
 * title. Otherwise it opens ImageViewerActivity for the item's path, after writing the source and
 * position preferences and passing the row details as extras.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorlaren.deletedmessages.Activities.MainScreen;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.List;

import app.models.AudioFile;
import app.ui.ImageViewerActivity;
import app.util.PreferenceUtil;

/**
 * Class that handles the images clciks
 * */
public class ItemClickListener implements View.OnClickListener {

    public final ImagesFragment.ImagesAdapter holder;
    public final int position;



    public ItemClickListener(ImagesFragment.ImagesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Boolean is_video = false;
        String fileName;
        List<AudioFile> items = holder.items;
        holder.resolvePosition(position);
        fileName = items.get(position).path;
        File file = new File(fileName);
        // Matching is by file name suffix and is case sensitive, so clip.mp4 counts as video but
        // clip.MP4 does not, and .M4V matches only in upper case.
        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi") || file.getName().endsWith(".3gp") || file.getName().endsWith(".M4V") || file.getName().endsWith(".flv")) {
            is_video = true;
        }
        // The long-press listener sets this same preference to true, and while it stays true, taps
        // select items instead of opening them.
        if (PreferenceUtil.PrefsHelper.getBoolean(holder.imagesFragment.context.getResources().getString(R.string.long_pressd_images_pref), false, holder.imagesFragment.context)) {
            // selection mode: toggle the item
            holder.resolvePosition(position);
            // A selected item is deselected, the counter is decremented and the item is removed
            // from the list. An unselected item is selected and added instead, so the counter and
            // the list both move by one.
            if (holder.items.get(position).selected) {
                holder.resolvePosition(position);
                holder.items.get(position).selected = false;
                MainScreen.selectedCount--;
                holder.resolvePosition(position);
                ImagesFragment.selectedItems.remove(holder.items.get(position));
            } else {
                holder.resolvePosition(position);
                holder.items.get(position).selected = true;
                MainScreen.selectedCount++;
                holder.resolvePosition(position);
                ImagesFragment.selectedItems.add(holder.items.get(position));
            }
            MainScreen.updateTitle();
            holder.notifyDataSetChanged();
        } else {
            PreferenceUtil.PrefsHelper.putInt(holder.imagesFragment.getResources().getString(R.string.from_status_pref), 3, holder.imagesFragment.context);
            Context context = holder.imagesFragment.requireContext();
            Intent intent = new Intent(context, ImageViewerActivity.class);
            holder.resolvePosition(position);
            // The position travels as a String rather than an int, so the viewer has to parse it.
            intent.putExtra("pos", "" + position);
            intent.putExtra("delete_btn", false);
            intent.putExtra("is_video", is_video);
            intent.putExtra(holder.imagesFragment.context.getResources().getString(R.string.is_net_connected_intent), holder.imagesFragment.isConnected);
            holder.resolvePosition(position);
            PreferenceUtil.PrefsHelper.putInt(holder.imagesFragment.getResources().getString(R.string.image_position_pref), position, holder.imagesFragment.context);
            holder.resolvePosition(position);
            String imageFilePath = holder.items.get(position).path;
            intent.putExtra("path", imageFilePath);
            // NEW_TASK is needed because the start goes through a stored Context that may not be
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.imagesFragment.context.startActivity(intent);
        }

    }


}

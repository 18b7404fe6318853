/*
 * Starts selection mode on the first long press of an image row. When the selection preference is
 * off, it turns it on, marks the pressed item selected, counts it in MainScreen and adds it to
 * ImagesFragment's static list. It then stores the delete dialog's tab index, title and message in
 * preferences and vibrates for 500 ms. When selection mode is already on, the press changes
 * nothing.
 */
package app.fragments;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import com.dorlaren.deletedmessages.Activities.MainScreen;

import intellect.deleted.messages.recover.R;

import app.util.PreferenceUtil;

/**
 * Class that handle the long click listener on images
 * */
public class ItemLongClickListener implements View.OnLongClickListener {

    public final ImagesFragment.ImagesAdapter holder;
    public final int position;

    public ItemLongClickListener(ImagesFragment.ImagesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!PreferenceUtil.PrefsHelper.getBoolean(holder.imagesFragment.context.getResources().getString(R.string.long_pressd_images_pref), false, holder.imagesFragment.context)) {
            // This is written first, so ItemClickListener treats every following tap as a
            // selection toggle.
            PreferenceUtil.PrefsHelper.putBoolean(holder.imagesFragment.context.getResources().getString(R.string.long_pressd_images_pref), true, holder.imagesFragment.context);
            MainScreen.selectedCount++;
            holder.resolvePosition(position);
            holder.items.get(position).selected = true;
            MainScreen.updateTitle();
            holder.notifyDataSetChanged();
            holder.resolvePosition(position);
            ImagesFragment.selectedItems.add(holder.items.get(position));
            PreferenceUtil.PrefsHelper.putInt(holder.imagesFragment.getResources().getString(R.string.delete_tabs_position_pref), 3, holder.imagesFragment.context);
            PreferenceUtil.PrefsHelper.put(holder.imagesFragment.getResources().getString(R.string.delete_diloug_title_pref), holder.imagesFragment.getResources().getString(R.string.delete_images_title), holder.imagesFragment.context);
            PreferenceUtil.PrefsHelper.put(holder.imagesFragment.getResources().getString(R.string.delete_dialoug_msg_pref), holder.imagesFragment.getResources().getString(R.string.delete_images_msg), holder.imagesFragment.context);
            Vibrator v1 = (Vibrator) holder.imagesFragment.context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists only from API 26. Older devices fall back to the deprecated
            // millisecond overload, and both paths vibrate for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v1.vibrate(500);
            }
        }
        // The long press is consumed, so no click follows when the finger lifts.
        return true;
    }
}

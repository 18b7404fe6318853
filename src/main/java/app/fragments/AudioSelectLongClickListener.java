/*
 * Handles a long press on an audio row. If selection mode is off, the press turns it on, selects
 * this row, stores preference values for the audio delete dialog and vibrates. If the mode is
 * already on, the press does nothing, though it is still consumed. While the mode is on, taps are
 * handled by AudioPlayClickListener.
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

public class AudioSelectLongClickListener implements View.OnLongClickListener{

    public final int position;
    public final AudioListFragment.AudioAdapter adapter;

    public AudioSelectLongClickListener(AudioListFragment.AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        if(!PreferenceUtil.PrefsHelper.getBoolean(
                adapter.fragment.context.getResources().getString(R.string.long_pressd_audio_pref),
                false,
                adapter.fragment.context)){

            // Setting this key switches every row into selection mode, since
            // AudioPlayClickListener reads the same key on each tap.
            PreferenceUtil.PrefsHelper.put(adapter.fragment.context.getResources().getString(R.string.long_pressd_audio_pref),
                    true,adapter.fragment.context);

            // The first row is counted, flagged and added to pendingFiles here, the same three
            // steps a selecting tap performs.
            MainScreen.selectedCount++;
            adapter.items.get(adapter.toDataIndex(position)).selected = true;
            MainScreen.updateTitle();
            adapter.notifyDataSetChanged();
            AudioListFragment.pendingFiles.add(adapter.items.get(adapter.toDataIndex(position)));

            // Stores tab position 5 along with the audio delete title and message under their
            // preference keys, for the code that reads those keys.
            PreferenceUtil.PrefsHelper.putInt(
                    adapter.fragment.getResources().getString(R.string.delete_tabs_position_pref),
                    5,adapter.fragment.context);
            PreferenceUtil.PrefsHelper.put(
                    adapter.fragment.getResources().getString(R.string.delete_diloug_title_pref),
                    adapter.fragment.getResources().getString(R.string.delete_audio_title),
                    adapter.fragment.context);
            PreferenceUtil.PrefsHelper.put(
                    adapter.fragment.getResources().getString(R.string.delete_dialoug_msg_pref),
                    adapter.fragment.getResources().getString(R.string.delete_audio_msg),
                    adapter.fragment.context);

            Vibrator v1 = (Vibrator) adapter.fragment.context.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and newer take a VibrationEffect; older versions use the plain duration
                // overload.
                v1.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v1.vibrate(500);
            }
        }
        // The long press is consumed, so no tap follows on release.
        return true;
    }
}

/*
 * Handles a tap on an audio row. While the long-press selection preference is on, the tap toggles
 * the row's selection and keeps MainScreen's counter and the shared pendingFiles list in step with
 * it. Otherwise it opens the row's file through a chooser of audio players.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorlaren.deletedmessages.Activities.MainScreen;

import intellect.deleted.messages.recover.R;

import java.io.File;

import app.util.PreferenceUtil;

public class AudioPlayClickListener implements View.OnClickListener {

    public final int position;
    public final AudioListFragment.AudioAdapter adapter;

    public AudioPlayClickListener(AudioListFragment.AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if(PreferenceUtil.PrefsHelper.getBoolean(
                adapter.fragment.context.getResources().getString(R.string.long_pressd_audio_pref),
                false,
                adapter.fragment.context)){

            // Every lookup in items maps the adapter position through toDataIndex first.
            if (adapter.items.get(adapter.toDataIndex(position)).selected) {
                adapter.items.get(adapter.toDataIndex(position)).selected = false;
                // The flag, the counter and pendingFiles change together, so a second tap undoes
                // exactly what the first did.
                MainScreen.selectedCount--;
                AudioListFragment.pendingFiles.remove(adapter.items.get(adapter.toDataIndex(position)));
            } else {
                adapter.items.get(adapter.toDataIndex(position)).selected = true;
                MainScreen.selectedCount++;
                AudioListFragment.pendingFiles.add(adapter.items.get(adapter.toDataIndex(position)));
            }
            MainScreen.updateTitle();
            // Redraws every row, not only this one.
            adapter.notifyDataSetChanged();
        }else{

            File file = new File(adapter.items.get(adapter.toDataIndex(position)).path);

            Intent target = new Intent();
            // The URI comes from a FileProvider whose authority is the package name plus
            // ".provider", so a provider with that authority must exist. The grant flags below let
            // the chosen app open the file.
            Uri photoURI = FileProvider.getUriForFile(adapter.fragment.context,
                    adapter.fragment.context.getApplicationContext().getPackageName() + ".provider",
                    file);
            target.setAction(Intent.ACTION_VIEW);
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            target.setDataAndType(photoURI, "audio/*");

            Intent intent = Intent.createChooser(target, adapter.fragment.getResources().getString(R.string.play_sound_via));
            adapter.context.startActivity(intent);
        }

    }
}

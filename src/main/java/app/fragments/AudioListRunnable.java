/*
 * Updates the audio list once loading ends. If there are audio files it shows the list and hides
 * the empty view; otherwise it shows the empty view with a no-audio message. It then dismisses the
 * loading dialog.
 */
package app.fragments;

import android.view.View;

import intellect.deleted.messages.recover.R;

public class AudioListRunnable implements Runnable {

    public final AudioListFragment.LoadAudioTask task;

    public AudioListRunnable(AudioListFragment.LoadAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (AudioListFragment.audioFiles.size() > 0) {
                task.fragment.recyclerView.setVisibility(View.VISIBLE);
                task.fragment.emptyLayout.setVisibility(View.GONE);
            } else {
                task.fragment.emptyLayout.setVisibility(View.VISIBLE);
                task.fragment.emptyText.setText(task.fragment.getResources().getString(R.string.no_audio_file_found));
            }

            // An exception in any earlier step skips this dismiss too.
            task.fragment.progressDialog.dismiss();
        } catch (Exception e) {
        }
    }
}

/*
 * Lists the audio files found in one folder on external storage as RecyclerView rows, with every
 * fourth slot left empty for an ad. LoadAudioTask runs loadFiles off the main thread, which
 * replaces the static audioFiles list, then installs a fresh AudioAdapter over it. The same reload
 * starts from onCreateView, from onResume when a preference flag is set, from the refresh button
 * and from a local broadcast. The ready flag keeps broadcast reloads from overlapping a load in
 * progress. Row click listeners reach back into this fragment and the adapter through their public
 * fields.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlaren.deletedmessages.Activities.MainScreen;

import app.models.AudioFile;
import app.util.PreferenceUtil;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AudioListFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public Button refreshButton;
    public GridLayoutManager layoutManager;
    public static AudioAdapter audioAdapter;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    /**
     * Static, and reassigned by loadFiles rather than refilled, so an adapter keeps the list
     * object that existed when it was built; clearing this list before a reload empties that same
     * object.
     */
    public static List<AudioFile> audioFiles = new ArrayList();
    public static List<AudioFile> pendingFiles = new ArrayList();

    public ProgressDialog progressDialog;

    public View rootView;

    /**
     * False until the first load finishes, so broadcasts that arrive before then start nothing.
     */
    public Boolean ready = false;

    public BroadcastReceiver fileSavedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is cleared before the task starts, so broadcasts arriving while a load runs
            // are dropped, not queued.
            if (ready) {
                ready = false;
                new LoadAudioTask().execute();
            }
        }
    };

    Boolean isAudioPermissionGranted = false;

    @Override
    public void onResume() {
        super.onResume();

        Boolean refresh = PreferenceUtil.PrefsHelper.getBoolean(getResources().getString(R.string.file_deleted_pref), false, requireActivity());

        // A set flag triggers one reload; the flag is then cleared on every resume, so later
        // resumes do not reload unless it is set again.
        if (refresh) {
            audioFiles.clear();
            new LoadAudioTask().execute();
        }

        PreferenceUtil.PrefsHelper.putBoolean(getResources().getString(R.string.file_deleted_pref), Boolean.valueOf(false), requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is also the one used to register and unregister the receiver, so
        // both calls must go through this same field.
        context = requireActivity().getApplicationContext();

        // The root view is cached on the instance, so building the views, the first load and the
        // receiver registration happen once per fragment instance; later calls return the cached
        // view without reloading.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_status_images, container, false);

            progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setTitle(getResources().getString(R.string.loading_audio_files));
            progressDialog.setCancelable(false);

            MainScreen.loadAdRequest();
            refreshButton = (Button) rootView.findViewById(R.id.refresh);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            emptyText = (TextView) rootView.findViewById(R.id.no_file_found);
            // A span count of 1 makes the grid a single-column list.
            layoutManager = new GridLayoutManager(requireContext(), 1);
            recyclerView.setLayoutManager(layoutManager);


            emptyLayout = (LinearLayout) rootView.findViewById(R.id.noChat);
            refreshButton.setOnClickListener(new RefreshClickListener(this));

            audioFiles.clear();
            new LoadAudioTask().execute();

            // Registered once here and unregistered in onDestroy, which matches the
            // once-per-instance root view.
            LocalBroadcastManager.getInstance(context).registerReceiver(fileSavedReceiver, new IntentFilter(context.getResources().getString(R.string.intent_file_saved_images)));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(fileSavedReceiver);
    }

    public class LoadAudioTask extends AsyncTask<Void, Void, Void> {
        public final AudioListFragment fragment = AudioListFragment.this;

        public LoadAudioTask() {
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            loadFiles();
            return null;
        }


        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);

            // The cast holds because in this code audioFiles is always an ArrayList: both its
            // initial value and the list built by loadFiles are.
            audioAdapter = new AudioAdapter((ArrayList) audioFiles, requireContext());

            // Clearing the recycled pool stops holders bound under the previous adapter from being
            // reused by the new one.
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(audioAdapter);

            new Handler().postDelayed(new AudioListRunnable(this), 300);
            // Set last, so a broadcast that arrived during the load was ignored and the next one
            // starts a fresh load.
            ready = true;
        }
    }



    /**
     * Runs on the background thread. It lists the .DELETED_MEDIA folder under the external storage
     * root and sorts it in reverse File order, which gives descending path names. It keeps only
     * names ending in one of five extensions, matched case-sensitively. For example, b.mp3, a.wav
     * and c.MP3 sort to c.MP3, b.mp3, a.wav; c.MP3 is then dropped, leaving b.mp3 followed by
     * a.wav.
     */
    public final void loadFiles() {
        List<AudioFile> found = new ArrayList<>();
        try {
            String targetPath = Environment.getExternalStorageDirectory().toString() + "/" + ".DELETED_MEDIA";
            File targetDirector = new File(targetPath);
            File[] files = targetDirector.listFiles();
            // listFiles returns null when the folder is missing or unreadable; the sort then
            // throws, the catch swallows it, and audioFiles becomes an empty list.
            Arrays.sort(files, Collections.<File>reverseOrder());

            Boolean no;
            if (files.length > 0) {
                no = true;
            } else {
                no = false;
            }

            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".mp3") || files[i].getName().endsWith(".wav")
                        || files[i].getName().endsWith(".aac") || files[i].getName().endsWith(".wma")
                        || files[i].getName().endsWith(".amr")) {
                    AudioFile audioFile = new AudioFile();
                    audioFile.name = files[i].getName();
                    audioFile.path = files[i].getAbsolutePath();
                    audioFile.size = files[i].length();
                    audioFile.selected = false;
                    found.add(audioFile);
                }
            }

        } catch (Exception e) {
        }
        // Assigned after the catch, so a failure part-way still publishes the entries collected
        // before it.
        audioFiles = found;
    }

    /**
     * Picks the unit by powers of 1024. Below 1024 the raw byte count is shown, KB uses integer
     * division and so truncates, and MB and GB keep up to two decimals with trailing zeros
     * dropped. For example, 500 gives "500 Bytes", 1536 gives "1 KB" and 1572864 gives "1.5 MB".
     */
    public final String formatSize(long v) {
        String hrSize = null;

        double b = v;

        DecimalFormat dec = new DecimalFormat("#.##");

        if (v < 1024) {
            hrSize = v + " Bytes";
        } else if (b < Math.pow(1024, 2)) {
            hrSize = (v / 1024) + " KB";
        } else if (b < Math.pow(1024, 3)) {
            hrSize = dec.format(b / Math.pow(1024, 2)) + " MB";
        } else {
            hrSize = dec.format(b / Math.pow(1024, 3)) + " GB";
        }

        return hrSize;
    }


    public AudioListFragment() {
    }

    /**
     * Mixes audio rows with ad slots: position p maps to list index p - p/4, and positions 4, 8,
     * 12 and so on are slots with no list entry.
     */
    public class AudioAdapter extends RecyclerView.Adapter {
        Boolean error = false;
        public Context context;
        public List<AudioFile> items;
        // the enclosing fragment, used by the row click listeners
        public final AudioListFragment fragment = AudioListFragment.this;

        @Override
        public int getItemCount() {
            // Adds one slot for every four rows, but only when there are more than four files.
            // With 8 files the extra count is (8 + 2) / 4 = 2, giving 10 positions with slots at 4
            // and 8, and the last position, 9, maps to index 7. With 5 files, (5 + 1) / 4 = 1
            // gives 6 positions, and position 5 maps to index 4.
            int i = 0;
            if (this.items.size() > 0 && this.items.size() > 4) {
                i = (this.items.size() + (this.items.size() / 4)) / 4;
            }
            return this.items.size() + i;
        }

        @Override
        public int getItemViewType(int i) {
            // Position 0 is never a slot; every other multiple of four is.
            return (i <= 0 || i % 4 != 0) ? 0 : 1;
        }

        // maps an adapter position to its list index, skipping every fourth slot
        public final int toDataIndex(int i) {
            return i - i / 4;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Both view types inflate the same row layout; a slot differs only in having
            // mainLayout hidden when it is bound.
            return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_row_layot, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;

            // Any exception, such as an index past the end of items, is swallowed and leaves the
            // row showing whatever it last showed.
            try {
                // Every fourth slot is kept for an ad and shows no audio row.
                if (getItemViewType(position) == 1) {
                    audioViewHolder.mainLayout.setVisibility(View.GONE);
                    return;
                }

                audioViewHolder.sizeText.setText(formatSize(((AudioFile) this.items.get(position - (position / 4))).getSize()));
                audioViewHolder.nameText.setText(((AudioFile) this.items.get(position - (position / 4))).getName());


                // While the long_pressd_audio_pref preference is false, binding clears each row's
                // selected flag, so selection marks survive only while that preference is true.
                Boolean state = PreferenceUtil.PrefsHelper.getBoolean(AudioListFragment.this.context.getResources().getString(R.string.long_pressd_audio_pref), false, AudioListFragment.this.context);

                if (!state) {
                    this.items.get(position - (position / 4)).selected = false;
                }

                if (this.items.get(position - (position / 4)).selected) {
                    audioViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    audioViewHolder.selectedIcon.setVisibility(View.GONE);
                }

                // The listeners capture the adapter position, not the list index; each converts it
                // with toDataIndex when clicked, and the full rebind after a delete gives every
                // row a fresh position.
                audioViewHolder.deleteButton.setOnClickListener(new DeleteAudioClickListener(this, position));

                audioViewHolder.shareButton.setOnClickListener(new ShareAudioClickListener(this, position));

                audioViewHolder.mainLayout.setOnClickListener(new AudioPlayClickListener(this, position));
                audioViewHolder.mainLayout.setOnLongClickListener(new AudioSelectLongClickListener(this, position));

            } catch (Exception e) {
            }
        }


        /**
         * Holds the views found in music_row_layot; the same holder serves both data rows and ad
         * slots.
         */
        public class AudioViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public ImageView shareButton;
            public ImageView selectedIcon;
            public TextView nameText;
            public TextView sizeText;
            public LinearLayout mainLayout;


            public AudioViewHolder(View view) {
                super(view);

                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                deleteButton = (ImageView) view.findViewById(R.id.delete_music);
                shareButton = (ImageView) view.findViewById(R.id.share_music);
                selectedIcon = (ImageView) view.findViewById(R.id.selectedImage);
                nameText = (TextView) view.findViewById(R.id.music_name);
                sizeText = (TextView) view.findViewById(R.id.music_file_size);
                mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
                FrameLayout adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
            }

        }


        /**
         * Stores the given list object itself, so removals made on it, as by the delete listener,
         * show after a notify call.
         */
        public AudioAdapter(ArrayList<AudioFile> arrayList, Context context) {
            this.items = arrayList;
            this.context = context;
        }


    }
}

/*
 * The videos tab as a fragment. It scans .DELETED_MEDIA for video extensions on a background
 * AsyncTask, then shows the files two per row in a grid, or shows the empty layout. The view tree
 * is built once and kept in rootView, so later onCreateView calls return it untouched. Each
 * finished scan replaces the static videoItems and creates a new static adapter over it. A local
 * broadcast registered on first creation starts a rescan, but only once a previous scan has
 * finished. onDestroy unregisters that broadcast.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorlaren.deletedmessages.Activities.MainScreen;

import app.models.AudioFile;
import app.util.PreferenceUtil;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos tab: a grid of the video files in the .DELETED_MEDIA folder on external storage.
 */
public class VideoAdapter extends Fragment {
    /**
     * Static, so it outlives any one fragment instance. It is replaced every time a scan finishes.
     */
    public static VideoViewHolder adapter;
    /**
     * Static and shared between instances. loadVideoFiles swaps in a new list rather than editing
     * this one.
     */
    public static List<AudioFile> videoItems = new ArrayList<>();
    public static List<AudioFile> selectedVideos = new ArrayList<>();
    public Context context;
    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView noFileText;
    public ProgressDialog dialog;
    /**
     * Set to true when a scan finishes and cleared when a broadcast starts one. Broadcasts that
     * arrive while a scan is running, or before the first scan completes, therefore start no extra
     * scan.
     */
    public Boolean pendingReload = false;

    public BroadcastReceiver mediaSavedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Local broadcasts are delivered on the main thread, the same thread as onPostExecute,
            // so checking and resetting the flag here does not race with it.
            if (pendingReload) {
                pendingReload = false;
                new DialogHolder().execute();
            }
        }
    };

    public final void loadVideoFiles() {
        List<AudioFile> found = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read. The loop then runs
        // over an empty array and the result is an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/.DELETED_MEDIA").listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            // Matching is case-sensitive. clip.mp4 matches, but clip.MP4 does not, and the M4V
            // suffix matches only in upper case.
            if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".avi") || name.endsWith(".M4V") || name.endsWith(".flv")) {
                // Only path is filled in; name, size and selected keep their defaults.
                AudioFile video = new AudioFile();
                video.path = file.getAbsolutePath();
                found.add(video);
            }
        }
        // Replaced whole, so the list the grid shows is not changed under it.
        videoItems = found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for the adapter, Glide and the broadcast manager, so
        // none of them holds on to the activity.
        context = requireActivity().getApplicationContext();
        // rootView stays in a field after the view is destroyed. Coming back from the back stack
        // reuses the same tree without a second scan or a second receiver registration.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_status_images, container, false);
            MainScreen.loadAdRequest();

            // The dialog is built with the activity, because showing a window needs an activity
            // context.
            dialog = new ProgressDialog(requireActivity());
            dialog.setTitle(getResources().getString(R.string.loading_video_files));
            dialog.setCancelable(false);

            noFileText = rootView.findViewById(R.id.no_file_found);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            emptyLayout = rootView.findViewById(R.id.noChat);
            // Two columns. The span lookup is given this fragment so it can size each position.
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
            recyclerView.setLayoutManager(layoutManager);
            noFileText.setText(getResources().getString(R.string.no_video_found));

            Button refreshButton = rootView.findViewById(R.id.refresh);
            // Only this manual refresh shows the dialog before scanning. The first automatic scan
            // below starts without showing it.
            refreshButton.setOnClickListener(view -> {
                dialog.show();
                emptyLayout.setVisibility(View.GONE);
                new DialogHolder().execute();
            });

            new DialogHolder().execute();
            // Registered once, together with the first view, and paired with the unregister in
            // onDestroy. The action is the same string the observer service broadcasts after it
            // copies a file.
            LocalBroadcastManager.getInstance(context).registerReceiver(mediaSavedReceiver, new IntentFilter(context.getResources().getString(R.string.intent_file_saved_images)));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, to match the registration that is
        // tied to the kept view.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mediaSavedReceiver);
    }

    /**
     * Scans the folder off the main thread, then shows the grid or the empty text.
     */
    public class DialogHolder extends AsyncTask<Void, Void, Void> {
        /**
         * An explicit reference to the outer fragment, handed to each new adapter.
         */
        public final VideoAdapter fragment = VideoAdapter.this;

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread and touches only the file system and videoItems, never
            // views.
            loadVideoFiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A new adapter is made for each scan and bound to the list that scan produced, so the
            // grid always reads one fixed list.
            adapter = new VideoViewHolder(fragment, context, videoItems);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(videoItems.isEmpty() ? View.GONE : View.VISIBLE);
            emptyLayout.setVisibility(videoItems.isEmpty() ? View.VISIBLE : View.GONE);
            // The Handler is created in onPostExecute, on the main thread, so the posted task runs
            // there after 300 ms.
            new Handler().postDelayed(new DismissDialogTask(this), 300);
            // Only from this point can a broadcast trigger another scan.
            pendingReload = true;
        }
    }

    /**
     * Rows of the videos, each wired to play, select, share and delete its file.
     */
    public static class VideoViewHolder extends RecyclerView.Adapter<VideoViewHolder.Row> {
        public final VideoAdapter fragment;
        public final Context context;
        /**
         * The list given at construction. Later replacements of videoItems do not reach this
         * adapter.
         */
        public final List<AudioFile> videos;

        public VideoViewHolder(VideoAdapter fragment, Context context, List<AudioFile> videos) {
            this.fragment = fragment;
            this.context = context;
            this.videos = videos;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_app_images_row_layot, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            // Glide loads the thumbnail from the file itself, using the application context rather
            // than a view or activity lifecycle.
            Glide.with(context).load(new File(videos.get(position).path)).into(row.thumbnail);
            // Set on every bind, so recycled rows always show the badge.
            row.videoBadge.setVisibility(View.VISIBLE);

            // Outside selection mode every row is unselected.
            if (!PreferenceUtil.PrefsHelper.getBoolean(context.getResources().getString(R.string.long_pressd_video_pref), false, context)) {
                videos.get(position).selected = false;
            }
            // Both indicators follow the selected flag. Outside selection mode the flag was just
            // cleared, so both are hidden; in selection mode earlier selections stay visible
            // across rebinds.
            row.selectedIcon.setVisibility(videos.get(position).selected ? View.VISIBLE : View.GONE);
            row.selectedOverlay.setVisibility(videos.get(position).selected ? View.VISIBLE : View.GONE);

            // New listeners are created on every bind, each holding the adapter and the position
            // as it was at bind time.
            row.thumbnail.setOnClickListener(new VideoItemClickListener(this, position));
            row.thumbnail.setOnLongClickListener(new VideoLongClickListener(this, position));
            row.shareButton.setOnClickListener(new ShareVideoClickListener(this, position));
            row.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, position));
        }

        public static class Row extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final LinearLayout videoBadge;
            public final LinearLayout selectedOverlay;
            public final ImageView selectedIcon;
            public final TextView shareButton;
            public final TextView deleteButton;

            /**
             * Looks up the six child views once for each inflated row.
             */
            public Row(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.imageView);
                videoBadge = itemView.findViewById(R.id.video_imageview);
                selectedOverlay = itemView.findViewById(R.id.selectedlayout);
                selectedIcon = itemView.findViewById(R.id.selectedImage);
                shareButton = itemView.findViewById(R.id.share_image);
                deleteButton = itemView.findViewById(R.id.delete_image);
            }
        }
    }
}

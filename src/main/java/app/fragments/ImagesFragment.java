/*
 * Shows .jpg and .png images from a hidden folder on external storage in a two-column grid.
 * LoadImagesTask runs loadImageFiles off the main thread, which fills the static imageItems. It
 * then builds a fresh ImagesAdapter and switches between the grid and the empty view. Loads start
 * on first view creation, from onResume when a deletion preference is set, and from a local
 * broadcast. The pendingReload flag drops any broadcast that arrives while a load is running.
 * Network state is read once in onCreateView and decides whether the third image gets an extra
 * entry and whether the grid gets a span lookup.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorlaren.deletedmessages.Activities.MainScreen;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.models.AudioFile;
import app.util.PreferenceUtil;

public class ImagesFragment extends Fragment {
    /**
     * These are static, so the adapter and the lists are shared by every instance of this fragment
     * and outlive any one of them.
     */
    public static ImagesAdapter adapter;
    /**
     * Each load replaces this list as a whole rather than editing it in place.
     */
    public static List<AudioFile> imageItems = new ArrayList<>();
    public static List<AudioFile> selectedItems = new ArrayList<>();
    public Context context;
    public LinearLayout emptyLayout;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Holds the last position the adapter bound.
     */
    public int selectedPosition;
    public TextView noFileText;
    public Button refreshButton;
    public ProgressDialog progressDialog;
    /**
     * True once the last load found at least one image; it decides between the grid and the empty
     * view.
     */
    public Boolean hasImages;
    /**
     * True only from the end of one load until the next broadcast or the start of the next scan.
     * The receiver reloads only while it is set.
     */
    public Boolean pendingReload;

    /**
     * Set from the network state at view creation. It stays false if no active network was
     * reported.
     */
    public Boolean isConnected;
    public BroadcastReceiver mediaSavedReceiver;

    @Override
    public void onResume() {
        super.onResume();

        // When the flag is set the list reloads. Both flags are then cleared either way, so one
        // set flag triggers exactly one reload.
        if(PreferenceUtil.PrefsHelper.getBoolean(
                this.getResources().getString(R.string.delete_file_deletedimages_pref),
                false,
                this.context)){
            imageItems.clear();
            new LoadImagesTask().execute(new Void[0]);
        }

        PreferenceUtil.PrefsHelper.put(this.getResources().getString(R.string.file_deleted_pref),Boolean.valueOf(false), requireActivity());
        PreferenceUtil.PrefsHelper.put(this.getResources().getString(R.string.delete_file_deletedimages_pref),Boolean.valueOf(false), requireActivity());
    }

    public ImagesFragment() {
        this.hasImages = Boolean.valueOf(false);
        this.pendingReload = Boolean.valueOf(false);
        this.selectedPosition = 0;
        Boolean.valueOf(false);
        this.isConnected = Boolean.valueOf(false);
        // Runs on the main thread for each broadcast. It starts a load only if the last one has
        // finished, because pendingReload stays false from the start of a scan until
        // onPostExecute.
        this.mediaSavedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ImagesFragment.this.pendingReload.booleanValue()) {
                    ImagesFragment.this.pendingReload = Boolean.valueOf(false);
                    new LoadImagesTask().execute(new Void[0]);
                }
            }
        };
    }

    /**
     * Runs on the background thread. If the folder is missing, listFiles returns null and the loop
     * throws; the exception is swallowed, leaving the list empty and hasImages false. File order
     * is whatever listFiles returns. The entries go into a new list that replaces imageItems at the
     * end, so the list the grid shows is not changed under it.
     */
    public final void loadImageFiles() {
        List<AudioFile> found = new ArrayList<>();
        // Cleared first, so a scan that fails or finds nothing reports no images.
        this.hasImages = Boolean.valueOf(false);
        try {
            // Cleared before the scan, so broadcasts that arrive during the load start nothing.
            this.pendingReload = Boolean.valueOf(false);
            File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/.DELETED_MEDIA").listFiles();
            int i = 0;
            // Counts only matched images, so the check below tests the third image, not the third
            // file. With a.jpg, b.txt, c.png and d.jpg while connected, found becomes a, c, d, d.
            int totalWhatsAppsFiles=0;
            while (i < files.length) {
                // The suffix checks are case-sensitive, so names ending in .JPG or .PNG are
                // skipped.
                if (files[i].getName().endsWith(".jpg") || files[i].getName().endsWith(".png")) {
                    AudioFile dataModel = new AudioFile();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    stringBuilder.append(files[i].getAbsolutePath());
                    dataModel.path = stringBuilder.toString();
                    dataModel.selected = Boolean.valueOf(false);
                    found.add(dataModel);
                    this.hasImages = Boolean.valueOf(true);
                    // When online, the third image is added to the list a second time, as an entry
                    // of its own
                    if(totalWhatsAppsFiles==2 && isConnected){
                        dataModel = new AudioFile();
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("");
                        stringBuilder.append(files[i].getAbsolutePath());
                        dataModel.path = stringBuilder.toString();
                        dataModel.selected = Boolean.valueOf(false);
                        found.add(dataModel);
                    }
                    totalWhatsAppsFiles++;
                }
                i++;
            }
        } catch (Exception ignored) {
        }
        // Reached even after an exception, keeping whatever entries were collected before it.
        imageItems = found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept. Glide and the preference reads in the adapter use it.
        this.context = requireActivity().getApplicationContext();

        // The view is built only once. Later calls return the cached rootView and start no new
        // load or receiver registration.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.fragment_status_images, container, false);
            MainScreen.loadAdRequest();

            this.progressDialog = new ProgressDialog(requireActivity());
            this.progressDialog.setTitle(getResources().getString(R.string.loading_image_files));
            this.progressDialog.setCancelable(false);

            this.noFileText = (TextView) this.rootView.findViewById(R.id.no_file_found);

            this.refreshButton = (Button) this.rootView.findViewById(R.id.refresh);


            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
            this.layoutManager = new GridLayoutManager(requireContext(), 2);

            ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Boolean activeNetwork = false;
            // Checked only here, so later changes in connectivity never update isConnected.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    activeNetwork = Boolean.valueOf(true);
                    this.isConnected = Boolean.valueOf(true);
                } else {
                    this.isConnected = activeNetwork;
                }
            }
            if (activeNetwork.booleanValue()) {
                this.layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.noChat);
            this.noFileText.setText(getResources().getString(R.string.no_image_found));

            this.refreshButton.setOnClickListener(new RefreshImagesClickListener(this));

            // Emptied first, because the static list may still hold entries from an earlier
            // instance.
            imageItems.clear();
            new LoadImagesTask().execute(new Void[0]);
            // Registered on the application context, the same context onDestroy uses to
            // unregister.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.mediaSavedReceiver, new IntentFilter(this.context.getResources().getString(R.string.intent_file_saved_images)));
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.mediaSavedReceiver);
    }

    /**
     * The scan runs in doInBackground; all view updates happen in onPostExecute on the main
     * thread.
     */
    public class LoadImagesTask extends AsyncTask {
        public final ImagesFragment imagesFragment = ImagesFragment.this;

        @Override
        public Object doInBackground(Object[] objects) {
            ImagesFragment.this.loadImageFiles();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Void) o);

            // requireContext throws IllegalStateException when the fragment is detached, which
            // stops the view updates below.
            ImagesFragment.this.requireContext();
            // A new adapter wraps the list this load produced, and hasHeader takes the value of
            // isConnected.
            adapter = new ImagesAdapter((ArrayList) ImagesFragment.imageItems, ImagesFragment.this.isConnected);

            // Drops holders cached for the previous adapter before the new one is set.
            ImagesFragment.this.recyclerView.getRecycledViewPool().clear();
            ImagesFragment.this.recyclerView.setAdapter(ImagesFragment.adapter);
            if (ImagesFragment.this.hasImages.booleanValue()) {
                ImagesFragment.this.recyclerView.setVisibility(View.VISIBLE);
                ImagesFragment.this.emptyLayout.setVisibility(View.GONE);
            } else {
                ImagesFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                ImagesFragment.this.recyclerView.setVisibility(View.GONE);
            }
            // DismissRunnable runs 300 ms later through a Handler on the main thread.
            new Handler().postDelayed(new DismissRunnable(this), 300);
            // Re-arms the broadcast receiver now that this load is done.
            ImagesFragment.this.pendingReload = Boolean.valueOf(true);
        }

    }

    /**
     * Scans on the calling thread and replaces imageItems, but builds no adapter and touches no
     * views. The grid keeps its old list until the next LoadImagesTask.
     */
    public static void refreshImages(ImagesFragment fragment) {
        fragment.loadImageFiles();
    }

    /**
     * Binds each entry to a thumbnail row. In selection mode a row shows an overlay, plus a check
     * icon if the entry is selected; otherwise it shows share and delete buttons. Each listener
     * gets this adapter and the row position.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {
        public final ImagesFragment imagesFragment = ImagesFragment.this;

        public Boolean hasHeader = false;
        public List<AudioFile> items;

        public ImagesAdapter(ArrayList<AudioFile> list, Boolean hasHeader) {
            this.items = list;
            this.hasHeader = hasHeader;
        }

        /**
         * Identity mapping: adapter positions and list indexes are the same.
         */
        public final int resolvePosition(int position) {
            return position;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_app_images_row_layot, parent, false));
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, final int position) {
            // An exception in any step skips the rest, which can leave the row partly bound from
            // its earlier use.
            try {
                // Records the last bound position, which getItemCount() reads.
                selectedPosition = position;

                // Items are read by position directly, so the repeated entry at position 2 binds
                // like any other image.
                File file = new File(items.get(position).path);

                // For entries from loadImageFiles, which keeps only .jpg and .png, none of these
                // video suffixes match and the badge stays hidden.
                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi") || file.getName().endsWith(".3gp") || file.getName().endsWith(".M4V") || file.getName().endsWith(".flv")) {
                    holder.videoBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.videoBadge.setVisibility(View.GONE);
                }

                Glide.with(context).load(file).into(holder.thumbnail);

                // With selection mode off, binding clears the entry's selected flag, so leaving
                // the mode drops selections as rows are redrawn.
                if (!PreferenceUtil.PrefsHelper.getBoolean(context.getResources().getString(R.string.long_pressd_images_pref), false, context)) {
                    items.get(position).selected = false;
                    holder.selectedOverlay.setVisibility(View.GONE);
                    holder.shareDeleteLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedOverlay.setVisibility(View.VISIBLE);
                    holder.shareDeleteLayout.setVisibility(View.GONE);
                }
                if (items.get(position).selected) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.GONE);
                }

                // New listeners are created on each bind and capture this row's current position.
                holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
                holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
                holder.thumbnail.setOnClickListener(new ItemClickListener(this, position));
                holder.thumbnail.setOnLongClickListener(new ItemLongClickListener(this, position));
            } catch (Exception ignored) {
            }
        }

        /**
         * The count is the list size, which already holds the entry at position 2.
         */
        @Override
        public int getItemCount() {
            int userImagesOverLimit = 0;
            if (this.hasHeader) {
                int totalLimit = 0;
                if (selectedPosition == 2) {
                    int userImages = items.size();
                    totalLimit = ((userImages / 2) + userImages) / 2;
                    userImagesOverLimit = 1;
                }
                return this.items.size();
            }
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks position 2 while connected, the slot loadImageFiles fills with the
            // repeated third image. onCreateViewHolder inflates the same row layout for either
            // type.
            if (ImagesFragment.this.isConnected && position == 2) {
                return 1;
            }
            return 0;
        }

        /**
         * Holds the row's views, looked up once for each inflated row.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public TextView deleteButton;
            public ImageView selectedIcon;
            public LinearLayout selectedOverlay;
            public TextView shareButton;
            public RelativeLayout shareDeleteLayout;
            public ImageView thumbnail;
            public LinearLayout videoBadge;

            public ImageViewHolder(View itemView) {
                super(itemView);

                this.thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
                this.videoBadge = (LinearLayout) itemView.findViewById(R.id.video_imageview);
                this.selectedOverlay = (LinearLayout) itemView.findViewById(R.id.selectedlayout);
                this.selectedIcon = (ImageView) itemView.findViewById(R.id.selectedImage);
                this.shareButton = (TextView) itemView.findViewById(R.id.share_image);
                this.deleteButton = (TextView) itemView.findViewById(R.id.delete_image);
                this.shareDeleteLayout = (RelativeLayout) itemView.findViewById(R.id.share_n_delete_layout);
            }
        }
    }
}

/*
 * Shows a swipeable pager of image paths with back, save, delete and share buttons. onCreate reads
 * the starting path, a connection flag, a stored page index and a source type, builds imagePaths
 * from ImagesFragment.imageItems and hands it to ImagePagerAdapter. The page-change listener keeps
 * filePath and currentPosition on the visible page, and the actions in onClick read them. A
 * confirmed delete removes the file from disk and from the adapter's items, re-selects a page and
 * sets preference flags chosen by sourceType or the saved-files flag. The save button is hidden in
 * onCreate.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.recover.app.adapters.ImagePagerAdapter;
import app.fragments.ImagesFragment;
import app.util.PreferenceUtil;

import intellect.deleted.messages.recover.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class  ImageViewerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Path that save and share act on; the delete branch also moves it to the page shown after a
     * removal.
     */
    public String filePath;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public ImageView backButton, saveButton, deleteButton, shareButton;
    /**
     * Page index: loaded from a preference, shifted when connected, updated by onPageSelected, and
     * reused after a delete to choose the page to show.
     */
    public int currentPosition = 0;
    /**
     * Picks the flag a delete sets: 1 the status flag, 2 the images flag, any other value the
     * deleted-images flag.
     */
    public int sourceType = 1;
    public Boolean isNetConnected;
    /**
     * Paths backing the pager, in imageItems order, filled in onCreate before the adapter is
     * built.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Each case is keyed on a view id from the layout; the share case is last and needs no
        // break.
        switch (view.getId()) {
            case R.id.backArrow:
                finish();
                break;

            case R.id.saveLayout:
                try {
                    // saveToGallery returns the saved copy's path; an IOException from it skips
                    // the success toast and shows the error toast instead.
                    final String filepathfinal = PreferenceUtil.saveToGallery(new File(filePath));
                    final File file = new File(filepathfinal);
                    // The media-scanner broadcast asks the system to index the new file so it can
                    // appear in gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(this, "File Saved in Gallery", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Opps Something went wrong please try again", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.deletelayout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.delete));
                builder.setMessage(getResources().getString(R.string.dialoug_message));
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is read when Yes is tapped, so the file removed is the page on
                        // screen at that moment.
                        File file = new File(imagePaths.get(viewPager.getCurrentItem()));
                        if (file.exists()) {
                            file.delete();
                        }
                        PreferenceUtil.PrefsHelper.putBoolean(getResources().getString(R.string.file_deleted_pref), true, getApplicationContext());
                        ImagePagerAdapter.items.remove(viewPager.getCurrentItem());
                        pagerAdapter.refresh();
                        viewPager.getCurrentItem();
                        // Setting the adapter again makes the pager rebuild its pages after the
                        // removal; currentPosition is the last page onPageSelected reported.
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setCurrentItem(currentPosition, true);
                        // Guarded because get on an empty list throws IndexOutOfBoundsException;
                        // in that case filePath keeps its previous value.
                        if (!imagePaths.isEmpty()) filePath = imagePaths.get(viewPager.getCurrentItem());
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        // A delete reached from saved files sets only the saved-files flag;
                        // otherwise sourceType picks one, for example sourceType 2 sets the images
                        // flag and 3 the deleted-images flag.
                        if (PreferenceUtil.PrefsHelper.getBoolean(getResources().getString(R.string.from_saved_files_pref), false, ImageViewerActivity.this)) {
                            PreferenceUtil.PrefsHelper.putBoolean(getResources().getString(R.string.delete_file_saved_files_pref), true, getApplicationContext());
                        } else {
                            if (sourceType == 1) {
                                PreferenceUtil.PrefsHelper.putBoolean(getResources().getString(R.string.delete_file_status_pref), true, getApplicationContext());
                            } else if (sourceType == 2) {
                                PreferenceUtil.PrefsHelper.putBoolean(getResources().getString(R.string.delete_file_images_pref), true, getApplicationContext());
                            } else {
                                PreferenceUtil.PrefsHelper.putBoolean(getResources().getString(R.string.delete_file_deletedimages_pref), true, getApplicationContext());
                            }
                        }
                    }
                };
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                };
                builder.setPositiveButton("Yes", yesListener);
                builder.setNegativeButton("No", noListener);
                // show returns at once; the file is removed later, and only if the user taps Yes.
                builder.show();

                break;
            case R.id.shareLayout:
                Intent intent = null;
                String title = "";
                // Only these five lowercase extensions are shared as video; any other path, such
                // as one ending in .MP4 or .jpg, goes out as an image.
                if (filePath.endsWith(".mp4") || filePath.endsWith(".3gp") || filePath.endsWith(".avi") || filePath.endsWith(".flv") || filePath.endsWith(".wmv")) {
                    // getUriForFile turns the file into a content URI under the authority
                    // packageName plus .provider, which needs a matching FileProvider declared for
                    // the app.
                    Uri mediaURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(filePath));
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // The grant flags let whichever app receives the intent open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, mediaURI);
                    title = "Share Video via";

                } else {
                    Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(filePath));
                    Uri.parse(filePath);
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    title = "Share image via";
                }
                // The chooser shows the title and asks the user to pick a target app.
                startActivity(Intent.createChooser(intent, title));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image__viewer_);
        // This is the shared file until a page is selected; onPageSelected then replaces it.
        filePath = getIntent().getStringExtra("path");
        isNetConnected = getIntent().getBooleanExtra(getResources().getString(R.string.is_net_connected_intent), false);
        // Defaults to page 0 when no index was stored.
        currentPosition = PreferenceUtil.PrefsHelper.getInt(getResources().getString(R.string.image_position_pref), 0, this);
        // Defaults to 1, which the delete branch treats as the status source.
        sourceType = PreferenceUtil.PrefsHelper.getInt(getResources().getString(R.string.from_status_pref), 1, this);
        ImageView mainImage = (ImageView) findViewById(R.id.main_image);
        backButton = (ImageView) findViewById(R.id.backArrow);
        saveButton = (ImageView) findViewById(R.id.saveLayout);
        deleteButton = (ImageView) findViewById(R.id.deletelayout);
        shareButton = (ImageView) findViewById(R.id.shareLayout);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        saveButton.setVisibility(View.GONE);
        // When connected, stored positions above 2 move down by one, so 5 becomes 4, matching the
        // list below without index 2.
        if (isNetConnected && currentPosition > 2)
            currentPosition -= 1;
        // When connected, the item at index 2 is left out of the pager.
        for (int i = 0; i < ImagesFragment.imageItems.size(); i++) {
            String path = ImagesFragment.imageItems.get(i).path;
            if (!(isNetConnected && i == 2))
                imagePaths.add(path);
            Log.e("path", " " + path);
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the index is resolved against the adapter's pages.
        viewPager.setCurrentItem(currentPosition, true);
        // The listener is added after the first setCurrentItem, so that jump does not run
        // onPageSelected and filePath stays the intent's path until the user changes page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                filePath = imagePaths.get(position);
                currentPosition = position;
                pagerAdapter.refresh();
            }
        });
    }
}

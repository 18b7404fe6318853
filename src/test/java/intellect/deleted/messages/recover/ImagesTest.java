/*
 * Exercises MainScreen's image tab and ImageViewerActivity against small PNG files written to
 * .DELETED_MEDIA: listing and reloading, row share and delete, selection mode, the grid's extra
 * entry and the viewer's paging, share, save and delete. Rows are matched to files through the
 * static ImagesFragment.imageItems. openTab keeps the MainScreen controller in main so a later
 * step can pause and resume it.
 */
package intellect.deleted.messages.recover;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.fragments.ImagesFragment;
import app.ui.ImageViewerActivity;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.MainScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    Application app = RuntimeEnvironment.getApplication();
    File media = new File(Environment.getExternalStorageDirectory(), ".DELETED_MEDIA");
    ActivityController<MainScreen> main;
    ViewGroup list;

    @Before
    public void setUp() {
        // Inline AsyncTasks keep loading synchronous, and the reset statics stop selections or
        // counts carrying over from an earlier test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainScreen.selectedCount = 0;
        ImagesFragment.selectedItems.clear();
        media.mkdirs();
    }

    /**
     * Each file holds a real 4x4 PNG whatever its extension, so decoded rows have width 4 and only
     * the name decides whether a file counts as an image.
     */
    File image(String name) throws Exception {
        File file = new File(media, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    void openTab() {
        AddApps add = Robolectric.buildActivity(AddApps.class).setup().get();
        // performClick toggles the switch on; proceeding then stores settings so MainScreen shows
        // its tabs rather than AddApps.
        add.whatsAppSwitch.performClick();
        add.proceedView.performClick();
        main = Robolectric.buildActivity(MainScreen.class, shadowOf(add).getNextStartedActivity()).setup();
        main.get().findViewById(R.id.imgViewimages).performClick();
        shadowOf(getMainLooper()).idle();
        list = main.get().findViewById(R.id.recyclerView);
    }

    View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    int width(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Reads the static item list, not the view, so it names the file behind row i only while the
     * list's children follow that order.
     */
    String path(int i) {
        return ImagesFragment.imageItems.get(i).path;
    }

    Set<String> paths() {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) paths.add(path(i));
        return paths;
    }

    void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Both delete paths, row and viewer, are expected to ask with this exact message before
        // the button is pressed.
        assertEquals("Do you want to delete this file?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void sent(Intent chooser, String type, String path) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The expected URI is the provider authority followed directly by the file's absolute
        // path.
        assertEquals(Uri.parse("content://intellect.deleted.messages.recover.provider" + path), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    ImageViewerActivity openViewer(int i) {
        row(i, R.id.imageView).performClick();
        // The viewer is started through the application, so its intent is read from the
        // application's shadow rather than the activity's; the tapped path travels as the path
        // extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path(i), intent.getStringExtra("path"));
        return Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
    }

    @Test
    public void tabListsImagesAndReloads() throws Exception {
        openTab();
        View empty = main.get().findViewById(R.id.noChat);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no files the empty view shows and the list is hidden.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No image found", ((TextView) main.get().findViewById(R.id.no_file_found)).getText().toString());

        File a = image("a.png"), b = image("b.jpg");
        // c.txt holds PNG data but is skipped because of its extension.
        image("c.txt");
        main.get().findViewById(R.id.refresh).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath())), paths());
        for (int i = 0; i < 2; i++) assertEquals(4, width(row(i, R.id.imageView)));

        File c = image("c.png");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("intent_file_saved_images"));
        // One task after the broadcast the adapter still holds the old two items; only after
        // idling does the list show the new image.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(2, ImagesFragment.adapter.items.size());
        shadowOf(getMainLooper()).idle();
        // Three images give four rows because an extra entry repeats a path (see
        // gridShowsOneRowPerEntry); paths() absorbs the repeat because it builds a set.
        assertEquals(4, list.getChildCount());
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath(), c.getPath())), paths());
    }

    @Test
    public void rowSharesAndDeletes() throws Exception {
        image("a.png");
        image("b.png");
        openTab();
        String first = path(0), second = path(1);

        row(0, R.id.share_image).performClick();
        sent(shadowOf(main.get()).getNextStartedActivity(), "image/*", first);

        // The first delete is cancelled and keeps both file and row; the second is confirmed and
        // removes the file, leaving the other image as row 0.
        row(0, R.id.delete_image).performClick();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());
        assertEquals(2, list.getChildCount());

        row(0, R.id.delete_image).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(first).exists());
        assertEquals(1, list.getChildCount());
        assertEquals(second, path(0));
    }

    @Test
    public void longPressStartsSelection() throws Exception {
        image("a.png");
        image("b.png");
        openTab();
        // Long-press shows the selection layout on every row but the tick only on the pressed one.
        // Taps then toggle membership in selectedItems and update the count. Deselecting the last
        // item ends selection, restores the title and hides the layout.
        assertTrue(row(0, R.id.imageView).performLongClick());
        assertEquals("Selected Items ( 1 )", MainScreen.titleTextView.getText().toString());
        for (int i = 0; i < 2; i++) assertEquals(View.VISIBLE, row(i, R.id.selectedlayout).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.selectedImage).getVisibility());
        assertEquals(View.GONE, row(1, R.id.selectedImage).getVisibility());

        row(1, R.id.imageView).performClick();
        assertEquals("Selected Items ( 2 )", MainScreen.titleTextView.getText().toString());
        row(0, R.id.imageView).performClick();
        assertEquals("Selected Items ( 1 )", MainScreen.titleTextView.getText().toString());
        assertEquals(View.GONE, row(0, R.id.selectedImage).getVisibility());
        assertEquals(Arrays.asList(ImagesFragment.imageItems.get(1)), ImagesFragment.selectedItems);
        // Taps during selection open no viewer.
        assertNull(shadowOf(app).getNextStartedActivity());

        row(1, R.id.imageView).performClick();
        assertEquals("Deleted Images", MainScreen.titleTextView.getText().toString());
        assertEquals(View.GONE, row(0, R.id.selectedlayout).getVisibility());
        assertTrue(ImagesFragment.selectedItems.isEmpty());
    }

    @Test
    public void gridShowsOneRowPerEntry() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.png"}) image(name);
        openTab();
        assertEquals(4, list.getChildCount());
        // Row 3 repeats row 2's path; deleting one file leaves three rows.
        assertEquals(path(2), path(3));
        row(0, R.id.delete_image).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void viewerOfflineOpensTappedImage() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.jpg", "d.jpg"}) image(name);
        // Without an active network no extra entry appears: four images give four rows and row 3
        // opens page 3.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openTab();
        assertEquals(4, list.getChildCount());
        assertEquals(3, ((ViewPager) openViewer(3).findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void viewerPagesFromTappedImage() throws Exception {
        for (String name : new String[]{"a.png", "b.png", "c.jpg", "d.jpg", "e.png"}) image(name);
        openTab();
        // Five images give six rows, with row 3 repeating row 2, but the pager has five pages. So
        // tapping row 4 opens page 3, and sharing from pages 3 and 4 sends paths 4 and 5.
        assertEquals(6, list.getChildCount());
        assertEquals(path(2), path(3));
        ImageViewerActivity viewer = openViewer(4);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(5, pager.adapter.getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(4, width(pager.getChildAt(0)));
        assertEquals(View.GONE, viewer.findViewById(R.id.saveLayout).getVisibility());

        viewer.findViewById(R.id.shareLayout).performClick();
        sent(shadowOf(viewer).getNextStartedActivity(), "image/*", path(4));
        pager.setCurrentItem(4, true);
        viewer.findViewById(R.id.shareLayout).performClick();
        sent(shadowOf(viewer).getNextStartedActivity(), "image/*", path(5));

        // Although saveLayout is hidden, a click still copies the current page's file under its
        // own name into the public Pictures folder, broadcasts the copy's file URI for scanning
        // and shows a toast.
        viewer.findViewById(R.id.saveLayout).performClick();
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), new File(path(5)).getName());
        assertArrayEquals(Files.readAllBytes(new File(path(5)).toPath()), Files.readAllBytes(copy.toPath()));
        List<Intent> scans = shadowOf(app).getBroadcastIntents();
        assertEquals(Uri.fromFile(copy), scans.get(scans.size() - 1).getData());
        assertEquals("File Saved in Gallery", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.backArrow).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerDeletesShownImage() throws Exception {
        image("a.png");
        image("b.png");
        openTab();
        String first = path(0), second = path(1);
        ImageViewerActivity viewer = openViewer(0);
        ViewPager pager = viewer.findViewById(R.id.pager);

        // Cancelling keeps the file and both pages. Confirming deletes it, leaves one page and
        // sets the delete_file_deletedimages_pref flag, and sharing then sends the remaining
        // image.
        viewer.findViewById(R.id.deletelayout).performClick();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());
        assertEquals(2, pager.adapter.getCount());

        viewer.findViewById(R.id.deletelayout).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(first).exists());
        assertEquals(1, pager.adapter.getCount());
        assertEquals(1, pager.getChildCount());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("delete_file_deletedimages_pref", false));
        viewer.findViewById(R.id.shareLayout).performClick();
        sent(shadowOf(viewer).getNextStartedActivity(), "image/*", second);

        // Pausing and resuming MainScreen reloads its list, which then shows only the remaining
        // image.
        main.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals(second, path(0));
    }
}

/*
 * Tests the Deleted Videos tab, which lists files from .DELETED_MEDIA under external storage.
 * setUp runs AsyncTask work inline, clears static selection state and creates the folder. video
 * writes small files there, and openTab enables WhatsApp in AddApps, opens MainScreen and switches
 * to the video tab. row, path and title read the views, the adapter's static item list and the
 * screen title. The tests check extension filtering, playback, selection mode, sharing and
 * deleting.
 */
package intellect.deleted.messages.recover;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import app.fragments.VideoAdapter;
import app.ui.PlayerActivity;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.MainScreen;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Only this folder is scanned; the tests never write to the watched WhatsApp folders.
     */
    File media = new File(Environment.getExternalStorageDirectory(), ".DELETED_MEDIA");
    MainScreen main;
    ViewGroup list;

    @Before
    public void setUp() {
        // Static selection state survives between tests, so the count and selected list are reset
        // to start outside selection mode.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainScreen.selectedCount = 0;
        VideoAdapter.selectedVideos.clear();
        media.mkdirs();
    }

    /**
     * The contents are irrelevant and only the extension decides listing; the absolute path is
     * returned to compare with the adapter's paths.
     */
    String video(String name) throws Exception {
        File file = new File(media, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }

    void openTab() {
        AddApps add = Robolectric.buildActivity(AddApps.class).setup().get();
        // Clicking toggles the switch from its default off state to on before proceeding.
        add.whatsAppSwitch.performClick();
        add.proceedView.performClick();
        main = Robolectric.buildActivity(MainScreen.class, shadowOf(add).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.imgViewvideios).performClick();
        shadowOf(getMainLooper()).idle();
        list = main.findViewById(R.id.recyclerView);
    }

    /**
     * Only laid-out rows are children, so i must be below list.getChildCount().
     */
    View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    /**
     * Reads the adapter's static list, whose order the tests treat as the row order.
     */
    String path(int i) {
        return VideoAdapter.videoItems.get(i).path;
    }

    String title() {
        return MainScreen.titleTextView.getText().toString();
    }

    @Test
    public void tabListsVideoFiles() throws Exception {
        openTab();
        View empty = main.findViewById(R.id.noChat);
        // With the folder empty, the placeholder is shown and the list hidden.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No video found", ((TextView) main.findViewById(R.id.no_file_found)).getText().toString());

        // Five video files, one with an upper-case M4V extension, plus a PNG: the refresh must
        // list exactly the five, so the extension check ignores case. Sets are compared because
        // the listing order is not fixed.
        Set<String> videos = new HashSet<>(Arrays.asList(video("a.mp4"), video("b.3gp"), video("c.avi"), video("d.M4V"), video("e.flv")));
        video("f.png");
        main.findViewById(R.id.refresh).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(5, list.getChildCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            shown.add(path(i));
            assertEquals(View.VISIBLE, row(i, R.id.video_imageview).getVisibility());
        }
        assertEquals(videos, shown);
    }

    @Test
    public void tapPlaysVideo() throws Exception {
        video("a.mp4");
        openTab();
        // Outside selection mode a tap opens PlayerActivity, which must start playing the tapped
        // row's path.
        row(0, R.id.imageView).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowVideoView view = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(path(0), view.getVideoPath());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
    }

    @Test
    public void longPressStartsSelection() throws Exception {
        video("a.mp4");
        video("b.mp4");
        openTab();
        // performLongClick returns true only when the long press was handled; the title then shows
        // the count in the form "Selected Items ( n )".
        assertTrue(row(0, R.id.imageView).performLongClick());
        assertEquals("Selected Items ( 1 )", title());
        assertEquals(View.VISIBLE, row(0, R.id.selectedImage).getVisibility());
        assertEquals(View.GONE, row(1, R.id.selectedImage).getVisibility());

        // In selection mode taps toggle selection instead of playing: selecting row 1 gives 2,
        // then deselecting row 0 gives 1 and leaves only row 1's item selected.
        row(1, R.id.imageView).performClick();
        assertEquals("Selected Items ( 2 )", title());
        row(0, R.id.imageView).performClick();
        assertEquals("Selected Items ( 1 )", title());
        assertEquals(View.GONE, row(0, R.id.selectedImage).getVisibility());
        assertEquals(Arrays.asList(VideoAdapter.videoItems.get(1)), VideoAdapter.selectedVideos);
        // No activity was started by any of these taps.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Deselecting the last selected item ends selection mode and restores the tab title.
        row(1, R.id.imageView).performClick();
        assertEquals("Deleted Videos", title());
        assertTrue(VideoAdapter.selectedVideos.isEmpty());
    }

    @Test
    public void rowSharesAndDeletes() throws Exception {
        video("a.mp4");
        video("b.mp4");
        openTab();
        // Paths are captured first because deletion shifts the adapter list.
        String first = path(0), second = path(1);

        row(0, R.id.share_image).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The shared URI is the provider authority joined directly to the absolute path, which
        // already starts with a slash.
        assertEquals(Uri.parse("content://intellect.deleted.messages.recover.provider" + first), send.getParcelableExtra(Intent.EXTRA_STREAM));

        row(0, R.id.delete_image).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this file?", shadowOf(dialog).getMessage().toString());
        // No must keep both the file and its row.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(first).exists());
        assertEquals(2, list.getChildCount());

        row(0, R.id.delete_image).performClick();
        // Yes deletes the file; idling lets the list refresh so the remaining row is the second
        // file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(first).exists());
        assertEquals(1, list.getChildCount());
        assertEquals(second, path(0));
    }
}

/*
 * Exercises MainScreen's audio tab against files written to .DELETED_MEDIA in external storage:
 * listing order and sizes, the ad slot, the empty text, reloads, chooser intents, selection,
 * deletion and AudioListFragment.formatSize. Each test writes its files before calling openTab,
 * because the list is loaded when the tab opens. Every action that triggers loading is followed by
 * idle.
 */
package intellect.deleted.messages.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.AudioListFragment;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudiosTest {
    private File kept;
    private MainScreen screen;

    @Before
    public void setUp() {
        // AsyncTasks then run synchronously on the calling thread, so file scans finish within the
        // click and idle that started them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive a test, so the selection count and the fragment's file lists are
        // reset to keep one test's rows and selections out of the next.
        MainScreen.selectedCount = 0;
        AudioListFragment.audioFiles.clear();
        AudioListFragment.pendingFiles.clear();
        // Created up front so write can put files in it.
        kept = new File(Environment.getExternalStorageDirectory(), ".DELETED_MEDIA");
        kept.mkdirs();
    }

    private void openTab() {
        AddApps addApps = Robolectric.buildActivity(AddApps.class).setup().get();
        // Proceeding with an app switched on stores the settings MainScreen needs; without them
        // MainScreen finishes and opens AddApps instead.
        addApps.whatsAppSwitch.setChecked(true);
        addApps.proceedView.performClick();
        Intent intent = shadowOf(addApps).getNextStartedActivity();
        screen = Robolectric.buildActivity(MainScreen.class, intent).setup().get();
        screen.findViewById(R.id.imgViewaudios).performClick();
        idle();
    }

    /**
     * Runs queued main-looper tasks, then advances the clock 300 ms so work posted with a delay up
     * to that also runs.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Writes a zero-filled file of the given length; only its name and size matter to the list.
     */
    private File write(String name, int size) throws IOException {
        File file = new File(kept, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerView);
    }

    /**
     * Positions count among the RecyclerView's laid-out children.
     */
    private View row(int position) {
        return list().getChildAt(position);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsAudioFilesNewestNameFirstWithSizes() throws IOException {
        write("voice.aac", 2 * 1024 * 1024);
        write("call.mp3", 1500);
        write("song.wma", 0);
        write("memo.wav", 10);
        write("e.jpg", 5);
        write("f.txt", 5);
        openTab();

        // Only the four audio extensions are listed; jpg and txt are skipped. Names sort
        // descending (voice, song, memo, call) and sizes are formatted, e.g. 1500 bytes shows as 1
        // KB because KB values are whole numbers.
        assertEquals(4, list().getChildCount());
        String[][] expected = {{"voice.aac", "2 MB"}, {"song.wma", "0 Bytes"}, {"memo.wav", "10 Bytes"}, {"call.mp3", "1 KB"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(i), R.id.music_name));
            assertEquals(expected[i][1], text(row(i), R.id.music_file_size));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.noChat).getVisibility());
        assertEquals("Deleted Audios", title());
    }

    @Test
    public void adSlotAfterFourRowsShowsNoFile() throws IOException {
        for (String name : new String[]{"a.mp3", "b.mp3", "c.mp3", "d.mp3", "e.mp3"}) write(name, 3);
        openTab();

        // Five files give six rows: after four rows (e, d, c, b) comes an entry whose main_layout
        // is hidden, then a.mp3.
        assertEquals(6, list().getChildCount());
        assertEquals("b.mp3", text(row(3), R.id.music_name));
        assertEquals(View.GONE, row(4).findViewById(R.id.main_layout).getVisibility());
        assertEquals("a.mp3", text(row(5), R.id.music_name));
    }

    @Test
    public void withoutAudioFilesShowsEmptyText() throws IOException {
        write("e.jpg", 5);
        openTab();

        // Only a non-audio file exists, so no rows appear and noChat shows the no_audio_file_found
        // text.
        assertEquals(0, list().getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noChat).getVisibility());
        assertEquals(screen.getString(R.string.no_audio_file_found), text(screen.findViewById(R.id.noChat), R.id.no_file_found));
    }

    @Test
    public void refreshAndSavedBroadcastReload() throws IOException {
        openTab();
        assertEquals(0, list().getChildCount());

        write("a.amr", 3);
        screen.findViewById(R.id.refresh).performClick();
        idle();
        assertEquals(1, list().getChildCount());
        assertEquals("a.amr", text(row(0), R.id.music_name));

        write("b.mp3", 3);
        // The images' saved-file broadcast action also reloads the audio list, so b.mp3 appears
        // and sorts first.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(screen.getString(R.string.intent_file_saved_images)));
        idle();
        assertEquals(2, list().getChildCount());
        assertEquals("b.mp3", text(row(0), R.id.music_name));
    }

    @Test
    public void tapAndShareHandTheFileToChoosers() throws IOException {
        File file = write("a.mp3", 3);
        openTab();

        row(0).findViewById(R.id.main_layout).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals(file.getAbsolutePath(), view.getData().getPath());

        // The share button wraps an ACTION_SEND intent that carries the same path as EXTRA_STREAM.
        row(0).findViewById(R.id.share_music).performClick();
        chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void longPressStartsSelectionAndTapsToggleRows() throws IOException {
        write("a.mp3", 3);
        write("b.mp3", 3);
        openTab();

        // Long-press returns true and starts selection with its row counted. While selecting, row
        // taps move rows in and out of pendingFiles instead of opening a chooser.
        assertTrue(row(0).findViewById(R.id.main_layout).performLongClick());
        assertEquals("Selected Items ( 1 )", title());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.selectedImage).getVisibility());

        row(1).findViewById(R.id.main_layout).performClick();
        assertEquals("Selected Items ( 2 )", title());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.selectedImage).getVisibility());
        assertEquals(2, AudioListFragment.pendingFiles.size());

        row(0).findViewById(R.id.main_layout).performClick();
        assertEquals("Selected Items ( 1 )", title());
        assertEquals(View.GONE, row(0).findViewById(R.id.selectedImage).getVisibility());
        assertEquals("a.mp3", AudioListFragment.pendingFiles.get(0).getName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deleteAsksAndYesRemovesFileAndRow() throws IOException {
        File a = write("a.mp3", 3);
        File b = write("b.mp3", 3);
        openTab();

        row(0).findViewById(R.id.delete_music).performClick();
        // Negative keeps the file and both rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(b.exists());
        assertEquals(2, list().getChildCount());

        // Positive deletes b.mp3, the first row, and leaves a.mp3; deleting the last row brings
        // noChat and its text back.
        row(0).findViewById(R.id.delete_music).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.delete_audio), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(b.exists());
        assertEquals(1, list().getChildCount());
        assertEquals("a.mp3", text(row(0), R.id.music_name));
        assertEquals(View.GONE, screen.findViewById(R.id.noChat).getVisibility());

        row(0).findViewById(R.id.delete_music).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.exists());
        assertEquals(0, list().getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noChat).getVisibility());
        assertEquals(screen.getString(R.string.no_audio_file_found), text(screen.findViewById(R.id.noChat), R.id.no_file_found));
    }

    @Test
    public void formatSizeBounds() {
        AudioListFragment fragment = new AudioListFragment();
        // Thresholds sit at 1024: values below show as Bytes, KB values are truncated to whole
        // numbers (1048575 bytes is 1023 KB), and MB and GB show one decimal only when fractional,
        // e.g. 1572864 bytes is 1.5 MB.
        assertEquals("1023 Bytes", fragment.formatSize(1023));
        assertEquals("1 KB", fragment.formatSize(1024));
        assertEquals("1023 KB", fragment.formatSize(1024 * 1024 - 1));
        assertEquals("1 MB", fragment.formatSize(1024 * 1024));
        assertEquals("1.5 MB", fragment.formatSize(1024 * 1024 * 3 / 2));
        assertEquals("1 GB", fragment.formatSize(1024L * 1024 * 1024));
        // The long literal matters here: 1024 cubed times 5 exceeds the int range before the
        // division.
        assertEquals("2.5 GB", fragment.formatSize(1024L * 1024 * 1024 * 5 / 2));
    }
}

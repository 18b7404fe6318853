/*
 * Tests that the file observer service keeps a copy of media written into a watched WhatsApp
 * folder, and that the copy shows in the open audio tab. setUp runs AsyncTask work inline, resets
 * static list state and creates the three watched folders under external storage. The main test
 * opens the audio tab through AddApps and MainScreen and starts the service. It then writes a file
 * and hands the matching observer a close-write event by hand. It checks that the kept copy
 * matches the written bytes, that one row appears, and that the copy outlives deletion of the
 * original.
 */
package intellect.deleted.messages.recover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.AudioListFragment;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.MainScreen;
import com.dorlaren.deletedmessages.Services.FileSystemObserverService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaObserverTest {
    /**
     * Root of the watched folders; it is rebuilt in setUp for each test so the paths follow the
     * emulated external storage.
     */
    private File media;

    @Before
    public void setUp() {
        // Running AsyncTask bodies on the calling thread makes background loading finish before
        // idle() drains the main looper, so list contents are settled when asserted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields outlive a single test in the same JVM, so an earlier selection count or
        // audio entry would otherwise leak into the row counts below.
        MainScreen.selectedCount = 0;
        AudioListFragment.audioFiles.clear();
        media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        // The folder names must match entries in FileSystemObserverService.FOLDERS, since the test
        // later finds the audio observer by that name.
        for (String folder : new String[]{"WhatsApp Images", "WhatsApp Video", "WhatsApp Audio"}) {
            new File(media, folder).mkdirs();
        }
    }

    /**
     * Drains tasks that are already due, then advances the paused clock 300 ms so that work posted
     * with a short delay also runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void fileWrittenIntoWatchedFolderIsKeptAndShownInOpenTab() throws Exception {
        AddApps addApps = Robolectric.buildActivity(AddApps.class).setup().get();
        addApps.whatsAppSwitch.setChecked(true);
        addApps.proceedView.performClick();
        MainScreen screen = Robolectric.buildActivity(MainScreen.class, shadowOf(addApps).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.imgViewaudios).performClick();
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // An empty baseline proves that the single row asserted later comes from the file written
        // below.
        assertEquals(0, list.getChildCount());

        FileSystemObserverService service = Robolectric.buildService(FileSystemObserverService.class).create().startCommand(0, 1).get();
        File written = new File(media, "WhatsApp Audio/AUD-1.amr");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(written.toPath(), bytes);
        File kept = new File(Environment.getExternalStorageDirectory(), ".DELETED_MEDIA/AUD-1.amr");
        // The observer list is indexed like FOLDERS, so the index is looked up rather than fixed;
        // if the name were absent, indexOf gives -1 and get throws.
        int audio = Arrays.asList(FileSystemObserverService.FOLDERS).indexOf("WhatsApp Audio");
        // FileObserver reports names relative to the watched folder, so only the bare file name is
        // passed, with CLOSE_WRITE meaning the writer has finished.
        service.observers.get(audio).onEvent(FileObserver.CLOSE_WRITE, written.getName());
        idle();

        assertArrayEquals(bytes, Files.readAllBytes(kept.toPath()));
        assertEquals(1, list.getChildCount());
        assertEquals("AUD-1.amr", ((TextView) list.getChildAt(0).findViewById(R.id.music_name)).getText().toString());

        // Deleting the original and rereading the copy shows that the kept file holds its own
        // bytes rather than pointing at the source.
        written.delete();
        assertArrayEquals(bytes, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void startsInForegroundWithNotification() {
        FileSystemObserverService service = Robolectric.buildService(FileSystemObserverService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(service.getString(R.string.observer_notification_title), shadowOf(notification).getContentTitle().toString());
    }
}

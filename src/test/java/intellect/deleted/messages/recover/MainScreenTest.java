/*
 * Exercises MainScreen with settings stored through AddApps: the redirect when none exist, the
 * app-slot strip and its reordering, the media tabs and their titles, selection mode, opening and
 * leaving a conversation built from a posted notification, the open_whatsapp launch and the
 * messages queued during create. Static selection state is reset and AsyncTasks run inline before
 * every test.
 */
package intellect.deleted.messages.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.MainScreen;
import com.dorlaren.deletedmessages.Services.NotificationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.fragments.AudioListFragment;
import app.fragments.HomeFragment;
import app.fragments.ImagesFragment;
import app.fragments.MessengerMessagesFragment;
import app.fragments.SkypeFragment;
import app.fragments.VideoAdapter;
import app.fragments.WhatsAppFragment;
import app.util.PreferenceUtil;
import c.e.b.c.a.g.f;
import c.e.b.c.a.g.r;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void reset() {
        MainScreen.selectedCount = 0;
        MainScreen.selectedTap = 0;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setChecked turns each listed switch on without a click, then proceed stores the settings.
     * The returned intent is the one AddApps started, ready to build MainScreen.
     */
    private Intent store(int... switches) {
        AddApps addApps = Robolectric.buildActivity(AddApps.class).setup().get();
        for (int id : switches) {
            ((Switch) addApps.findViewById(id)).setChecked(true);
        }
        addApps.findViewById(R.id.txtView_proceedss).performClick();
        return shadowOf(addApps).getNextStartedActivity();
    }

    private MainScreen open(int... switches) {
        return Robolectric.buildActivity(MainScreen.class, store(switches)).setup().get();
    }

    /**
     * assertSame on constant states passes when both images were loaded from the same resource.
     */
    private static void assertImage(Drawable expected, ImageButton button) {
        assertSame(expected.getConstantState(), button.getDrawable().getConstantState());
    }

    private static void assertOpened(MainScreen screen, Class<?> activity) {
        assertTrue(screen.isFinishing());
        assertEquals(activity.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Requires exactly one fragment and one view in frameLayout, so a tab switch that adds instead
     * of replacing fails here.
     */
    private static Fragment shown(MainScreen screen) {
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
        assertEquals(1, screen.frameLayout.getChildCount());
        return screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static String title(MainScreen screen) {
        return ((TextView) screen.findViewById(R.id.title)).getText().toString();
    }

    private static int visibility(MainScreen screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void withoutStoredSettingsOpensAddApps() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        // With nothing stored, MainScreen finishes, starts AddApps and starts nothing else.
        assertOpened(screen, AddApps.class);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void firstEnabledAppFillsFrameAndLaterOnesShowTheirSlots() {
        // With Messenger, Viber and Imo chosen, the first of them fills the frame and slot 1;
        // slots 4 and 6 are shown while 2, 3 and 5 stay hidden.
        MainScreen screen = open(R.id.switch_Messenger, R.id.switch_Viber, R.id.switch_Imo);
        assertTrue(shown(screen) instanceof MessengerMessagesFragment);
        assertImage(screen.messengerDrawable, screen.firstAppButton);
        int[] slots = {R.id.imgBtn_1, R.id.imgBtn_2, R.id.imgBtn_3, R.id.imgBtn_4, R.id.imgBtn_5, R.id.imgBtn_6};
        int[] expected = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < slots.length; i++) {
            assertEquals("slot " + (i + 1), expected[i], visibility(screen, slots[i]));
        }
    }

    @Test
    public void tappingASlotShowsItsAppFirstAndMovesTheDisplacedOneToTheEnd() {
        MainScreen screen = open(R.id.switch_WhatsApp, R.id.switch_Skype, R.id.switch_Messenger, R.id.switch_Viber);
        // With four apps stored, tapping slot 2 makes Skype first. Slots 1 to 4 then show
        // skypeDrawable, telegramDrawableVisable, messengerDrawableVisable and
        // whatsAppDrawableVisable, so the displaced first app moves to the end.
        screen.secondAppButton.performClick();
        assertTrue(shown(screen) instanceof SkypeFragment);
        assertImage(screen.skypeDrawable, screen.firstAppButton);
        assertImage(screen.telegramDrawableVisable, screen.secondAppButton);
        assertImage(screen.messengerDrawableVisable, screen.thirdAppButton);
        assertImage(screen.whatsAppDrawableVisable, screen.fourthAppButton);
        screen.findViewById(R.id.imgViewimages).performClick();
        // Leaving for the images tab and returning to chat keeps the reordered strip and Skype's
        // fragment.
        screen.findViewById(R.id.imgViewchat).performClick();
        assertTrue(shown(screen) instanceof SkypeFragment);
        assertImage(screen.skypeDrawable, screen.firstAppButton);
        assertImage(screen.whatsAppDrawableVisable, screen.fourthAppButton);

        // Tapping slot 4 brings WhatsApp back to slot 1 and sends Skype to slot 4; the title stays
        // Chat.
        screen.fourthAppButton.performClick();
        assertTrue(shown(screen) instanceof WhatsAppFragment);
        assertImage(screen.whatsAppDrawable, screen.firstAppButton);
        assertImage(screen.skypeDrawableVisable, screen.fourthAppButton);
        assertEquals("Chat", title(screen));
    }

    @Test
    public void tabsReplaceTheListHideTheStripAndSetTheTitle() {
        MainScreen screen = open(R.id.switch_Skype);
        // Each row lists the tab view id, the fragment class expected in the frame, the visibility
        // of the app strip and the title.
        Object[][] tabs = {
                {R.id.imgViewimages, ImagesFragment.class, View.GONE, "Deleted Images"},
                {R.id.imgViewvideios, VideoAdapter.class, View.GONE, "Deleted Videos"},
                {R.id.imgViewaudios, AudioListFragment.class, View.GONE, "Deleted Audios"},
                {R.id.imgViewchat, SkypeFragment.class, View.VISIBLE, "Chat"}};
        for (Object[] tab : tabs) {
            screen.findViewById((Integer) tab[0]).performClick();
            // Idle lets each fragment load before the next tab is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(tab[1], shown(screen).getClass());
            assertEquals(tab[2], visibility(screen, R.id.constraintLayout));
            assertEquals(tab[3], title(screen));
        }
        // Cycling through all tabs leaves the chosen app in slot 1.
        assertImage(screen.skypeDrawable, screen.firstAppButton);
    }

    @Test
    public void selectingShowsTheCountAndDeselectingRestoresTheTitle() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), ".DELETED_MEDIA");
        media.mkdirs();
        // An empty a.jpg is enough to produce an image row to press.
        new FileOutputStream(new File(media, "a.jpg")).close();
        MainScreen screen = open(R.id.switch_WhatsApp);
        screen.findViewById(R.id.imgViewimages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.imageView).performLongClick();
        assertEquals("Selected Items ( 1 )", title(screen));
        // Selection swaps the refresh layout for the delete control. The later tap deselects and
        // reverses that, leaving long_pressd_images_pref false.
        assertEquals(View.VISIBLE, visibility(screen, R.id.delete));
        assertEquals(View.GONE, visibility(screen, R.id.refresh_n_whatsapp_layout));

        screen.findViewById(R.id.imageView).performClick();
        assertEquals("Deleted Images", title(screen));
        assertEquals(View.GONE, visibility(screen, R.id.delete));
        assertEquals(View.VISIBLE, visibility(screen, R.id.refresh_n_whatsapp_layout));
        assertFalse(PreferenceUtil.PrefsHelper.getBoolean("long_pressd_images_pref", true, screen));
    }

    @Test
    public void backAndLogoutLeaveAConversationThenTheScreen() {
        Intent settings = store(R.id.switch_WhatsApp);
        // The notification is posted through the listener before MainScreen exists, so the
        // WhatsApp list starts with a row from the com.whatsapp package.
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        Notification notification = new Notification.Builder(listener, "chat").setContentTitle("Ann").setContentText("hi").build();
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 1000L));
        MainScreen screen = Robolectric.buildActivity(MainScreen.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Rect frame = new Rect();
        Rect row = new Rect();
        screen.frameLayout.getGlobalVisibleRect(frame);
        assertTrue(((ViewGroup) screen.findViewById(R.id.recyclerView_MainWhatsApp)).getChildAt(0).getGlobalVisibleRect(row));
        // The first row must be laid out with a height and lie within the frame's visible area.
        assertTrue(row.height() > 0 && frame.contains(row));

        openConversation(screen);
        screen.onBackPressed();
        assertTrue(shown(screen) instanceof WhatsAppFragment);
        openConversation(screen);
        // Back and imgViewLogout both leave a conversation for the WhatsApp list without
        // finishing; only back from the list itself finishes and opens AddApps.
        screen.findViewById(R.id.imgViewLogout).performClick();
        assertTrue(shown(screen) instanceof WhatsAppFragment);
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertOpened(screen, AddApps.class);
    }

    /**
     * Clicks the first WhatsApp row and expects HomeFragment to replace the list in the frame.
     */
    private static void openConversation(MainScreen screen) {
        ((ViewGroup) screen.findViewById(R.id.recyclerView_MainWhatsApp)).getChildAt(0).performClick();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
    }

    @Test
    public void addAppButtonOpensAddApps() {
        MainScreen screen = open(R.id.switch_WhatsApp);
        screen.findViewById(R.id.add_app).performClick();
        assertOpened(screen, AddApps.class);
    }

    @Test
    public void whatsAppIconStartsWhatsAppOrToastsWhenMissing() {
        MainScreen screen = open(R.id.switch_WhatsApp);
        // With no launcher activity for com.whatsapp, the click shows the error toast; once the
        // package manager has one, the click starts that component.
        screen.findViewById(R.id.open_whatsapp).performClick();
        assertEquals(screen.getString(R.string.opps_somthing_went_wrong), ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        ShadowPackageManager packages = shadowOf(screen.getPackageManager());
        packages.addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(whatsApp, launcher);
        screen.findViewById(R.id.open_whatsapp).performClick();
        assertEquals(whatsApp, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void reviewRequestGetsAReviewInfoAndTheFlowCompletesOnTheMainLooper() {
        // Only create runs, so the messages examined are those queued during creation.
        Robolectric.buildActivity(MainScreen.class, store(R.id.switch_WhatsApp)).create();
        List<r<?>> told = new ArrayList<>();
        Message next;
        // Runs main-looper messages one by one until the queue is empty. The head message is read
        // by reflection so each callback can be examined before it runs, and the b field is
        // collected from callbacks of type f.
        while ((next = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages")) != null) {
            if (next.getCallback() instanceof f) {
                told.add(((f) next.getCallback()).b);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Two values are expected, in the order their messages ran.
        assertEquals(2, told.size());
        assertTrue(told.get(0).f());
        assertTrue(told.get(0).d() instanceof c.e.b.c.a.e.a_2);
        assertTrue(told.get(1).f());
    }
}

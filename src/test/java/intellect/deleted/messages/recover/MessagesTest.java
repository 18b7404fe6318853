/*
 * Tests how captured chat notifications are stored, listed per app and opened as conversations.
 * post feeds a built StatusBarNotification to a freshly created NotificationListener. host
 * attaches a fragment to the Test activity's frameLayout, and rows reads one TextView from each
 * laid-out row. openRealms totals open Realm instances so a test can see whether a conversation
 * leaves any behind. The tests check per-app lists ordered newest first and conversations filtered
 * to one sender and app, ordered oldest first, with live updates, an empty state and back
 * navigation.
 */
package intellect.deleted.messages.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.HomeFragment;
import app.fragments.ImoMessagesFragment;
import app.fragments.InstagramMessagesFragment;
import app.fragments.MessengerMessagesFragment;
import app.fragments.SkypeFragment;
import app.fragments.ViberFragment;
import app.fragments.WhatsAppFragment;

import com.dorlaren.deletedmessages.Activities.Test;
import com.dorlaren.deletedmessages.Services.NotificationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Builds the notification on channel "chat" with id 1, a null tag and zero uid, pid and score;
     * time becomes the post time that the lists sort by. Every call creates a new service
     * instance, so stored messages must persist outside the listener object.
     */
    static void post(String pkg, String title, String text, long time) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        Robolectric.buildService(NotificationListener.class).create().get().onNotificationPosted(
                new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, notification, Process.myUserHandle(), time));
    }

    /**
     * Returns the activity so conversation() can later find whatever fragment replaced this one in
     * the same container.
     */
    static Test host(Fragment fragment) {
        Test activity = Robolectric.buildActivity(Test.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        return activity;
    }

    /**
     * Counts only views currently attached to the RecyclerView, not adapter size; field is the id
     * of a TextView inside each row.
     */
    static List<String> rows(RecyclerView list, int field) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(field)).getText().toString());
        }
        return texts;
    }

    /**
     * Sums the instance lists of every Realm store; comparing this before opening a conversation
     * and after leaving it shows whether opened instances were closed.
     */
    static int openRealms() {
        return Realm.stores.values().stream().mapToInt(store -> store.instances.size()).sum();
    }

    /**
     * Casts whatever occupies frameLayout, so it throws ClassCastException if a tap did not put a
     * HomeFragment there.
     */
    static HomeFragment conversation(Test activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @org.junit.Test
    public void postedNotificationIsKeptWithItsSenderTextAndTime() {
        post("com.whatsapp", "Ann", "Hello", 1_700_000_000_000L);

        RecyclerView list = Robolectric.buildActivity(Test.class).setup().get().recyclerView;

        assertEquals(Arrays.asList("Ann"), rows(list, R.id.sender));
        assertEquals(Arrays.asList("Hello"), rows(list, R.id.message));
        // The expected time uses the same pattern and the JVM default time zone, so the check
        // holds in any zone the test runs in.
        assertEquals(Arrays.asList(DateFormat.format("dd/MM/yyyy HH:mm", 1_700_000_000_000L).toString()),
                rows(list, R.id.time));
    }

    @org.junit.Test
    public void eachChatListShowsItsOwnPackageNewestFirstAndOpensItsConversation() {
        // The three arrays are paired by index: package i is expected in fragment i's list with id
        // lists[i].
        String[] packages = {"com.whatsapp", "com.skype.raider", "com.facebook.orca", "org.telegram.messenger",
                "com.instagram.android", "com.imo.android.imoim"};
        List<Supplier<Fragment>> fragments = Arrays.asList(WhatsAppFragment::new, SkypeFragment::new,
                MessengerMessagesFragment::new, ViberFragment::new, InstagramMessagesFragment::new,
                ImoMessagesFragment::new);
        int[] lists = {R.id.recyclerView_MainWhatsApp, R.id.recyclerView_MainSkype, R.id.recyclerView_Messenger,
                R.id.recyclerView_MainViber, R.id.recyclerView_MainInsta, R.id.recyclerView_MainImo};
        // Every package gets an "old" message at time 1000 before any list is shown, so each list
        // must leave out the other five packages' messages.
        for (String pkg : packages) {
            post(pkg, "Ann", pkg + " old", 1000);
        }
        for (int i = 0; i < packages.length; i++) {
            Fragment fragment = fragments.get(i).get();
            Test activity = host(fragment);
            // The "new" message at time 2000 arrives while the list is showing, so the list must
            // update live and put it above the older one.
            post(packages[i], "Ann", packages[i] + " new", 2000);
            RecyclerView list = fragment.view.findViewById(lists[i]);

            // The package name as the assertion message identifies which pairing failed.
            assertEquals(packages[i], Arrays.asList(packages[i] + " new", packages[i] + " old"), rows(list, R.id.message));

            // Tapping the top row opens that sender's conversation, where the same two messages
            // appear oldest first.
            list.getChildAt(0).performClick();

            assertEquals(packages[i], Arrays.asList(packages[i] + " old", packages[i] + " new"),
                    rows(conversation(activity).recyclerView, R.id.message));
        }
    }

    @org.junit.Test
    public void conversationShowsThatSendersMessagesOfThatAppOldestFirstAndGoesBack() {
        // Of these four posts only "first" (1000) and "second" (4000) are from Ann in
        // com.whatsapp; Bob's message and the Skype one must be filtered out of her conversation.
        post("com.whatsapp", "Ann", "first", 1000);
        post("com.whatsapp", "Bob", "other sender", 2000);
        post("com.skype.raider", "Ann", "other app", 3000);
        post("com.whatsapp", "Ann", "second", 4000);
        WhatsAppFragment chats = new WhatsAppFragment();
        Test activity = host(chats);
        // Snapshot taken before the conversation opens, so the comparison after going back shows
        // no Realm instance was left open.
        int open = openRealms();

        chats.recyclerView.getChildAt(0).performClick();
        HomeFragment home = conversation(activity);

        assertEquals(Arrays.asList("first", "second"), rows(home.recyclerView, R.id.message));
        assertEquals(View.GONE, home.emptyText.getVisibility());

        // A message posted while the conversation is open must be appended after the existing two.
        post("com.whatsapp", "Ann", "third", 5000);

        assertEquals(Arrays.asList("first", "second", "third"), rows(home.recyclerView, R.id.message));

        // Back must pop the conversation, restore the same chats fragment instance, and keep the
        // activity open.
        activity.onBackPressed();

        assertSame(chats, activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
        assertFalse(activity.isFinishing());
        assertEquals(open, openRealms());
    }

    @org.junit.Test
    public void conversationWithoutMessagesShowsEmptyText() {
        // The only stored message is Bob's, so a conversation for Ann in com.whatsapp has nothing
        // to show.
        post("com.whatsapp", "Bob", "other sender", 1000);
        HomeFragment home = new HomeFragment();
        Bundle args = new Bundle();
        // The conversation reads the package under "AppName" and the sender under "Title".
        args.putString("AppName", "com.whatsapp");
        args.putString("Title", "Ann");
        home.setArguments(args);

        host(home);

        assertEquals(View.VISIBLE, home.emptyText.getVisibility());
    }

    @org.junit.Test
    public void testActivityListsEveryMessageAndOpensTheTappedConversation() {
        post("com.whatsapp", "Ann", "hi from whatsapp", 1000);
        post("com.skype.raider", "Bob", "hi from skype", 2000);
        Test activity = Robolectric.buildActivity(Test.class).setup().get();

        // The Test activity mixes all apps newest first, so Skype at 2000 sits above WhatsApp at
        // 1000.
        assertEquals(Arrays.asList("hi from skype", "hi from whatsapp"), rows(activity.recyclerView, R.id.message));

        activity.recyclerView.getChildAt(0).performClick();

        assertEquals(Arrays.asList("hi from skype"), rows(conversation(activity).recyclerView, R.id.message));
        // Idling lets layout run so the following z-order, opacity and height checks see measured
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        View page = conversation(activity).view;
        ViewGroup frame = activity.findViewById(R.id.frameLayout);
        // The conversation must be the topmost child, opaque and as tall as the container, so the
        // list underneath cannot show through.
        assertSame(page, frame.getChildAt(frame.getChildCount() - 1));
        assertEquals(PixelFormat.OPAQUE, page.getBackground().getOpacity());
        assertEquals(frame.getHeight(), page.getHeight());

        activity.onBackPressed();

        // After back, no HomeFragment remains in the container and the activity's own list is
        // visible again.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Drives the app-choice flow: AddApps switches and buttons are clicked, the single AppSettings row
 * is read back from Realm, and the choice is followed into MainScreen's slots,
 * PermissionActivity's start button and SelectedApps' icons. The helper choose stores the
 * MainScreen intent in main, so tests that build MainScreen or SelectedApps call it first.
 */
package intellect.deleted.messages.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.ExitScreen;
import com.dorlaren.deletedmessages.Activities.MainScreen;
import com.dorlaren.deletedmessages.Activities.PermissionActivity;
import com.dorlaren.deletedmessages.Activities.SelectedApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.AppDataStore;
import app.settings.AppSettings;
import io.realm.Realm;
import io.realm.RealmQuery;

@RunWith(RobolectricTestRunner.class)
public class AppChoiceTest {
    @Before
    public void clearCache() {
        // Empties Realm.stores so nothing an earlier test left there is seen.
        Realm.stores.clear();
    }

    /**
     * Opens the same configuration the app writes with, so the query sees the rows AddApps stored.
     */
    private static List<AppSettings> stored() {
        return new RealmQuery<>(Realm.getInstance(new AppDataStore().getConfig()), AppSettings.class).findAll();
    }

    /**
     * Checks the class of the next activity started from this one and returns its intent, so the
     * caller can build that activity with it.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent main;

    /**
     * Every call builds a new AddApps, clicks the given switches and then the given button; the
     * intent it starts must be for MainScreen and replaces main.
     */
    private AddApps choose(int button, int... switches) {
        AddApps addApps = Robolectric.buildActivity(AddApps.class).setup().get();
        for (int id : switches) {
            addApps.findViewById(id).performClick();
        }
        addApps.findViewById(button).performClick();
        main = next(addApps, MainScreen.class);
        return addApps;
    }

    /**
     * Exactly one row must exist; a chosen app reads 10 and an unchosen one 0, in parameter order.
     */
    private static void assertRow(int whatsApp, int instagram, int messenger, int skype, int imo, int viber) {
        List<AppSettings> rows = stored();
        assertEquals(1, rows.size());
        AppSettings s = rows.get(0);
        assertEquals(whatsApp, s.getWhatsApp());
        assertEquals(instagram, s.getInstagram());
        assertEquals(messenger, s.getMessenger());
        assertEquals(skype, s.getSkype());
        assertEquals(imo, s.getImo());
        assertEquals(viber, s.getViber());
    }

    @Test
    public void addAppsStoresTheNewestChoiceAndOpensMainScreen() {
        choose(R.id.txtView_proceedss, R.id.switch_Messenger, R.id.switch_Imo);
        // Messenger and Imo switched on give 10 in their two positions and 0 elsewhere.
        assertRow(0, 0, 10, 0, 10, 0);
        // Skip stores all zeros and the row count stays at 1, so every choice replaces the earlier
        // row instead of adding one.
        choose(R.id.txtView_Skip);
        assertRow(0, 0, 0, 0, 0, 0);
        AddApps addApps = choose(R.id.txtView_proceedss, R.id.switch_WhatsApp, R.id.switch_Viber);
        assertTrue(addApps.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(addApps).getBoolean("first", false));
        // Realm.stores is emptied again before this read; the row must still show the last choice,
        // 10 for WhatsApp and Viber.
        Realm.stores.clear();
        assertRow(10, 0, 0, 0, 0, 10);

        // Built from the intent of the last choice (WhatsApp and Viber): slots one and four show,
        // slots three and six stay hidden.
        MainScreen screen = Robolectric.buildActivity(MainScreen.class, main).setup().get();
        assertEquals(View.VISIBLE, screen.firstAppButton.getVisibility());
        assertEquals(View.VISIBLE, screen.fourthAppButton.getVisibility());
        assertEquals(View.GONE, screen.thirdAppButton.getVisibility());
        assertEquals(View.GONE, screen.sixthAppButton.getVisibility());

        // Lists this app's NotificationListener in the secure setting, after which a click on
        // imgView_Start is expected to lead to MainScreen.
        Settings.Secure.putString(addApps.getContentResolver(), "enabled_notification_listeners",
                "intellect.deleted.messages.recover/com.dorlaren.deletedmessages.Services.NotificationListener");
        PermissionActivity start = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        start.findViewById(R.id.imgView_Start).performClick();
        next(start, MainScreen.class);
    }

    /**
     * Compares constant states, so two drawables loaded from the same resource count as equal
     * although they are different objects.
     */
    private static void assertShows(ImageView view, int drawable) {
        assertEquals(view.getResources().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }

    /**
     * One click per expected drawable, checking the image after each, so the arguments trace the
     * icon's image across successive taps.
     */
    private static void tap(ImageView view, int... shown) {
        for (int drawable : shown) {
            view.performClick();
            assertShows(view, drawable);
        }
    }

    @Test
    public void selectedAppsShowsTheChoiceAndLeads() {
        choose(R.id.txtView_proceedss, R.id.switch_WhatsApp, R.id.switch_Instagram);
        PermissionActivity.adDelayPassed = true;
        SelectedApps selected = Robolectric.buildActivity(SelectedApps.class).setup().get();
        // WhatsApp and Instagram were switched on, so their icons start with the on images and the
        // other four with the off images.
        assertShows(selected.whatsAppIcon, R.drawable.waspon);
        assertShows(selected.instagramIcon, R.drawable.instaon);
        assertShows(selected.messengerIcon, R.drawable.msngeroff);
        assertShows(selected.viberIcon, R.drawable.viberoff);
        assertShows(selected.skypeIcon, R.drawable.skypwoff);
        assertShows(selected.imoIcon, R.drawable.imooff);

        selected.proceedButton.performClick();
        next(selected, MainScreen.class);
        // Back starts ExitScreen, which is already finishing once its setup completes.
        selected.onBackPressed();
        Intent exit = next(selected, ExitScreen.class);
        assertTrue(Robolectric.buildActivity(ExitScreen.class, exit).setup().get().isFinishing());
    }

    @Test
    public void iconTapsFollowTheirImagesAndIgnoreDisabled() {
        choose(R.id.txtView_proceedss, R.id.switch_Messenger);
        SelectedApps s = Robolectric.buildActivity(SelectedApps.class).setup().get();
        // Messenger was chosen, so tapping its icon keeps msngeron; each unchosen icon flips
        // between two images, e.g. viberIcon goes group485, group518, group485 over three taps.
        tap(s.messengerIcon, R.drawable.msngeron, R.drawable.msngeron);
        tap(s.viberIcon, R.drawable.group485, R.drawable.group518, R.drawable.group485);
        tap(s.whatsAppIcon, R.drawable.group484, R.drawable.group517, R.drawable.group484);
        tap(s.skypeIcon, R.drawable.group482, R.drawable.group515, R.drawable.group482);
        tap(s.imoIcon, R.drawable.group483, R.drawable.group516, R.drawable.group483);
        tap(s.instagramIcon, R.drawable.group481, R.drawable.group520, R.drawable.group481);

        // With an off or disabled image set directly, one tap leaves that image unchanged.
        s.messengerIcon.setImageResource(R.drawable.msngeroff);
        tap(s.messengerIcon, R.drawable.msngeroff);
        ImageView[] icons = {s.viberIcon, s.whatsAppIcon, s.skypeIcon, s.imoIcon, s.instagramIcon};
        int[] disabled = {R.drawable.viber_disabled, R.drawable.whatsapp_disabled, R.drawable.skype_disabled,
                R.drawable.imo_disabled, R.drawable.insta_disabled};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(disabled[i]);
            tap(icons[i], disabled[i]);
        }
    }
}

/*
 * Tests the start screen's notification-access check and where it leads. grant writes the secure
 * setting "enabled_notification_listeners", which Android keeps as colon-separated package/class
 * component names. clickStart taps Start, drains the main looper and returns the latest dialog.
 * The tests cover the prompt shown without access, routing to AddApps or MainScreen by the "first"
 * preference, matching only an entry whose package is exactly this one, and restarting the
 * observer service on every resume.
 */
package intellect.deleted.messages.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Button;

import com.dorlaren.deletedmessages.Activities.AddApps;
import com.dorlaren.deletedmessages.Activities.MainScreen;
import com.dorlaren.deletedmessages.Activities.PermissionActivity;
import com.dorlaren.deletedmessages.Services.FileSystemObserverService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores the value exactly as given, so tests can put malformed or foreign entries in the
     * setting.
     */
    private void grant(String value) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", value);
    }

    /**
     * Returns the most recent dialog of the test; callers assert it is showing to prove this click
     * produced one.
     */
    private AlertDialog clickStart(PermissionActivity activity) {
        activity.findViewById(R.id.imgView_Start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void startWithoutAccessAsksForIt() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        AlertDialog dialog = clickStart(activity);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.notification_listener_service), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.notification_listener_service_explanation), shadowOf(dialog).getMessage().toString());
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Yes", yes.getText().toString());
        assertEquals("No", no.getText().toString());
        // The button colours come from resources, while the button labels are fixed strings.
        assertEquals(app.getColor(R.color.YesButton), yes.getCurrentTextColor());
        assertEquals(app.getColor(R.color.redish), no.getCurrentTextColor());

        // Yes must send the user to the system notification-listener settings screen.
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A second prompt tests No: it must close the dialog, start nothing and leave the activity
        // running.
        dialog = clickStart(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startWithAccessOpensAddAppsUntilFirstIsSetThenMainScreen() {
        // An exact component entry for this package and the listener class counts as access.
        grant("intellect.deleted.messages.recover/com.dorlaren.deletedmessages.Services.NotificationListener");
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.imgView_Start).performClick();
        // With access granted but no "first" preference, Start finishes this screen and opens
        // AddApps.
        assertTrue(activity.isFinishing());
        assertEquals(AddApps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commit writes synchronously, so the next activity built below already reads "first" as
        // true and goes to MainScreen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first", true).commit();
        activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.imgView_Start).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAnEntryOfThisPackageIsAGrant() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // None of these counts as access: an empty value, another package whose class name
        // contains this package, the bare package with no slash, and a package that only begins
        // with this name followed by a second entry.
        String[] noGrant = {"", "com.other/intellect.deleted.messages.recover.Listener",
                "intellect.deleted.messages.recover", "intellect.deleted.messages.recover.x/.L:garbage"};
        for (String value : noGrant) {
            grant(value);
            AlertDialog dialog = clickStart(activity);
            assertTrue(value, dialog.isShowing());
            // Dismissing closes each prompt before the next value is tried, so every iteration
            // needs a fresh dialog to pass.
            dialog.dismiss();
            assertFalse(value, activity.isFinishing());
        }
        // Here an entry for this package sits between other entries and has a different class, so
        // the check must split on colons and compare only the package before the slash.
        grant("garbage:com.other/.L:intellect.deleted.messages.recover/.Other");
        activity.findViewById(R.id.imgView_Start).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachResumeRestartsTheObserverService() {
        // setup runs create, start and resume; the service is expected to be stopped and then
        // started once. Each getNext call consumes one recorded intent, so the pause and resume
        // below must produce a new stop-start pair.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        String service = FileSystemObserverService.class.getName();
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.pause().resume();
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}

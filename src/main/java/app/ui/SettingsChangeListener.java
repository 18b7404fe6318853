package app.ui;

import com.recover.app.models.AppSettings;

import com.dorlaren.deletedmessages.Activities.AddApps;

public class SettingsChangeListener implements e.a.o.a_2 {

    /**
     * Source of the six check boxes read on every call.
     */
    public final AddApps addApps;

    // Every counter starts at 0 and is set to 10 for each checked box.
    @Override
    public void a(e.a.o value) {
        value.d();
        AppSettings settings = value.a(AppSettings.class);
        // Clearing first means an unchecked box always ends at 0, never at a stale value.
        settings.setDeleted(0); settings.setImages(0);
        settings.setStatus(0); settings.setSaved(0);
        settings.setDeletedImages(0); settings.setSavedImages(0);
        if (addApps.statusCheck.isChecked()) settings.setStatus(10);
        if (addApps.imagesCheck.isChecked()) settings.setImages(10);
        if (addApps.deletedCheck.isChecked()) settings.setDeleted(10);
        if (addApps.savedCheck.isChecked()) settings.setSaved(10);
        if (addApps.deletedImagesCheck.isChecked()) settings.setDeletedImages(10);
        if (addApps.savedImagesCheck.isChecked()) settings.setSavedImages(10);
    }

    public SettingsChangeListener(AddApps addApps) {
        this.addApps = addApps;
    }
}

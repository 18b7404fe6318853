/*
 * Closes the progress dialog of the owning load task's fragment when run.
 */
package app.fragments;

public class DismissRunnable implements Runnable {

    public final ImagesFragment.LoadImagesTask owner;

    public DismissRunnable(ImagesFragment.LoadImagesTask task) {
        owner=task;
    }

    @Override
    public void run() {
        // Any failure here, such as a null or detached dialog, is swallowed.
        try {
            owner.imagesFragment.progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }
}

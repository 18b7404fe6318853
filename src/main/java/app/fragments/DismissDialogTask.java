/*
 * Closes the dialog held by the fragment reached through the given holder.
 */
package app.fragments;

public class DismissDialogTask implements Runnable {
    public final VideoAdapter.DialogHolder owner;

    public DismissDialogTask(VideoAdapter.DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception from the dismissal is swallowed, so the task then does nothing.
        try {
            owner.fragment.dialog.dismiss();
        } catch (Exception exception) {
        }
    }
}

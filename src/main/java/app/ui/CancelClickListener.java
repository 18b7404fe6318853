/*
 * Dialog click listener whose onClick does nothing and whose constructor ignores the
 * PermissionActivity it is given.
 */
package app.ui;

import android.content.DialogInterface;

import com.dorlaren.deletedmessages.Activities.PermissionActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public CancelClickListener(PermissionActivity activity) {
    }
}

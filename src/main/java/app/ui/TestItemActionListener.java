/*
 * MediaAdapter item-click listener that ignores the clicked view and forwards the entry, together
 * with its Test activity, to the static Test.onItemEvent.
 */
package app.ui;

import android.view.View;

import app.adapters.MediaAdapter;
import app.models.CountListener;

import com.dorlaren.deletedmessages.Activities.Test;

public class TestItemActionListener implements MediaAdapter.OnItemClickListener {

    public final Test test;

    @Override
    public void onItemClick(View view, CountListener entry) {
        Test.onItemEvent(test, entry);
    }

    public TestItemActionListener(Test test) {
        this.test = test;
    }
}

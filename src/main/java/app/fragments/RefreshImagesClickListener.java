/*
 * Refresh handler for an ImagesFragment. It shows the host's progress dialog, hides its empty
 * layout, empties the image list and starts a new LoadImagesTask on that host.
 */
package app.fragments;

import android.view.View;

public class RefreshImagesClickListener implements View.OnClickListener {

    public final ImagesFragment host;

    public RefreshImagesClickListener(ImagesFragment fragment){
        this.host=fragment;
    }
    @Override
    public void onClick(View v) {
        host.progressDialog.show();
        host.emptyLayout.setVisibility(View.GONE);
        // imageItems is static, so clearing it empties the list shared by every ImagesFragment
        // before the reload starts.
        ImagesFragment.imageItems.clear();
        host.new LoadImagesTask().execute();
    }
}

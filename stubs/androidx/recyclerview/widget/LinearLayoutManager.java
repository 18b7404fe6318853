/*
 * Stand-in for AndroidX's LinearLayoutManager, which no registry here serves: RecyclerView's stand-in
 * lays its rows out in a vertical list itself.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}

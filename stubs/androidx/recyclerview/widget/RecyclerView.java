/*
 * Stand-in for AndroidX's RecyclerView, which no registry here serves: a vertical LinearLayout that
 * makes and binds one row view per adapter position, and again each time the adapter says its data
 * changed. The adapter answers to both of the names the app's code uses for its members
 * (getItemCount / a(), onCreateViewHolder / b(parent, type), ...); a subclass overrides one of each.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final RecycledViewPool pool = new RecycledViewPool();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.recyclerView = this;
        }
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public RecycledViewPool getRecycledViewPool() {
        return pool;
    }

    @SuppressWarnings("unchecked")
    public void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public int getItemCount() {
            return a();
        }

        public int a() {
            return getItemCount();
        }

        public int getItemViewType(int position) {
            return a(position);
        }

        public int a(int position) {
            return 0;
        }

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return b(parent, viewType);
        }

        public VH b(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(VH holder, int position) {
            b(holder, position);
        }

        public void b(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            a.a();
        }
    }

    /** Tells the RecyclerView that shows the adapter to make its rows again. */
    public static class AdapterDataObservable {
        public RecyclerView recyclerView;

        public void a() {
            if (recyclerView != null && recyclerView.adapter != null && recyclerView.adapter.a == this) {
                recyclerView.fill();
            }
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static class LayoutManager {
    }

    /** Rows are not kept for reuse here, so there is nothing to clear. */
    public static class RecycledViewPool {
        public void clear() {
        }

        public void b() {
            clear();
        }
    }
}

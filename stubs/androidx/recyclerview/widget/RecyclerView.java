/*
 * Stand-in for AndroidX's RecyclerView, which no registry here serves: a vertical LinearLayout that
 * makes and binds one row view per adapter position, and again each time the adapter says its data
 * changed. Each row takes its own height; a drag scrolls the rows that do not fit into view.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public final RecycledViewPool pool = new RecycledViewPool();
    private int rowsHeight;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        rowsHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), resolveSize(rowsHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollTo(0, getScrollY());
    }

    /** Keeps the scroll between the first row and the last. */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, rowsHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag moves the rows by exactly the finger's distance and they stop when it lifts,
        // whereas AndroidX keeps scrolling after a fling.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - event.getY()));
        }
        lastY = event.getY();
        return true;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.recyclerView = this;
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
        // Every row is inflated and bound at once, even rows off screen, whereas AndroidX binds
        // only the rows near the visible area.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** Tells the RecyclerView that shows the adapter to make its rows again. */
    public static class AdapterDataObservable {
        public RecyclerView recyclerView;

        public void notifyChanged() {
            if (recyclerView != null && recyclerView.adapter != null && recyclerView.adapter.observable == this) {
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
    }
}

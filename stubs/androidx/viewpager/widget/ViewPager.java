/*
 * Stand-in for AndroidX's ViewPager, which no registry here serves: a FrameLayout that shows the
 * adapter's page at the current item. a(item, smooth) is setCurrentItem, a(listener) adds a page
 * change listener (j), whose b(position) is told the page selected.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public int currentItem;
    public final List<j> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        currentItem = 0;
        show();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void a(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = page != currentItem;
        currentItem = page;
        show();
        if (changed) {
            for (j listener : listeners) {
                listener.b(page);
            }
        }
    }

    public void a(j listener) {
        listeners.add(listener);
    }

    public void show() {
        removeAllViews();
        if (adapter.getCount() > 0) {
            currentItem = Math.min(currentItem, adapter.getCount() - 1);
            adapter.instantiateItem(this, currentItem);
        }
    }

    /** OnPageChangeListener: a(state) scroll state, a(position, offset, pixels) scrolled, b(position) selected. */
    public interface j {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }
}

/*
 * Stand-in for AndroidX's ViewPager, which no registry here serves: a FrameLayout that shows the
 * adapter's page at the current item, and tells its page change listeners the page selected.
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
    public final List<OnPageChangeListener> listeners = new ArrayList<>();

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

    /**
     * smoothScroll is ignored, and onPageScrolled and onPageScrollStateChanged are never called.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int page = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = page != currentItem;
        currentItem = page;
        show();
        if (changed) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(page);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void show() {
        // Only the current page is built, whereas AndroidX also keeps neighbouring pages built.
        removeAllViews();
        if (adapter.getCount() > 0) {
            currentItem = Math.min(currentItem, adapter.getCount() - 1);
            adapter.instantiateItem(this, currentItem);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }
}

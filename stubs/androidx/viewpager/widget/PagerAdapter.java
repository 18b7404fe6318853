/*
 * Stand-in for AndroidX's PagerAdapter, which no registry here serves: gives ViewPager's stand-in its
 * page count and the view of a page.
 */
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public ViewPager pager;

    public abstract int getCount();

    /** Adds the page's view to the container and returns it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * This rebuilds the shown page, whereas AndroidX asks getItemPosition about each page.
     */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.show();
        }
    }
}

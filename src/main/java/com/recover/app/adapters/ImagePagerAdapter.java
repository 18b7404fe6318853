/*
 * Serves one ImageView per file path: instantiateItem loads the path at that position with Glide,
 * adds the view to the pager and returns it as the page object.
 */
package com.recover.app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages of the image viewer: one image file each.
 */
public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Static, so every constructed adapter replaces the list that all instances count and load
     * from.
     */
    public static ArrayList<String> items;
    public final Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        ImagePagerAdapter.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        Glide.with(context).load(new File(items.get(position))).into(page);
        container.addView(page);
        return page;
    }
}

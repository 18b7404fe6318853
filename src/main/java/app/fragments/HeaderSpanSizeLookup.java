/*
 * Makes the grid item at position 2 span two columns, while every other position takes one.
 */
package app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public HeaderSpanSizeLookup(VideoAdapter adapter) {
    }

    @Override
    public int getSpanSize(int position) {
        return position == 2 ? 2 : 1;
    }
}

package app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

/** Span sizes for the grid: position 2 takes two spans, every other position one. */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private static final int SPAN_SIZE = 2;
    /**
     * This is an alias of SPAN_SIZE, so changing SPAN_SIZE also widens position 2.
     */
    private static final int LOADING_VIEW_SPAN_SIZE = SPAN_SIZE;
    private static final int NORMAL_VIEW_SPAN_SIZE = 1;

    /**
     * The fragment argument is neither stored nor used.
     */
    public GridSpanSizeLookup(ImagesFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return (position == 2) ? LOADING_VIEW_SPAN_SIZE : NORMAL_VIEW_SPAN_SIZE;
    }
}

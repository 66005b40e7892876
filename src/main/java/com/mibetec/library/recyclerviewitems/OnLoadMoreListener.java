package com.mibetec.library.recyclerviewitems;

/**
 * Interface used in creating list with scroll loader
 */

public interface OnLoadMoreListener {
    /**
     * Called when the list scrolls near its end to fetch the next page.
     */
    void onLoadMore();
}

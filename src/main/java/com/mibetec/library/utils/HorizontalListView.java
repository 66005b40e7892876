/*
 * Shows one child view per adapter item in a single left-to-right row that the user drags
 * sideways, and reports taps as item clicks. Measuring pulls views from the adapter and reuses
 * child i as the convertView for item i, so child index matches adapter position. Layout sums the
 * child widths to bound the scroll offset. mScrollX is shared by the gesture callbacks and layout:
 * a drag changes it and re-places the children directly with no new measure pass, while adapter
 * changes request a full layout.
 */
package com.mibetec.library.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling list: one child per adapter item, laid out in a row, with item clicks.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Pixels the whole row is shifted left, kept between 0 and mMaxScrollX.
     */
    private int mScrollX;
    /**
     * Largest useful shift, set in onLayout; 0 when all content fits.
     */
    private int mMaxScrollX;
    private final GestureDetector mGestureDetector;

    /**
     * A change or an invalidation only requests a layout, so the next onMeasure fetches every item
     * view from the adapter again.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown makes dispatchTouchEvent return true for ACTION_DOWN, so
            // this view keeps getting the rest of the gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops an enclosing scroller from taking over the touch stream once a sideways
                // drag starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and moves the content left; e.g. offset 40, max 50 and distanceX
                // 30 give 70, clamped to 50.
                mScrollX = Math.max(0, Math.min(mMaxScrollX, mScrollX + (int) distanceX));
                positionChildren();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit-tests the tap, in this view's coordinates, against each child's laid-out
                // bounds; since child i shows item i, i serves as both the position and the id
                // lookup.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // A tap between children or past the last one is not consumed.
                return false;
            }
        });
        // Without a double-tap listener every tap counts, also a quick second one.
        mGestureDetector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps the old adapter's changes from laying out this view again.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Dropping the old children keeps them from reaching the new adapter as convertViews; the
        // offset goes back to the start.
        removeAllViewsInLayout();
        mScrollX = 0;
        requestLayout();
    }

    /**
     * There is no selection: nothing is ever selected and setSelection ignores its position.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Gets one view per item from the adapter, handing back the old child as convertView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Past the current children there is nothing to recycle, so the adapter gets null.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            // A different view replaces the old one at the same index, so child order keeps
            // matching adapter positions.
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                LayoutParams params = child.getLayoutParams();
                // Normalising to MarginLayoutParams here is what lets the casts in measure and
                // layout hold.
                if (params == null) {
                    params = generateDefaultLayoutParams();
                } else if (!checkLayoutParams(params)) {
                    params = generateLayoutParams(params);
                }
                // The final true skips the requestLayout that adding a view would otherwise
                // trigger while measuring is already under way.
                addViewInLayout(child, i, params, true);
            }
        }
        // Drops children left over when the adapter shrank; e.g. 5 children and a count of 3
        // remove index 3 twice.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(count));
        }

        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxChildHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // A fixed width is used exactly; MATCH_PARENT and WRAP_CONTENT are both negative, so
            // either one lets the child take its natural width.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec,
                    verticalPadding + params.topMargin + params.bottomMargin, params.height));
            // The content height is the tallest child plus its vertical margins.
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        // Width takes the size the parent offers, or the minimum width when the spec is
        // unspecified; height is the tallest child plus padding, limited by the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(maxChildHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int contentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            MarginLayoutParams params = (MarginLayoutParams) getChildAt(i).getLayoutParams();
            contentWidth += params.leftMargin + getChildAt(i).getMeasuredWidth() + params.rightMargin;
        }
        // E.g. no padding, three children 100 px wide and a view 250 px wide give 300 - 250 = 50.
        mMaxScrollX = Math.max(0, contentWidth - (right - left));
        // Clamps the offset again after the data or the size shrank, so the row never stays
        // scrolled past its end.
        mScrollX = Math.min(mScrollX, mMaxScrollX);
        positionChildren();
    }

    private void positionChildren() {
        // Children start at the left padding, pulled left by the offset; each one sits at the top
        // padding plus its top margin, with no vertical centring.
        int childLeft = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            childLeft += params.leftMargin;
            int childTop = getPaddingTop() + params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth() + params.rightMargin;
        }
        // A redraw is needed because a drag moves children without a layout pass.
        invalidate();
    }

    /**
     * The detector sees every touch, also those a child consumes, so taps and drags always work.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super runs first so children still receive the event before the detector sees it.
        boolean handled = super.dispatchTouchEvent(event);
        return mGestureDetector.onTouchEvent(event) || handled;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children without their own params wrap their width and fill the row's height.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}

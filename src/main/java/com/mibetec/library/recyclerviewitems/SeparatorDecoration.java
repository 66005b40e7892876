/*
 * Draws a thin coloured line under list items. getItemOffsets reserves a bottom gap as tall as the
 * stroke, and onDraw paints the line into that gap beneath each visible child except the last.
 */
package com.mibetec.library.recyclerviewitems;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Utility class to add margin/spacing between RecyclerView items
 */

public class SeparatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;

    public SeparatorDecoration(Context context, int color, float strokeWidth) {
        mPaint = new Paint();
        mPaint.setColor(color);
        // Width arrives in dp and is stored in pixels: 1.5dp at density 2 gives 3px.
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                strokeWidth, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        if (((RecyclerView.LayoutParams)
                view.getLayoutParams()).getViewAdapterPosition() < state.getItemCount()) {
            // leave room for the line below the item
            outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }
    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A stroke is centred on its y, so drawing at half the width below the item fills the
        // reserved gap: width 4 draws at bottom+2, covering bottom to bottom+4.
        int space = (int) (mPaint.getStrokeWidth() / 2);
        // Stops one short of the child count, so the last visible child gets no line, and nothing
        // is drawn with fewer than two children.
        for (int i = 0, childCount = parent.getChildCount(); i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    view.getLayoutParams();
            if (params.getViewAdapterPosition() < state.getItemCount()) {
                c.drawLine(view.getLeft(), view.getBottom() + space,
                        view.getRight(), view.getBottom() + space, mPaint);
            }
        }
    }
}

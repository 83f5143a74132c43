/*
 * Gives a vertical RecyclerView a horizontal rule between rows, using the drawable from the
 * theme's android:listDivider attribute. The constructor reads that drawable once. getItemOffsets
 * reserves room under every row, and onDraw paints the drawable into that room.
 */
package com.example.it.bhojpurivideo2.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below each row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme divider; its intrinsic height sets both the gap reserved under each row and the height
     * of the drawn line.
     */
    private Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        // The styled-attributes array must be recycled after the one drawable is read, so recycle
        // follows immediately.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the child count, so with 4 attached children lines are drawn under
        // children 0, 1 and 2 only.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            final View child = parent.getChildAt(i);
            final int top = child.getBottom();
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is offset, which leaves the space where onDraw puts the line.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }
}

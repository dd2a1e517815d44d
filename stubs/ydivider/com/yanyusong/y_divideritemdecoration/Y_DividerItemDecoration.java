/*
 * Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration), the form the app calls:
 * a line of one width and colour on the sides of each item that getItemSidesIsHaveOffsets names.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int lineWidth;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context, int lineWidthDp, int colorRGB) {
        lineWidth = (int) (lineWidthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(colorRGB);
    }

    /** Whether the item has a line on its left, top, right and bottom side, in that order. */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? lineWidth : 0, sides[1] ? lineWidth : 0, sides[2] ? lineWidth : 0, sides[3] ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            int above = sides[1] ? lineWidth : 0;
            int below = sides[3] ? lineWidth : 0;
            if (sides[0]) {
                c.drawRect(left - lineWidth, top - above, left, bottom + below, paint);
            }
            if (sides[1]) {
                c.drawRect(left, top - lineWidth, right, top, paint);
            }
            if (sides[2]) {
                c.drawRect(right, top - above, right + lineWidth, bottom + below, paint);
            }
            if (sides[3]) {
                c.drawRect(left, bottom, right, bottom + lineWidth, paint);
            }
        }
    }
}

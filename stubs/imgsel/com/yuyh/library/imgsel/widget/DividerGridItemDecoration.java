/*
 * Stand-in for the image selector com.yuyh.library.imgsel: thin grey lines right of and below each
 * cell of a grid RecyclerView.
 */
package com.yuyh.library.imgsel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int width;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(0xFFDDDDDD);
        width = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + width, v.getBottom() + width, paint);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + width, paint);
        }
    }
}

/*
 * A vertical wheel picker drawn directly on a canvas. currentItem is the selected index, and
 * offset is the partial drag distance in pixels. Touch moves add to offset, and each half item
 * height crossed moves the selection by one. On release offset snaps to zero, and the listeners
 * are told when a drag starts and ends. Labels come from the adapter's getItemsCount and getItem.
 */
package cn.dordanor.manystores.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：上下拖动，松手后停在最近的一项
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelScrollListener> listeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;
    /**
     * Number of rows that onMeasure asks height for.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Drag shift of all rows from their resting place, kept within half an item height in either
     * direction.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The default text size is 16 scaled by display density, so it is in pixels.
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setTextSize(int size) {
        paint.setTextSize(size);
        // Row height follows text size, so a new size needs a fresh measure as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter always starts at the first item with no drag offset.
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int itemHeight() {
        // Each row is twice the text size. For example, 32 px text gives 64 px rows.
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float center = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // The two lines frame the selected row around the center. They are drawn before the
        // adapter check, so the frame shows even when empty.
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
        if (adapter == null) {
            return;
        }
        // Shifts the baseline so that the glyphs are vertically centred on y rather than sitting
        // on it.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Item i sits whole rows above or below the center according to its distance from
            // currentItem, plus the live drag offset.
            float y = center + (i - currentItem) * h + offset;
            // Skips rows lying more than one row beyond the view.
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            paint.setColor(i == currentItem ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(adapter.getItem(i), getWidth() / 2f, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a parent such as a ScrollView from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                for (OnWheelScrollListener l : listeners) {
                    l.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int h = itemHeight();
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With h = 64, currentItem = 3 and offset = 40 (> 32), the selection moves to 2
                // and offset becomes -24. Items above index 0 are never selected.
                while (offset > h / 2f && currentItem > 0) {
                    currentItem--;
                    offset -= h;
                }
                while (offset < -h / 2f && currentItem < adapter.getItemsCount() - 1) {
                    currentItem++;
                    offset += h;
                }
                // At the first or last item the loops stop, so this clamp keeps the wheel from
                // being dragged past either end.
                offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to currentItem, so the listeners see the final selection.
                offset = 0;
                invalidate();
                for (OnWheelScrollListener l : listeners) {
                    l.onScrollingFinished(this);
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the later MOVE and UP events coming
        // to this view.
        return true;
    }
}

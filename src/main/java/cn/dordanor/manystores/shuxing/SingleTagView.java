/*
 * Flow container that places child TagViews left to right, wraps when the next one would cross the
 * right padding, and keeps at most one checked. setTags replaces all children with one TagView per
 * Tag. A click checks the clicked view, unchecks the rest and reports to the listener. Measuring
 * and layout share place(), run first without and then with positioning, so the measured height
 * always matches the drawn rows.
 */
package cn.dordanor.manystores.shuxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列的规格标签，单选
 */
public class SingleTagView extends ViewGroup {
    /**
     * Gap in pixels between tags and between rows: 8dp, for example 24 px at density 3.
     */
    private final int spacing = (int) (getResources().getDisplayMetrics().density * 8);
    /**
     * Copy of the caller's list, handed to the listener on every click.
     */
    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;

    public SingleTagView(Context context) {
        super(context);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<Tag> list) {
        // Replaces both the data and every child. Each new TagView takes its initial checked look
        // from its own Tag's flag.
        tags.clear();
        tags.addAll(list);
        removeAllViews();
        for (Tag tag : tags) {
            final TagView tagView = new TagView(getContext(), tag);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: every child is visited and only the clicked one is checked,
                    // which also writes the flag into each Tag.
                    for (int i = 0; i < getChildCount(); i++) {
                        ((TagView) getChildAt(i)).setChecked(getChildAt(i) == tagView);
                    }
                    if (onTagClickListener != null) {
                        // isSingle is always true from this view.
                        onTagClickListener.onTagClick(tagView, tags, tagView.getTagData(), true);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children may be as wide as the row but any height, so a tag wider than the row is
        // limited to the row width.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Height comes from place() without positioning; resolveSize then fits it to the parent's
        // height spec.
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same walk as in measuring, this time placing each child at the computed coordinates.
        place(r - l, true);
    }

    /** 逐行摆放子View，返回总高度 */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the line already holds a tag, so an oversized first tag starts its
            // line instead of leaving an empty line above it. For example, with width 300, no
            // padding, 120 px tags and 24 px spacing, the third tag starts at x=288; 288+120>300,
            // so it moves down.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                // The next row starts below the tallest tag of the current row, plus spacing.
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // Total height is the last row's top plus its height plus bottom padding; with no children
        // it is just the vertical padding.
        return y + lineHeight + getPaddingBottom();
    }

    /**
     * Receives the clicked view, the full tag list and the clicked Tag.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, List<Tag> tags, Tag tag, boolean isSingle);
    }
}

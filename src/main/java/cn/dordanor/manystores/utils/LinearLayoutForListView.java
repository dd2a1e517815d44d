/*
 * A vertical LinearLayout that stands in for a ListView. The caller adds every row with addView,
 * so there is no adapter and no view recycling.
 */
package cn.dordanor.manystores.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 代替ListView的竖直LinearLayout，行由调用者addView
 */
public class LinearLayoutForListView extends LinearLayout {

    public LinearLayoutForListView(Context context) {
        // Delegates to the two-argument constructor so that both paths set vertical orientation.
        this(context, null);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

/*
 * TextView bound to one Tag. It shows the tag's title, and its border and text color follow the
 * checked state.
 */
package cn.dordanor.manystores.shuxing;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 显示一个规格标签，选中时红框红字
 */
public class TagView extends TextView {
    private final Tag tag;

    public TagView(Context context, Tag tag) {
        super(context);
        this.tag = tag;
        setText(tag.getTitle());
        setGravity(Gravity.CENTER);
        setTextSize(13);
        // 10dp horizontal and 5dp vertical padding, from display density.
        int pad = (int) (getResources().getDisplayMetrics().density * 10);
        setPadding(pad, pad / 2, pad, pad / 2);
        setChecked(tag.isChecked());
    }

    public Tag getTagData() {
        return tag;
    }

    /**
     * Writes the state into the Tag first, then installs a new rounded border and text color to
     * match.
     */
    public void setChecked(boolean checked) {
        tag.setChecked(checked);
        int color = checked ? 0xFFE5383B : 0xFF666666;
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        // The stroke width 2 is raw pixels, not dp.
        border.setStroke(2, checked ? color : 0xFFDDDDDD);
        setBackground(border);
        setTextColor(color);
    }
}

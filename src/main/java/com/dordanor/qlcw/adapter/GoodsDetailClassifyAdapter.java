/*
 * Shows one row per spec group, holding the group name and a row of tag TextViews built in code. A
 * tag whose state is "1" is the selected one, drawn in red. A click sets that tag to "1" and every
 * other tag in its group to "0", so at most one tag per group is selected. It then redraws the
 * whole list and passes the row position and group to the optional listener.
 */
package com.dordanor.qlcw.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.GoodsClassifyBean;

/**
 * 规格选择：每行一个规格组（组名和一排标签）。点一个标签就选中它、取消同组其他的，再通知 OnTagClickListener。
 */
public class GoodsDetailClassifyAdapter<T extends GoodsClassifyBean.RankInfoBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    private OnTagClickListener onTagClickListener;

    public GoodsDetailClassifyAdapter() {
        super(R.layout.item_goods_classify);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final T item) {
        helper.setText(R.id.rankName, item.getRankName());
        LinearLayout tags = helper.getView(R.id.tags);
        // Rows are recycled, so old tags must be removed before adding this item's tags, or they
        // would pile up.
        tags.removeAllViews();
        for (final GoodsClassifyBean.RankInfoBean.SubRankBean sub : item.getSubRank()) {
            TextView tag = new TextView(mContext);
            tag.setText(sub.getRankName());
            // These padding values are raw pixels, not dp.
            tag.setPadding(24, 12, 24, 12);
            tag.setTextColor("1".equals(sub.getState()) ? Color.RED : Color.DKGRAY);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (GoodsClassifyBean.RankInfoBean.SubRankBean s : item.getSubRank()) {
                        // Matches by reference, so only the clicked bean becomes "1", even if two
                        // tags share a name.
                        s.setState(s == sub ? "1" : "0");
                    }
                    // Rebuilds every row, which recolours the tags from the new states.
                    notifyDataSetChanged();
                    if (onTagClickListener != null) {
                        // Reads the position at click time rather than bind time, so it matches
                        // where the row currently sits.
                        onTagClickListener.OnTagClickListener(v, helper.getLayoutPosition(), item);
                    }
                }
            });
            tags.addView(tag);
        }
    }

    public interface OnTagClickListener {
        void OnTagClickListener(View view, int position, GoodsClassifyBean.RankInfoBean entity);
    }
}

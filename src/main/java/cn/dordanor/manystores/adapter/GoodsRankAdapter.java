/*
 * Lists a product's rank groups, one row per RankInfoBean with its name and a SingleTagView of its
 * sub ranks. Each tag's checked state comes from its SubRankBean choose flag. A tap rewrites those
 * flags so only the tapped tag's bean is chosen, then notifies the listener so the owner can read
 * the selection.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dordanor.manystores.entity.GoodsRankEntity;
import cn.dordanor.manystores.shuxing.SingleTagView;
import cn.dordanor.manystores.shuxing.Tag;

import com.dordanor.qlcw.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择：每行一组规格（名称和它的标签），每组单选；选了标签就记到 SubRankBean.choose 并回调 onChose()
 */
public class GoodsRankAdapter<T extends GoodsRankEntity.RankInfoBean> extends MyBaseAdapter<T> {
    private OnChooseListener onChooseListener;

    public GoodsRankAdapter(Context context) {
        super(context);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final List<GoodsRankEntity.RankInfoBean.SubRankBean> subRank = getItem(position).getSubRank();
        // A new row is built on every call and convertView is ignored, so the tags always reflect
        // the current choose flags.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 12, 24, 12);
        TextView name = new TextView(context);
        name.setText(getItem(position).getRankName());
        row.addView(name);
        List<Tag> tags = new ArrayList<>();
        for (GoodsRankEntity.RankInfoBean.SubRankBean sub : subRank) {
            Tag tag = new Tag(sub.getRankName());
            tag.setChecked(sub.isChoose());
            tags.add(tag);
        }
        SingleTagView tagView = new SingleTagView(context);
        tagView.setTags(tags);
        tagView.setOnTagClickListener((v, all, tag, isSingle) -> {
            for (int i = 0; i < all.size(); i++) {
                // Tags were made in subRank order, so index i pairs a tag with its bean. The
                // identity test marks only the tapped one: tapping the second of three gives
                // false, true, false.
                subRank.get(i).setChoose(all.get(i) == tag);
            }
            // The listener must be set before any tap; it runs after all flags are updated.
            onChooseListener.onChose();
        });
        row.addView(tagView);
        return row;
    }

    public interface OnChooseListener {
        void onChose();
    }
}

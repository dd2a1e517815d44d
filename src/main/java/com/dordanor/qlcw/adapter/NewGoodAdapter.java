/*
 * Fills a row for one new goods item with its picture, name, price and sold count. convert first
 * points the adapter's fields at the row's views through ButterKnife, then writes the
 * NewGoodModel's values through them.
 */
package com.dordanor.qlcw.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.NewGoodModel;
import com.dordanor.qlcw.url.Urls;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class NewGoodAdapter extends BaseQuickAdapter<NewGoodModel, BaseViewHolder> {


    @Bind(R.id.good_pic)
    SimpleDraweeView goodPic;
    @Bind(R.id.goodName)
    TextView goodName;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.countSum)
    TextView countSum;

    public NewGoodAdapter() {
        super(R.layout.item_new_good, new ArrayList<NewGoodModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodModel item) {
        ButterKnife.bind(this, helper.itemView);
        // The image address is Urls.url followed by the item's image path.
        goodPic.setImageURI(Urls.url + item.getImgUrl());
        goodName.setText(item.getGoodsName());
        // Goods form "1" is priced in points, so 50 shows as 50积分; other forms show ¥50.
        if (item.getGoodsForm().equals("1")) {
            price.setText(String.format("%s积分", item.getGoodsPrice()));
        } else {
            price.setText(String.format("¥%s", item.getGoodsPrice()));
        }
        // A sale count of 12 gives 已售12件.
        countSum.setText("已售" + item.getSaleCount() + "件");
    }


}

/*
 * Draws one goods line inside an order row: picture, name, spec, original price, current price and
 * quantity. convert binds this adapter's fields to the row's views and then fills them from a
 * GoodsInfoBean. MyOrderAdapter creates one of these adapters per order row and hands it that
 * order's goods list.
 */
package com.dordanor.qlcw.adapter;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dordanor.manystores.utils.Consts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.MyOrderModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MyOrderGoodAdapter extends BaseQuickAdapter<MyOrderModel.GoodsInfoBean, BaseViewHolder> {

    @Bind(R.id.good_pic)
    SimpleDraweeView goodPic;
    @Bind(R.id.goodName)
    TextView goodName;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.yuan_price)
    TextView yuanPrice;
    @Bind(R.id.danjia)
    TextView danjia;
    @Bind(R.id.icon)
    TextView icon;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.layout)
    LinearLayout layout;

    public MyOrderGoodAdapter() {
        super(R.layout.item_order_good, new ArrayList<MyOrderModel.GoodsInfoBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderModel.GoodsInfoBean item) {
        ButterKnife.bind(this, helper.itemView);
        // The stored photo value is appended to Consts.img_url to form the image address.
        goodPic.setImageURI(Consts.img_url + item.getGoodsPhoto());
        goodName.setText(item.getGoodsName());
        // With a type of red, this shows 规格：red.
        danjia.setText(String.format("规格：%s", item.getGoodsType()));
        // The old price goes into yuanPrice, which is struck out below. OR-ing the flag changes
        // nothing when it is already set, so rebinding a recycled view leaves the styling as it
        // is.
        yuanPrice.setText(item.getOldPrice());
        allPrice.setText(item.getGoodsPrice());
        num.setText(item.getCount());
        // Strike-through is added to the paint's flags, so the original price is drawn struck out.
        yuanPrice.getPaint().setFlags(yuanPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }


}

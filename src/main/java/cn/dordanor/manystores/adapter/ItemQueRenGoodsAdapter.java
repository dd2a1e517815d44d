/*
 * Shows one shop's goods rows on the confirm order screen. getView inflates item_querengoods only
 * when needed, casts the item, and fills it through the static bind.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.utils.Consts;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.MyBaseAdapter;
import com.dordanor.qlcw.entity.ConfirmOrderEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 确认订单里一个店铺的商品行，元素为 ConfirmOrderEntity.GoodsInfoBean
 */
public class ItemQueRenGoodsAdapter<T> extends MyBaseAdapter<T> {

    public ItemQueRenGoodsAdapter(Context context) {
        super(context);
    }

    /** 直接用传入的列表（不复制） */
    @Override
    public void addendData(List<T> list, boolean isClearOld) {
        // isClearOld is ignored; the given list always replaces the current one.
        objects = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // bind then sets every field, so a recycled row keeps no data from its earlier position.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_querengoods, parent, false);
        }
        // The type parameter is not enforced; an item of any other type fails this cast.
        ConfirmOrderEntity.GoodsInfoBean goods = (ConfirmOrderEntity.GoodsInfoBean) getItem(position);
        bind(view, goods.getGoodsPhoto(), goods.getGoodsName(), goods.getGoodsType(), goods.getGoodsPrice(), goods.getGoodsCount());
        return view;
    }

    /** 填一行 item_querengoods（购物车的行也用它） */
    public static void bind(View view, String photo, String name, String type, String price, String count) {
        // The photo is appended to Consts.img_url; the price gets a ￥ prefix and the count an x
        // prefix, so 12.5 and 2 show as ￥12.5 and x2.
        ImageLoader.getInstance().displayImage(Consts.img_url + photo, (ImageView) view.findViewById(R.id.goods_img));
        ((TextView) view.findViewById(R.id.goods_name)).setText(name);
        ((TextView) view.findViewById(R.id.goods_type)).setText(type);
        ((TextView) view.findViewById(R.id.goods_price)).setText("￥" + price);
        ((TextView) view.findViewById(R.id.goods_count)).setText("x" + count);
    }
}

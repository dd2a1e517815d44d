/*
 * Fills the item_order_detail row for one ordered product: photo, name, spec, price,
 * struck-through old price and quantity. Items must be Order.GoodsInfoBean whatever T is declared
 * as, since getView casts each one. Subclasses call this getView first and then adjust the
 * returned row.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.Order;
import cn.dordanor.manystores.utils.Consts;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.MyBaseAdapter;
import com.dordanor.qlcw.app.ToolApplication;

/**
 * 订单里的商品行（item_order_detail），T 为 Order.GoodsInfoBean。
 */
public class OrderListItemAdapter<T> extends MyBaseAdapter<T> {

    public OrderListItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every field below is set again so no data from an
        // earlier item shows through.
        View view = convertView != null ? convertView : layoutInflater.inflate(R.layout.item_order_detail, parent, false);
        Order.GoodsInfoBean goods = (Order.GoodsInfoBean) getItem(position);
        // Photo address is Consts.img_url followed by the relative path held in the bean.
        ToolApplication.bitmapUtils.display((ImageView) view.findViewById(R.id.item_image), Consts.img_url + goods.getGoodsPhoto());
        ((TextView) view.findViewById(R.id.shebei_name)).setText(goods.getGoodsName());
        ((TextView) view.findViewById(R.id.productCategory)).setText(goods.getGoodsType());
        ((TextView) view.findViewById(R.id.shebei_danjia)).setText(goods.getGoodsPrice());
        TextView old = (TextView) view.findViewById(R.id.yuanjia);
        old.setText(goods.getOldPrice());
        // The strike-through flag is ORed into the existing flags so other paint flags survive.
        old.setPaintFlags(old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) view.findViewById(R.id.shuliang)).setText("x" + goods.getCount());
        return view;
    }
}

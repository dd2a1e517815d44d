package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.utils.Consts;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.ConfirmOrderEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单里一个店铺的商品行，元素为 ConfirmOrderEntity.GoodsInfoBean
 */
public class ItemQueRenGoodsAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<T> objects = new ArrayList<>();

    public ItemQueRenGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addendData(List<T> list, boolean isClearOld) {
        objects = list;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_querengoods, parent, false);
        }
        ConfirmOrderEntity.GoodsInfoBean goods = (ConfirmOrderEntity.GoodsInfoBean) getItem(position);
        ImageLoader.getInstance().displayImage(Consts.img_url + goods.getGoodsPhoto(), (ImageView) view.findViewById(R.id.goods_img));
        ((TextView) view.findViewById(R.id.goods_name)).setText(goods.getGoodsName());
        ((TextView) view.findViewById(R.id.goods_type)).setText(goods.getGoodsType());
        ((TextView) view.findViewById(R.id.goods_price)).setText("￥" + goods.getGoodsPrice());
        ((TextView) view.findViewById(R.id.goods_count)).setText("x" + goods.getGoodsCount());
        return view;
    }
}

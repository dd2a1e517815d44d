/*
 * Shows one row per shop on an order confirmation list. Each ConfirmOrderEntity supplies the shop
 * name and image, the subtotal, coupon and delivery text, an item count and its goods, which go
 * into a nested list through a fresh ItemQueRenGoodsAdapter on every bind. Data arrives through
 * the append and insert methods and appears after updateAdapter. The buyer-note field writes each
 * edit back into its entity. Taps on the coupon or delivery rows go to the registered
 * OnSelectListener with a kind code and the row position, so the caller can open a chooser.
 */
package com.dordanor.qlcw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dordanor.manystores.adapter.ItemQueRenGoodsAdapter;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.MyListView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.ConfirmOrderEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<T> objects = new ArrayList<>();

    /**
     * The pattern always gives two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * 构造器
     *
     * @param context
     */
    public ConfirmOrderAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 获取当前适配器数据列表
     *
     * @return
     */
    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * 添加适配器数据
     *
     * @param t
     * @param isClearOld
     */
    public void appendData(T t, boolean isClearOld) {
        // A null item is ignored, and the old data is not cleared either.
        if (t != null) {
            if (isClearOld) {
                objects.clear();
            }
            objects.add(t);
        }
    }

    /**
     * 添加适配器数据列表
     *
     * @param alist
     * @param isClearOld
     */
    public void addendData(List<T> alist, boolean isClearOld) {
        if (alist != null) {
            if (isClearOld) {
                objects.clear();
            }
            objects.addAll(alist);
        }
    }

    /**
     * 从顶部插入适配器数据
     *
     * @param t
     * @param isClearOld
     */
    public void appendDataTop(T t, boolean isClearOld) {
        if (t != null) {
            if (isClearOld) {
                objects.clear();
            }
            objects.add(0, t);
        }
    }

    /**
     * 从顶部插入适配器数据列表
     *
     * @param alist
     * @param isClearOld
     */
    public void addendDataTop(ArrayList<T> alist, boolean isClearOld) {
        if (alist != null) {
            if (isClearOld) {
                objects.clear();
            }
            // The inserted list keeps its own order ahead of the existing rows.
            objects.addAll(0, alist);
        }
    }

    /**
     * 更新适配器
     */
    public void updateAdapter() {
        // The changing methods never notify, so call this after them.
        this.notifyDataSetChanged();
    }

    /**
     * 清空适配器
     */
    public void clearAdapter() {
        this.objects.clear();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_confimorder, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        // The position is passed on so the click listeners can tell the caller which shop row was
        // tapped.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void initializeViews(T object, ViewHolder holder, final int position) {
        final ConfirmOrderEntity entity = (ConfirmOrderEntity) object;

        double subtotal = entity.getSubtotal();

        // A recycled row drops the watcher of the shop it showed before and shows this shop's note.
        holder.maijialiuyan.removeTextChangedListener(holder.watcher);
        // The text is set after the old watcher is removed and before the new one is added, so
        // loading this shop's note fires no watcher and writes into no entity.
        holder.maijialiuyan.setText(entity.getContent());
        // The watcher is kept in the holder so the next bind of this row can remove exactly this
        // instance.
        holder.maijialiuyan.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is stored on the entity at once, so the note survives the row
                // scrolling away and can be read back from getAdapterData.
                entity.setContent(s.toString());
            }
        });

        // A negative subtotal shows as "￥0"; zero and above are formatted, e.g. -5 gives "￥0", 0
        // gives "￥0.00" and 8.5 gives "￥8.50".
        if (subtotal < 0.00) {
            holder.dianputotalprice.setText("￥0");
        } else {
            holder.dianputotalprice.setText("￥" + decimalFormat.format(subtotal));
        }
        holder.youhuijine.setText(entity.getCoupon());
        holder.peisongfangshi.setText(entity.getTrans());

        // A count of 3 shows as "共3件商品".
        holder.shangpinnumber.setText("共" + entity.getCount() + "件商品");

        // The coupon row shows only when the list has more than one entry; with null, zero or one
        // entry it is hidden, so no coupon tap can be made.
        if (entity.getCouponInfo() != null && entity.getCouponInfo().size() > 1) {
            holder.youhui.setVisibility(View.VISIBLE);
        } else {
            holder.youhui.setVisibility(View.GONE);
        }


        ImageLoader.getInstance().displayImage(Consts.img_url + entity.getShopImage(), holder.dianpuimage);

        holder.dianpuname.setText(entity.getShopName());

        //优惠券查看
        holder.youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kind 0 marks the coupon row. A listener must be set before the user taps, since
                // it is called without a null check.
                onSelectListener.onSelect(0, position);

            }
        });
        //配送方式查看
        holder.peisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kind 1 marks the delivery row.
                onSelectListener.onSelect(1, position);

            }
        });


        // A new nested adapter is built on every bind, and passing true makes its data only this
        // shop's goods.
        ItemQueRenGoodsAdapter<ConfirmOrderEntity.GoodsInfoBean> adapter = new ItemQueRenGoodsAdapter<>(context);
        adapter.addendData(entity.getGoodsInfo(), true);

        holder.paydetailListview.setAdapter(adapter);


    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private OnSelectListener onSelectListener;

    /**
     * The first argument is 0 for the coupon row and 1 for the delivery row; the second is the
     * shop row's position.
     */
    public interface OnSelectListener {
        /**
         * @param waht     0 优惠券 1配送方式
         * @param position
         */
        void onSelect(int waht, int position);
    }

    protected class ViewHolder {
        private ImageView dianpuimage;
        private TextView dianpuname;
        private MyListView paydetailListview;

        private RelativeLayout youhui;
        private TextView youhuijine;

        private RelativeLayout peisong;
        private TextView peisongfangshi;

        private EditText maijialiuyan;
        /**
         * Holds the watcher currently attached to maijialiuyan, so a rebind can detach it; it is
         * null until the first bind.
         */
        private TextWatcher watcher;
        private TextView dianputotalprice;

        private TextView shangpinnumber;

        public ViewHolder(View view) {
            dianpuimage = (ImageView) view.findViewById(R.id.dianpuimage);
            dianpuname = (TextView) view.findViewById(R.id.dianpuname);
            paydetailListview = (MyListView) view.findViewById(R.id.paydetail_listview);
            youhui = (RelativeLayout) view.findViewById(R.id.youhui);
            youhuijine = (TextView) view.findViewById(R.id.youhuijine);
            peisong = (RelativeLayout) view.findViewById(R.id.peisong);
            peisongfangshi = (TextView) view.findViewById(R.id.peisongfangshi);
            maijialiuyan = (EditText) view.findViewById(R.id.maijialiuyan);
            dianputotalprice = (TextView) view.findViewById(R.id.dianputotalprice);

            shangpinnumber = (TextView) view.findViewById(R.id.shangpinnumber);
        }
    }
}

package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dordanor.manystores.activity.ShangpinDetailActivity2;
import cn.dordanor.manystores.utils.MyGridView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.ShopsListEntity;
import com.dordanor.qlcw.url.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists shops, and every item must be a ShopsListEntity. None of the add or clear methods refresh
 * the list, so call updateAdapter afterwards.
 */
public class ItemSearchShopsAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<T> objects = new ArrayList<>();

    public ItemSearchShopsAdapter(final Context context) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * You may need to override this method if you need to process the adapter data before it was used.
     */
    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * Add a data to this adapter.
     *
     * @param t           the data
     * @param isClearOld true to clear olds and reload a new one; false to append a new one
     */
    public void appendData(T t, boolean isClearOld) {
        // A null item is ignored entirely, so isClearOld then leaves the old data in place.
        if (null != t) {
            if (isClearOld) {
                objects.clear();
            }

            objects.add(t);
        }
    }

    /**
     * Add more data to this adapter.
     *
     * @param objectList  the data
     * @param isClearOld true to clear olds and reload new ones; false to append new ones
     */
    public void addendData(final List<T> objectList, final boolean isClearOld) {
        // A null list is ignored and the old data kept, even when isClearOld is true. An empty
        // list with isClearOld true only clears.
        if (null != objectList) {
            if (isClearOld) {
                objects.clear();
            }

            objects.addAll(objectList);
        }
    }

    /**
     * Add a data to this adapter.
     *
     * @param t           the data
     * @param isClearOld true to clear olds and reload a new one; false to append a new one
     */
    public void appendDataTop(T t, boolean isClearOld) {
        if (null != t) {
            if (isClearOld) {
                objects.clear();
            }

            // The item is inserted at position 0, so it appears first.
            objects.add(0, t);
        }
    }

    /**
     * Add more data to this adapter.
     *
     * @param objectList  the data
     * @param isClearOld  true to clear olds and reload new ones; false to append new ones
     */
    public void addendDataTop(final ArrayList<T> objectList, final boolean isClearOld) {
        if (null != objectList) {
            if (isClearOld) {
                objects.clear();
            }

            // The whole list goes in front in its own order, e.g. [c] plus [a, b] gives [a, b, c].
            objects.addAll(0, objectList);
        }
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int arg0) {
        return objects.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the position, so ids shift whenever items are inserted at the top.
        return arg0;
    }

    @Override
    public View getView(final int index, View convertView, final ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_search_shops, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews(getItem(index), holder);

        return convertView;
    }

    private void initializeViews(final T object, final ViewHolder holder) {
        final ShopsListEntity entity = (ShopsListEntity) object;

        holder.title.setText(entity.getShopName());
        holder.score.setText(entity.getShopScore());
        holder.saleCount.setText("销量 " + entity.getSellCount() + " 共" + entity.getGoodsCount() + "件商品");
        ImageLoader.getInstance().displayImage(Urls.url + entity.getShopImgUrl(), holder.img);
        // A fresh grid adapter is built on every bind, so a recycled row never keeps the previous
        // shop's goods.
        ItemSearchShopsGridAdapter gridAdapter = new ItemSearchShopsGridAdapter(context);
        gridAdapter.addendData(entity.getGoodsList(), true);
        holder.myGridView.setAdapter(gridAdapter);
        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShangpinDetailActivity2.class);
                // The grid position indexes the same goods list the grid adapter was filled from.
                // The grid shows at most three cells, so the position stays within that list.
                intent.putExtra("goodsId", entity.getGoodsList().get(position).getGoodsId());
                context.startActivity(intent);
            }
        });
    }

    protected class ViewHolder {
        private ImageView img;
        private TextView title,score,scoreText;
        private TextView saleCount, intoShop;
        private MyGridView myGridView;

        public ViewHolder(View view) {
            img = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            saleCount = view.findViewById(R.id.saleCount);
            intoShop = view.findViewById(R.id.intoShop);
            scoreText = view.findViewById(R.id.scoreText);
            score = view.findViewById(R.id.score);
            myGridView = view.findViewById(R.id.myGridView);
        }
    }
}

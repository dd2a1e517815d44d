package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.ShopsListEntity;
import com.dordanor.qlcw.url.Urls;
import com.jude.utils.JUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a shop's goods as grid cells, and every item must be a ShopsListEntity.GoodsListBean. The
 * add and clear methods do not refresh the grid, so call updateAdapter afterwards.
 */
public class ItemSearchShopsGridAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<T> objects = new ArrayList<>();

    public ItemSearchShopsGridAdapter(final Context context) {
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
        // A null item is ignored, and the old data is kept even when isClearOld is true.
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
        // A null list is ignored, and the old data is kept even when isClearOld is true.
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

            // The list goes in front in its own order, e.g. [c] plus [a, b] gives [a, b, c].
            objects.addAll(0, objectList);
        }
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    // The grid shows at most three goods
    @Override
    public int getCount() {
        // Only the cell count is capped. The stored list and getItem still cover every item, e.g.
        // 5 goods give 3 cells.
        return Math.min(objects.size(), 3);
    }

    @Override
    public T getItem(int arg0) {
        return objects.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int index, View convertView, final ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_search_shops_grid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews(getItem(index), holder);

        return convertView;
    }

    private void initializeViews(final T object, final ViewHolder holder) {
        final ShopsListEntity.GoodsListBean entity = (ShopsListEntity.GoodsListBean) object;

        ImageLoader.getInstance().displayImage(Urls.url + entity.getImgUrl(), holder.img);
        holder.price.setText("￥" + entity.getGoodsPrice());
        holder.oldPrice.setText("￥" + entity.getOldPrice());
    }

    protected class ViewHolder {
        private ImageView img;
        private TextView price, oldPrice;

        public ViewHolder(View view) {
            img = view.findViewById(R.id.img);
            // The cell image height is a third of the screen width less 30 dp, e.g. (1080 − 90) /
            // 3 = 330 px at density 3.
            img.getLayoutParams().height = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 3;
            price = view.findViewById(R.id.price);
            oldPrice = view.findViewById(R.id.oldPrice);
            // Strike-through is set once per inflated cell and stays with the view when it is
            // recycled.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}

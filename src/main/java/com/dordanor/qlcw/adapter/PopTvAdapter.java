/*
 * Feeds single-line text items to an Android list view, drawing each item as a FilterBean whose
 * value is the label and whose check flag picks a highlighted or plain style. Callers fill the
 * backing list with the append methods and set the row count separately with setSize. They then
 * call updateAdapter so the view re-reads its rows. getView reuses rows through a ViewHolder
 * stored as the view's tag.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.FilterBean;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通tv布局适配器
 *
 */
public class PopTvAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Backing list. addendData replaces it outright; every other method changes it in place.
     */
    private List<T> objects = new ArrayList<>();
    /**
     * Row count reported to the view, kept apart from objects. It must be at most objects.size(),
     * or getItem throws IndexOutOfBoundsException for the extra rows.
     */
    private int size;

    public PopTvAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 获取adapter中的数据
     *
     * @return
     */
    public List<T> getAdapterData() {
        // Returns the live list, not a copy, so changes the caller makes show up in the adapter.
        return objects;
    }

    /**
     * 将数据添加到adapter中
     *
     * @param t            需要加载的对象
     * @param isClearOld 是否清空已有数据
     */
    public void appendData(T t, boolean isClearOld) {
        // A null item is ignored entirely, so the old data stays even when isClearOld is true.
        if (t != null) {
            if (isClearOld) {
                objects.clear();
            }
            objects.add(t);
        }
    }

    /**
     * 将数据添加到adapter中
     *
     * @param isClearOld 是否清空已有数据
     */
    public void addendData(List<T> alist, boolean isClearOld) {
        if (alist != null) {
            if (isClearOld) {
                objects.clear();
            }
            // Keeps the caller's list itself. With isClearOld, the list held before is emptied
            // first, and later appends write into alist.
            objects = alist;
        }
    }

    /**
     * 将数据添加到adapter中
     *
     * @param t            需要加载的对象
     * @param isClearOld 是否清空已有数据
     */
    public void appendDataTop(T t, boolean isClearOld) {
        if (t != null) {
            if (isClearOld) {
                objects.clear();
            }
            // Inserting at index 0 puts the new item first and shifts the rest down by one.
            objects.add(0, t);
        }
    }

    /**
     * 将数据添加到adapter中
     *
     * @param isClearOld 是否清空已有数据
     */
    public void addendDataTop(ArrayList<T> alist, boolean isClearOld) {
        if (alist != null) {
            if (isClearOld) {
                objects.clear();
            }
            // addAll at index 0 keeps alist's own order ahead of the existing items, e.g. [a,b]
            // onto [c] gives [a,b,c].
            objects.addAll(0, alist);
        }
    }

    /**
     * 更新adapter
     */
    public void updateAdapter() {
        // Nothing calls this automatically; the append and clear methods only change data.
        this.notifyDataSetChanged();
    }

    public void clearAdapter() {
        objects.clear();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int getCount() {
        // Reports size, not objects.size().
        return size;
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled view is given; the holder caches the TextView lookup for
        // reuse.
        if (convertView == null) {
            // 根据自定义的Item布局加载布局
            convertView = layoutInflater.inflate(R.layout.pop_tv, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * ListView Item设置
     */
    private void initializeViews(T object, ViewHolder holder) {
        // The cast assumes every item is a FilterBean; any other T throws ClassCastException here.
        FilterBean entity = (FilterBean) object;
        holder.tv.setText(entity.getValue());
        // Checked rows get a left drawable, the redline background and orange text. Unchecked rows
        // clear the drawable so a recycled row does not keep it.
        if (entity.getCheck()) {
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.drop_down_checked), null, null, null);
            holder.tv.setBackgroundResource(R.drawable.redline);
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.orange));
        } else {
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tv.setBackgroundResource(R.drawable.garyyuan5);
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.gary_black));
        }
        // Padding is reapplied after setBackgroundResource because a background drawable can
        // change the view's padding. 20dp on the sides and 10dp at top and bottom are converted to
        // pixels.
        holder.tv.setPadding(JUtils.dip2px(20), JUtils.dip2px(10), JUtils.dip2px(20), JUtils.dip2px(10));
    }

    /**
     * Keeps the row's TextView so findViewById runs once per inflated row.
     */
    protected class ViewHolder {
        private TextView tv;


        public ViewHolder(View view) {
            tv = (TextView) view.findViewById(R.id.tv);
        }
    }

}

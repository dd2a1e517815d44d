package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的数据：addendData 追加（或先清空），updateAdapter 刷新列表
 */
public abstract class RowListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> objects = new ArrayList<>();

    public RowListAdapter(Context context) {
        this.context = context;
    }

    public List<T> getAdapterData() {
        return objects;
    }

    public void addendData(List<T> list, boolean isClearOld) {
        if (list != null) {
            if (isClearOld) objects.clear();
            objects.addAll(list);
        }
    }

    public void updateAdapter() {
        notifyDataSetChanged();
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
}

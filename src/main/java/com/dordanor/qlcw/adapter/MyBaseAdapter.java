/*
 * Holds the item list behind the list adapters and answers count, item and id from it, so
 * subclasses only build views.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，子类只需实现 getView。
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Created once from the context; subclasses inflate their cell layouts with it.
     */
    protected LayoutInflater layoutInflater;
    /**
     * Never null; addendData changes this same list in place.
     */
    protected List<T> objects = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy, so outside changes show after updateAdapter.
     */
    public List<T> getAdapterData() {
        return objects;
    }

    /** 追加列表各项（复制），clear 时先清空；list 为 null 时不变 */
    public void addendData(List<T> list, boolean clear) {
        if (list == null) {
            return;
        }
        if (clear) {
            objects.clear();
        }
        // Appends in the given order and keeps duplicates.
        objects.addAll(list);
    }

    /**
     * Call this after addendData, which does not notify the list on its own.
     */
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
        // The position doubles as the id, so ids change whenever the data changes.
        return position;
    }
}

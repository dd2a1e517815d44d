/*
 * Shows a list of filter groups, each with a title, a summary of the checked options and a grid of
 * options that can be expanded or collapsed. The group's FilterEntity holds all the state: which
 * FilterBean options are checked and whether the group is open. A click on a grid option or on the
 * group header changes that entity and then calls updateAdapter, which redraws the list.
 * initializeViews rebuilds the summary, arrow icon and grid adapter from the entity on every draw,
 * so the views keep nothing between draws.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dordanor.manystores.utils.MyGridView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.FilterBean;
import com.dordanor.qlcw.entity.FilterEntity;

import java.util.ArrayList;
import java.util.List;

public class PopSecondAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public PopSecondAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getAdapterData() {
        return objects;
    }

    public void appendData(T object, boolean clear) {
        if (object != null) {
            if (clear)
                objects.clear();
            this.objects.add(object);
        }
    }

    /**
     * Unlike the other add methods, this makes the given list the backing list itself rather than
     * copying its items. clear only empties the previous list first, and with either flag the
     * adapter afterwards reads the caller's list directly.
     */
    public void addendData(List<T> objects, boolean clear) {
        if (objects != null) {
            if (clear)
                this.objects.clear();
            this.objects = objects;
        }
    }


    public void appendDataTop(T object, boolean clear) {
        if (object != null) {
            if (clear)
                objects.clear();
            this.objects.add(0, object);
        }
    }

    /**
     * Inserts at the front while keeping order, so putting [a, b] before [c] gives [a, b, c].
     */
    public void addendDataTop(ArrayList<T> objects, boolean clear) {
        if (objects != null) {
            if (clear)
                this.objects.clear();
            this.objects.addAll(0, objects);
        }
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        this.objects.clear();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated only when no recycled view is given; a recycled view returns its
            // ViewHolder through the tag.
            convertView = layoutInflater.inflate(R.layout.pop_filterlist_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initializeViews(getItem(position), viewHolder);
        return convertView;
    }

    protected class ViewHolder {

        private LinearLayout topLay;
        private TextView title;
        private TextView filter;
        private MyGridView myGridView;

        public ViewHolder(View view) {
            topLay = (LinearLayout) view.findViewById(R.id.topLay);
            title = (TextView) view.findViewById(R.id.title);
            filter = (TextView) view.findViewById(R.id.filter);
            myGridView = (MyGridView) view.findViewById(R.id.myGridView);
        }

    }

    private void initializeViews(final T object, ViewHolder holder) {
        // Items must be FilterEntity objects, or this cast throws.
        final FilterEntity entity = (FilterEntity) object;
        holder.title.setText(entity.getValue());
        String filter = "";
        // Checked values are joined with a trailing comma. With options A, B and C where A and C
        // are checked, the text is "A,C," and the last comma is cut below to give "A,C". With
        // nothing checked the text stays empty and 全部 is shown.
        for (FilterBean filterBean : entity.getItems()) {
            if (filterBean.getCheck()) {
                filter += filterBean.getValue() + ",";
            }
        }
        holder.filter.clearComposingText();
        holder.filter.setText(TextUtils.isEmpty(filter) ? "全部" : filter.substring(0, filter.length() - 1));
        // The up arrow marks an open group and the down arrow a closed one.
        if (entity.isOpen()) {
            holder.filter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.up), null);
        } else {
            holder.filter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.down), null);
        }

        // A new grid adapter is built on every draw from the entity's options, so the grid
        // reflects the checks as they stand at this redraw.
        PopTvAdapter popTvAdapter = new PopTvAdapter(context);
        popTvAdapter.addendData(entity.getItems(), true);
        holder.myGridView.setAdapter(popTvAdapter);
        // An open group passes its full option count to setSize, and a closed one passes at most
        // 3, so 5 options give 3 and 2 options give 2.
        popTvAdapter.setSize(entity.isOpen() ? entity.getItems().size() : (entity.getItems().size() <= 3) ? entity.getItems().size() : 3);
        popTvAdapter.updateAdapter();

        // A grid click flips the check on the option at the clicked position and redraws the whole
        // list, which recomputes the summary text above the grid.
        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entity.getItems().get(position).getCheck()) {
                    entity.getItems().get(position).setCheck(false);
                } else {
                    entity.getItems().get(position).setCheck(true);
                }
                updateAdapter();
            }
        });

        // Tapping the header toggles the group between open and closed; the redraw then changes
        // the arrow and the count given to setSize.
        holder.topLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setOpen(!entity.isOpen());
                updateAdapter();
            }
        });

    }
}

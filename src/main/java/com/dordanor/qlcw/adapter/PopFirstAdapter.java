/*
 * Backs a single-choice list of categories in which one row is drawn in orange with a check mark.
 * Callers change the item list through the append and clear methods, set the highlighted row with
 * setSelectedPosition and then call updateAdapter, because none of those methods notify the view
 * themselves. getView reuses rows through a ViewHolder kept in the view's tag, and initializeViews
 * draws each item by casting it to PopFirstEntity.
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
import com.dordanor.qlcw.entity.PopFirstEntity;

import java.util.ArrayList;
import java.util.List;

public class PopFirstAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Index of the highlighted row; starting at 0 means the first row shows as selected before any
     * choice is made.
     */
    private int selectedPosition = 0;

    public PopFirstAdapter(Context context) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getAdapterData() {
        return objects;
    }

    /**
     * A null object is ignored entirely, so the list is not cleared even when clear is true.
     */
    public void appendData(T object, boolean clear) {
        if (object != null) {
            if (clear)
                objects.clear();
            this.objects.add(object);
        }
    }

    public void addendData(List<T> objects, boolean clear) {
        if (objects != null) {
            if (clear)
                this.objects.clear();
            this.objects.addAll(objects);
        }
    }


    /**
     * Puts the object at index 0 and shifts every existing item down by one.
     */
    public void appendDataTop(T object, boolean clear) {
        if (object != null) {
            if (clear)
                objects.clear();
            this.objects.add(0, object);
        }
    }

    /**
     * Inserts the whole list at the front in its own order, so adding [a, b] to [c] gives [a, b,
     * c].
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
        // Ids are plain positions, so an item's id changes whenever items are inserted above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // given; otherwise the tag returns the holder made earlier.
        if (convertView == null) {
            convertView = layoutInflater
                    .inflate(R.layout.pop_buycar_drop_first_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initializeViews(getItem(position), viewHolder, position);
        return convertView;
    }


    protected class ViewHolder {
        private TextView title;
        private View line;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title);
            line = view.findViewById(R.id.line);

        }

    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; call updateAdapter afterwards for the new highlight to appear.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private void initializeViews(T object, ViewHolder holder, int position) {
        // Items must be PopFirstEntity objects; any other type makes this cast throw
        // ClassCastException.
        final PopFirstEntity entity = (PopFirstEntity) object;
        holder.title.setText(entity.getCategoryName());
        // The chosen row gets orange text and a check icon on the right. Every other row is reset
        // to dark text with no icon, which matters because a recycled view still carries the
        // styling of the row it showed before.
        if (selectedPosition == position) {
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.orange));
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.mipmap.checked_orange),null);
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.black_333333));
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }


    }
}

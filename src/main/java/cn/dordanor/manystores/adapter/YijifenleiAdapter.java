/*
 * Lists first-level categories as centered 48 dp text rows. The row at selectPos gets the sele
 * background and orange text, and the other rows get sele1 and grey. The list passed in becomes
 * the adapter's data directly.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.dordanor.manystores.entity.Typeutil;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 一级分类列表，每行是一个 TextView，选中的一行高亮
 */
public class YijifenleiAdapter extends MyBaseAdapter<Typeutil> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectPos is called.
     */
    private int selectPos;

    public YijifenleiAdapter(Context context, List<Typeutil> list) {
        super(context);
        objects = list;
    }

    /**
     * Only stores the index; the highlight moves when rows are bound again, such as after
     * notifyDataSetChanged.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // At density 3.0 the row height is 144 px.
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density)));
        tv.setGravity(Gravity.CENTER);
        tv.setText(getItem(position).getTypeName());
        // Background and colour are set in both branches so a recycled row never keeps an earlier
        // highlight.
        tv.setBackgroundResource(position == selectPos ? R.drawable.sele : R.drawable.sele1);
        tv.setTextColor(Color.parseColor(position == selectPos ? "#FE581A" : "#4C4C4C"));
        return tv;
    }
}

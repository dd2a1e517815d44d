/*
 * Shows second-level categories as padded TextViews; tapping one opens Search_GoodsActivity with
 * that category's typeId extra.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dordanor.manystores.entity.Erji;

import com.dordanor.qlcw.adapter.MyBaseAdapter;
import com.dordanor.qlcw.module.Search_GoodsActivity;

import java.util.List;

/**
 * 二级分类列表；点一项打开该分类的商品
 */
public class ErjiAdapter extends MyBaseAdapter<Erji> {

    public ErjiAdapter(Context context, List<Erji> list) {
        super(context);
        // Stores the caller's list object itself as objects; no copy is made.
        objects = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // Padding is 14 dp in pixels, for example 42 px at density 3.0; the cast drops any
        // fraction.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        final Erji erji = getItem(position);
        tv.setText(erji.getTypeName());
        // The listener is set on every bind, so a recycled view opens the category of its current
        // position.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Search_GoodsActivity.class);
                intent.putExtra("typeId", erji.getTypeId());
                context.startActivity(intent);
            }
        });
        return tv;
    }
}

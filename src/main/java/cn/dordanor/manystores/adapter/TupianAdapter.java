/*
 * Backs an image grid for after-sales photos: chosen bitmaps come first, then an add tile while
 * fewer than max are held. Callers check isReachMax before adding and use addPic or removePic,
 * both of which refresh the grid. A null from getItem marks the add tile.
 */
package cn.dordanor.manystores.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后图片格：已选的图片，未满 max 张时最后一格是添加按钮。
 */
public class TupianAdapter extends BaseAdapter {
    private final Context context;
    private final int max;
    private final List<Bitmap> pics = new ArrayList<>();

    public TupianAdapter(Context context, int max) {
        this.context = context;
        this.max = max;
    }

    public boolean isReachMax() {
        return pics.size() >= max;
    }

    public void addPic(Bitmap bitmap) {
        pics.add(bitmap);
        notifyDataSetChanged();
    }

    /**
     * position must index a bitmap; the add tile's position is out of range for the list.
     */
    public void removePic(int position) {
        pics.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With max 3: no pictures give 1 cell (just the add tile), 2 pictures give 3 cells, and 3
        // pictures give 3 cells with no add tile.
        return isReachMax() ? pics.size() : pics.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the last bitmap belong to the add tile and return null.
        return position < pics.size() ? pics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is ignored, so no old state has to be
        // cleared.
        ImageView image = new ImageView(context);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (80 * context.getResources().getDisplayMetrics().density)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < pics.size()) {
            image.setImageBitmap(pics.get(position));
        } else {
            image.setImageResource(android.R.drawable.ic_input_add);
        }
        return image;
    }
}

/*
 * Fills one search-result row per goods item, reusing rows through a holder kept in each view's
 * tag. getView inflates a row only when no recycled view is given, then initializeViews writes the
 * image, name, address, price, badges and sales count. Badges come from a comma-separated mark
 * string, and the address alignment depends on whether that string is empty.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordanor.qlcw.R;
import com.dordanor.qlcw.entity.GoodsListEntity;
import com.dordanor.qlcw.url.Urls;
import com.jude.utils.JUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemSearchGoodsTwoAdapter<T> extends MyBaseAdapter<T> {

    public ItemSearchGoodsTwoAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_search_goods_two, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews(getItem(index), holder);

        return convertView;
    }

    private void initializeViews(final T object, final ViewHolder holder) {
        // Each item must be a GoodsListEntity, or this cast throws a ClassCastException. The image
        // URL is the shared base URL plus the item's relative path.
        final GoodsListEntity entity = (GoodsListEntity) object;
        ImageLoader.getInstance().displayImage(Urls.url + entity.getImgUrl(), holder.imageView);
        holder.title.setText(entity.getGoodsName());
        holder.address.setText(entity.getAddress());
        holder.price.setText(entity.getGoodsPrice());
        // A null mark string shows no badge, like an empty one.
        String marks = entity.getGoodsMark() == null ? "" : entity.getGoodsMark();
        String[] split = marks.split(",");
        // A recycled row still shows the badges of its last item, so all three are hidden first
        // and only this item's marks turn them back on.
        holder.post.setVisibility(View.GONE);
        holder.coupon.setVisibility(View.GONE);
        holder.redPackage.setVisibility(View.GONE);
        // Mark "0" shows the post badge, "1" the coupon badge and "2" the red-package badge; any
        // other value shows nothing. For marks "0,2", the post and red-package badges show and the
        // coupon badge stays hidden.
        for (String mark : split) {
            if (mark.equals("0")) {
                holder.post.setVisibility(View.VISIBLE);
            }
            if (mark.equals("1")) {
                holder.coupon.setVisibility(View.VISIBLE);
            } else if (mark.equals("2")) {
                holder.redPackage.setVisibility(View.VISIBLE);
            }
        }
        // This tests the raw mark, so null and "" both align the address to the start. Any
        // non-empty mark pushes it to the end, even one that matches no badge.
        if (TextUtils.isEmpty(entity.getGoodsMark())) {
            holder.address.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            holder.address.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        holder.saleCount.setText("已售" + entity.getSaleCount() + "件");
    }

    protected class ViewHolder {
        private ImageView imageView;
        private RelativeLayout layout;
        private TextView title, address;
        private TextView post, coupon, redPackage;
        private TextView priceText, price, saleCount;

        public ViewHolder(View view) {
            imageView = view.findViewById(R.id.imageView);
            // The image is half the screen width tall, e.g. 540 px on a 1080 px wide screen.
            imageView.getLayoutParams().height = JUtils.getScreenWidth() / 2;
            layout = view.findViewById(R.id.layout);
            title = view.findViewById(R.id.title);
            address = view.findViewById(R.id.address);
            post = view.findViewById(R.id.post);
            coupon = view.findViewById(R.id.coupon);
            redPackage = view.findViewById(R.id.redPackage);
            priceText = view.findViewById(R.id.priceText);
            price = view.findViewById(R.id.price);
            saleCount = view.findViewById(R.id.saleCount);
        }
    }
}

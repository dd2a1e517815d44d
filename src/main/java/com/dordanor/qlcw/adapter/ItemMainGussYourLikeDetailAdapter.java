/*
 * Shows "guess you like" goods in the parent's grid cell: image, goods name, and the price with a
 * ￥ sign in front.
 */
package com.dordanor.qlcw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dordanor.qlcw.entity.GussYourLikeEntity;

/**
 * 首页“猜你喜欢”的格子：图片、商品名、价格，数据须为 GussYourLikeEntity
 */
public class ItemMainGussYourLikeDetailAdapter<T> extends ItemMainTodayGridDetailAdapter<T> {

    public ItemMainGussYourLikeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs every item added to be a GussYourLikeEntity, whatever T is; any other
        // type throws ClassCastException.
        GussYourLikeEntity goods = (GussYourLikeEntity) getItem(position);
        return cell(convertView, parent, goods.getImgUrl(), goods.getGoodsName(), "￥" + goods.getGoodsPrice());
    }
}

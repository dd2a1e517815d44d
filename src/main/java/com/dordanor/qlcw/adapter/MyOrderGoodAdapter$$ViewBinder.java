/*
 * Binds and releases the eight view fields that MyOrderGoodAdapter uses for one goods row. bind
 * finds each id in the source through the finder, casts it to the field's type and stores it on
 * the target, failing with the quoted field name if a required id is absent. unbind nulls the same
 * fields. MyOrderGoodAdapter.convert calls ButterKnife.bind for each row, so the fields end up
 * pointing at the row most recently bound.
 */
package com.dordanor.qlcw.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyOrderGoodAdapter$$ViewBinder<T extends MyOrderGoodAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Snake-case ids map to camel-case fields here (good_pic to goodPic, all_price to allPrice,
    // yuan_price to yuanPrice), and the quoted text follows the field name.
    view = finder.findRequiredView(source, R.id.good_pic, "field 'goodPic'");
    target.goodPic = finder.castView(view, R.id.good_pic, "field 'goodPic'");
    view = finder.findRequiredView(source, R.id.goodName, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.goodName, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.yuan_price, "field 'yuanPrice'");
    target.yuanPrice = finder.castView(view, R.id.yuan_price, "field 'yuanPrice'");
    view = finder.findRequiredView(source, R.id.danjia, "field 'danjia'");
    target.danjia = finder.castView(view, R.id.danjia, "field 'danjia'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.goodPic = null;
    target.goodName = null;
    target.allPrice = null;
    target.yuanPrice = null;
    target.danjia = null;
    target.icon = null;
    target.num = null;
    target.layout = null;
  }
}

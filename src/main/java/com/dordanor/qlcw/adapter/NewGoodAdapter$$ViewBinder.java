/*
 * Binds and clears the five view fields that NewGoodAdapter fills for a new-goods row. bind looks
 * each id up in the source, casts it to the field's type and stores it on the target, stopping
 * with an error that names the quoted field if one is missing. unbind sets each field to null
 * again.
 */
package com.dordanor.qlcw.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewGoodAdapter$$ViewBinder<T extends NewGoodAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_pic, "field 'goodPic'");
    target.goodPic = finder.castView(view, R.id.good_pic, "field 'goodPic'");
    view = finder.findRequiredView(source, R.id.goodName, "field 'goodName'");
    target.goodName = finder.castView(view, R.id.goodName, "field 'goodName'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.countSum, "field 'countSum'");
    target.countSum = finder.castView(view, R.id.countSum, "field 'countSum'");
  }

  @Override
  public void unbind(T target) {
    target.goodPic = null;
    target.goodName = null;
    target.price = null;
    target.layout = null;
    target.countSum = null;
  }
}

/*
 * Fills the photo, name, price and layout fields of a JiFenZhuanQuAdapter from a row's views and
 * clears them again. bind looks up each id in the source as a required view and casts it to the
 * field's type, so a row without one of these ids throws an error. unbind nulls all four fields.
 */
package com.dordanor.qlcw.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JiFenZhuanQuAdapter$$ViewBinder<T extends com.dordanor.qlcw.adapter.JiFenZhuanQuAdapter> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.photo = null;
    target.name = null;
    target.price = null;
    target.layout = null;
  }
}

/*
 * Fills FootAdapter's four view fields for ButterKnife. bind finds each required id in source and
 * casts the view into the matching field, and unbind sets all four back to null.
 */
package com.dordanor.qlcw.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FootAdapter$$ViewBinder<T extends FootAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout has no view with this id.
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
    // Clearing the fields drops the adapter's references to the row views.
    target.photo = null;
    target.name = null;
    target.price = null;
    target.layout = null;
  }
}

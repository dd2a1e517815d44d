/*
 * Lets ButterKnife fill HuoDongCuXiaoAdapter's single pic field from the row's view with id pic
 * and reset it to null on unbind; findRequiredView throws when that id is missing.
 */
package com.dordanor.qlcw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HuoDongCuXiaoAdapter$$ViewBinder<T extends HuoDongCuXiaoAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic, "field 'pic'");
    target.pic = finder.castView(view, R.id.pic, "field 'pic'");
  }

  @Override
  public void unbind(T target) {
    target.pic = null;
  }
}

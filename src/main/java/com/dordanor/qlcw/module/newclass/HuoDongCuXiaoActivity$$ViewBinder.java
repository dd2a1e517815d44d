/*
 * Fills the screen's view fields from the source after layout inflation, one id at a time. Each
 * view is looked up, which fails if the id is absent, and then cast to the field's type, which
 * fails if the types differ. The back image view also gets a click listener that calls
 * onViewClicked on the target. unbind drops every field reference again, so the target no longer
 * points at these views.
 */
package com.dordanor.qlcw.module.newclass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class HuoDongCuXiaoActivity$$ViewBinder<T extends com.dordanor.qlcw.module.newclass.HuoDongCuXiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLeft, "field 'mLeft'");
    target.mLeft = finder.castView(view, R.id.mLeft, "field 'mLeft'");
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    // The description names both the field and the click method, so a missing view is reported
    // against both uses.
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg' and method 'onViewClicked'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}

/*
 * Fills the header holder's banner field from the inflated header view, failing if the banner id
 * is missing or is not a RollPagerView, and clears that field again on unbind.
 */
package com.dordanor.qlcw.module.newclass;

import android.view.View;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class HuoDongCuXiaoDetailActivity$ViewHolder$$ViewBinder<T extends com.dordanor.qlcw.module.newclass.HuoDongCuXiaoDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
  }
}

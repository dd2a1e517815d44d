/*
 * Finds the footer's grid list and its clickable layout inside the inflated footer view and stores
 * them in the FootViewHolder; unbind clears both. ButterKnife.bind runs this from the holder's
 * constructor.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class JiFenShangChengActivity$FootViewHolder$$ViewBinder<T extends JiFenShangChengActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_foot, "field 'recyclerViewFoot'");
        target.recyclerViewFoot = finder.castView(view, R.id.recyclerView_foot, "field 'recyclerViewFoot'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewFoot = null;
    target.layout = null;
  }
}

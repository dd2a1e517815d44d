/*
 * Binds the views of JiFenZhuanQuActivity's layout to the activity's fields, wires the back
 * image's click, and clears those fields again on unbind. Each view is looked up by id with
 * findRequiredView, which fails with the quoted description if the view is absent, and is then
 * cast to the field's declared type. bind can only run after the layout is inflated, because every
 * lookup reads from the source view tree.
 */
package com.dordanor.qlcw.module;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class JiFenZhuanQuActivity$$ViewBinder<T extends JiFenZhuanQuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Three lookups use numeric ids rather than R.id constants; each must still resolve to a view
    // in the inflated layout or binding stops here.
    view = finder.findRequiredView(source, 2131689666, "field 'mLeft'");
    target.mLeft = finder.castView(view, 2131689666, "field 'mLeft'");
    view = finder.findRequiredView(source, 2131689667, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131689667, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    // The description names both the field and the click method, so a missing view's error reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg' and method 'onViewClicked'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    // ButterKnife's debouncing listener collapses rapid repeat taps into a single doClick call, so
    // the screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes the tap to onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, 2131689664, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131689664, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the nine fields set in bind, so the activity keeps no view references after
    // unbinding.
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

/*
 * Connects MainFragment's annotated view fields to the views of its inflated layout, and later
 * disconnects them. bind looks up each required view by resource id in the source, casts it to the
 * field's type and stores it on the target. For the eight clickable ids it also installs a
 * listener that forwards to target.onClick. unbind sets the same twenty-five fields back to null.
 * MainFragment calls ButterKnife.bind in onCreateView, after inflating, and ButterKnife.unbind in
 * onDestroyView.
 */
package com.dordanor.qlcw.module;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the single local view, so each listener must be attached before the next
   * findRequiredView overwrites it. The description string only feeds the error ButterKnife raises
   * when an id is missing from the source. A layout lacking any of these ids therefore makes bind
   * fail rather than leave that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mLeft is both a field and a click source: the view found here is cast into the field and
    // then given the listener below.
    view = finder.findRequiredView(source, R.id.mLeft, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.mLeft, "field 'mLeft'");
    // Each clickable view gets its own DebouncingOnClickListener, which drops clicks repeated in
    // quick succession. The rest go to the single target.onClick, where the view id selects the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitle gets no listener here; its click handler is set in MainFragment.initToolbar instead.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight' and method 'onClick'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mRollPagerView, "field 'mRollPagerView'");
    target.mRollPagerView = finder.castView(view, R.id.mRollPagerView, "field 'mRollPagerView'");
    view = finder.findRequiredView(source, R.id.brand_lay, "field 'brandLay' and method 'onClick'");
    target.brandLay = finder.castView(view, R.id.brand_lay, "field 'brandLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.redPackage_lay, "field 'redPackageLay' and method 'onClick'");
    target.redPackageLay = finder.castView(view, R.id.redPackage_lay, "field 'redPackageLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.limit_lay, "field 'limitLay' and method 'onClick'");
    target.limitLay = finder.castView(view, R.id.limit_lay, "field 'limitLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_lay, "field 'integralLay' and method 'onClick'");
    target.integralLay = finder.castView(view, R.id.integral_lay, "field 'integralLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_lay, "field 'serviceLay' and method 'onClick'");
    target.serviceLay = finder.castView(view, R.id.service_lay, "field 'serviceLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields get no listener here. floatingBtn's click is wired in initEvent, and
    // both grids get item listeners there.
    view = finder.findRequiredView(source, R.id.roblay, "field 'roblay'");
    target.roblay = finder.castView(view, R.id.roblay, "field 'roblay'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.rob_time, "field 'robTime'");
    target.robTime = finder.castView(view, R.id.rob_time, "field 'robTime'");
    view = finder.findRequiredView(source, R.id.rob_more, "field 'robMore' and method 'onClick'");
    target.robMore = finder.castView(view, R.id.rob_more, "field 'robMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rob_HScrollView, "field 'robHScrollView'");
    target.robHScrollView = finder.castView(view, R.id.rob_HScrollView, "field 'robHScrollView'");
    view = finder.findRequiredView(source, R.id.rob_scrollLiner, "field 'robScrollLiner'");
    target.robScrollLiner = finder.castView(view, R.id.rob_scrollLiner, "field 'robScrollLiner'");
    view = finder.findRequiredView(source, R.id.mGridPagerView, "field 'mGridPagerView'");
    target.mGridPagerView = finder.castView(view, R.id.mGridPagerView, "field 'mGridPagerView'");
    view = finder.findRequiredView(source, R.id.todayGrid, "field 'todayGrid'");
    target.todayGrid = finder.castView(view, R.id.todayGrid, "field 'todayGrid'");
    view = finder.findRequiredView(source, R.id.guss_time, "field 'gussTime'");
    target.gussTime = finder.castView(view, R.id.guss_time, "field 'gussTime'");
    view = finder.findRequiredView(source, R.id.myGussGridView, "field 'myGussGridView'");
    target.myGussGridView = finder.castView(view, R.id.myGussGridView, "field 'myGussGridView'");
    view = finder.findRequiredView(source, R.id.timerView, "field 'timerView'");
    target.timerView = finder.castView(view, R.id.timerView, "field 'timerView'");
    view = finder.findRequiredView(source, R.id.floating_btn, "field 'floatingBtn'");
    target.floatingBtn = finder.castView(view, R.id.floating_btn, "field 'floatingBtn'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment holds no views once its
   * view is destroyed. MainFragment's network callbacks check getView() for null before touching
   * these fields, because after this call they would be null.
   */
  @Override public void unbind(T target) {
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.mRollPagerView = null;
    target.brandLay = null;
    target.redPackageLay = null;
    target.limitLay = null;
    target.integralLay = null;
    target.serviceLay = null;
    target.roblay = null;
    target.pullToRefreshScrollView = null;
    target.robTime = null;
    target.robMore = null;
    target.robHScrollView = null;
    target.robScrollLiner = null;
    target.mGridPagerView = null;
    target.todayGrid = null;
    target.gussTime = null;
    target.myGussGridView = null;
    target.timerView = null;
    target.floatingBtn = null;
  }
}

/*
 * Wires JiFenGoodDetailActivity's view fields to the inflated layout for ButterKnife. bind looks
 * up each required view by id in the source, casts it to the field's declared type and stores it
 * on the target; unbind sets the same 21 fields back to null. Three views, mLeftImg, addGWC and
 * property, also get a debouncing click listener that forwards to the target's single
 * onViewClicked method, which then tells them apart by view id. bind has to run after the layout
 * is inflated, because a required view that is missing stops binding with an error.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * ButterKnife.bind(activity) finds this binder from the activity's class name plus the
 * $$ViewBinder suffix; the type parameter also lets it serve a subclass of the activity.
 */
public class JiFenGoodDetailActivity$$ViewBinder<T extends com.dordanor.qlcw.module.JiFenGoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for every lookup, so each setOnClickListener below applies to
    // the view found just before it.
    View view;
    view = finder.findRequiredView(source, 2131689666, "field 'mLeft'");
    target.mLeft = finder.castView(view, 2131689666, "field 'mLeft'");
    view = finder.findRequiredView(source, 2131689667, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131689667, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg' and method 'onViewClicked'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable post has
    // run, so a quick double tap reaches onViewClicked once and does not open PopActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, 2131689664, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131689664, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.gwc, "field 'gwc'");
    target.gwc = finder.castView(view, R.id.gwc, "field 'gwc'");
    view = finder.findRequiredView(source, R.id.addGWC, "field 'addGWC' and method 'onViewClicked'");
    target.addGWC = finder.castView(view, R.id.addGWC, "field 'addGWC'");
    // Forwards to the same onViewClicked as mLeftImg; the handler dispatches on getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLay, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.llLay, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.oldprice, "field 'oldprice'");
    target.oldprice = finder.castView(view, R.id.oldprice, "field 'oldprice'");
    view = finder.findRequiredView(source, R.id.kuaidi, "field 'kuaidi'");
    target.kuaidi = finder.castView(view, R.id.kuaidi, "field 'kuaidi'");
    view = finder.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang'");
    target.xiaoliang = finder.castView(view, R.id.xiaoliang, "field 'xiaoliang'");
    view = finder.findRequiredView(source, R.id.dizhi, "field 'dizhi'");
    target.dizhi = finder.castView(view, R.id.dizhi, "field 'dizhi'");
    view = finder.findRequiredView(source, R.id.property, "field 'property' and method 'onViewClicked'");
    target.property = finder.castView(view, R.id.property, "field 'property'");
    // property is the third view routed into onViewClicked, where it opens the same screen as
    // addGWC.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ScrollView, "field 'ScrollView'");
    target.ScrollView = finder.castView(view, R.id.ScrollView, "field 'ScrollView'");
  }

  /**
   * Drops every view reference set in bind, so the target no longer holds the views after
   * unbinding; use of any of these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.collect = null;
    target.gwc = null;
    target.addGWC = null;
    target.llLay = null;
    target.banner = null;
    target.title = null;
    target.price = null;
    target.oldprice = null;
    target.kuaidi = null;
    target.xiaoliang = null;
    target.dizhi = null;
    target.property = null;
    target.mWebView = null;
    target.ScrollView = null;
  }
}

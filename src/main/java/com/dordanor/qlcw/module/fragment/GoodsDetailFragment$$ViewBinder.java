/*
 * Connects GoodsDetailFragment's annotated fields to the views in a given source and removes those
 * links again. bind looks up each required id, casts it into the matching field, and wraps the
 * property view's clicks so they reach onViewClicked. unbind sets the same fields back to null.
 */
package com.dordanor.qlcw.module.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.property, "field 'property' and method 'onViewClicked'");
    target.property = finder.castView(view, R.id.property, "field 'property'");
    // The debouncing listener ignores a click that comes right after another one, then passes the
    // view to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fds, "field 'fds'");
    target.fds = finder.castView(view, R.id.fds, "field 'fds'");
    // The field MyScrollView1 is bound to the id R.id.MyScrollView, so the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.MyScrollView, "field 'MyScrollView1'");
    target.MyScrollView1 = finder.castView(view, R.id.MyScrollView, "field 'MyScrollView1'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.www, "field 'www'");
    target.www = finder.castView(view, R.id.www, "field 'www'");
    view = finder.findRequiredView(source, R.id.scrollviewall, "field 'scrollviewall'");
    target.scrollviewall = finder.castView(view, R.id.scrollviewall, "field 'scrollviewall'");
    view = finder.findRequiredView(source, R.id.mMyScrollView, "field 'mMyScrollView'");
    target.mMyScrollView = finder.castView(view, R.id.mMyScrollView, "field 'mMyScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the fragment from holding on to views after unbind.
    target.banner = null;
    target.title = null;
    target.property = null;
    target.fds = null;
    target.MyScrollView1 = null;
    target.mWebView = null;
    target.www = null;
    target.scrollviewall = null;
    target.mMyScrollView = null;
  }
}

/*
 * Binds MyAskQuestionActivity's nine view fields to views in its layout by id and clears them on
 * unbind; no click handlers are attached here, because the activity sets its own back click. Each
 * lookup uses findRequiredView, so a layout missing any of these ids fails binding with the quoted
 * field description, and castView then converts the view to the field's type.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dordanor.manystores.utils.MyListView;

import com.dordanor.qlcw.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyAskQuestionActivity$$ViewBinder<T extends MyAskQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mLeft, mTitle and toolbar are located by numeric ids; the others are located by R.id
    // constants.
    view = finder.findRequiredView(source, 2131689666, "field 'mLeft'");
    target.mLeft = finder.castView(view, 2131689666, "field 'mLeft'");
    view = finder.findRequiredView(source, 2131689667, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131689667, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    // Unlike the points-mall binder, mLeftImg gets no click listener; the activity uses mLeft as
    // its back button instead.
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, 2131689664, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131689664, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    // The field name mPullToRefreshScrollView differs from its id, pullToRefreshScrollView; the
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'mPullToRefreshScrollView'");
    target.mPullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'mPullToRefreshScrollView'");
  }

  @Override
  public void unbind(T target) {
    // After these nulls, the activity's network callbacks find mPullToRefreshScrollView null and
    // skip all UI updates for responses that arrive late.
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.myListView = null;
    target.mPullToRefreshScrollView = null;
  }
}

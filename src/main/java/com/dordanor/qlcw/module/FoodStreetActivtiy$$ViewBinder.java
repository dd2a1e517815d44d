/*
 * Connects FoodStreetActivtiy's annotated view fields to the views of its inflated layout, and
 * later detaches them. bind looks up each id through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target. For the eight radio buttons it also installs
 * a click listener that calls the target's onClick. unbind sets the same twenty-one fields back to
 * null. bind must run after the target's layout is set, because every lookup is required and fails
 * when its id is absent.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dordanor.manystores.utils.MyGridView;

import com.dordanor.qlcw.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter lets one binder fill any subclass of FoodStreetActivtiy, since it only
 * touches fields declared there.
 */
public class FoodStreetActivtiy$$ViewBinder<T extends FoodStreetActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it keeps the raw View, so setOnClickListener can be
    // called on it without a cast.
    View view;
    // The description names both the field and the onClick method, so a missing radioButton5 id
    // reports which binding needed it; findRequiredView throws instead of returning null.
    view = finder.findRequiredView(source, R.id.radioButton5, "field 'radioButton5' and method 'onClick'");
    // castView checks the found view against the field's RadioButton type and names the field in
    // the error if the layout holds a different widget.
    target.radioButton5 = finder.castView(view, R.id.radioButton5, "field 'radioButton5'");
    // DebouncingOnClickListener ignores further clicks until a reset posted after the current
    // click has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the target's onClick tells the buttons
        // apart by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton6, "field 'radioButton6' and method 'onClick'");
    target.radioButton6 = finder.castView(view, R.id.radioButton6, "field 'radioButton6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton7, "field 'radioButton7' and method 'onClick'");
    target.radioButton7 = finder.castView(view, R.id.radioButton7, "field 'radioButton7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton8, "field 'radioButton8' and method 'onClick'");
    target.radioButton8 = finder.castView(view, R.id.radioButton8, "field 'radioButton8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here up to radioButton1 the fields get no listener; each view is only looked up and
    // cast.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'");
    target.mPullToRefreshScrollView = finder.castView(view, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.mLeft, "field 'mLeft'");
    target.mLeft = finder.castView(view, R.id.mLeft, "field 'mLeft'");
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // radioButton1 to radioButton4 get the same listener as radioButton5 to radioButton8, so all
    // eight buttons feed the one onClick method.
    view = finder.findRequiredView(source, R.id.radioButton1, "field 'radioButton1' and method 'onClick'");
    target.radioButton1 = finder.castView(view, R.id.radioButton1, "field 'radioButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton2, "field 'radioButton2' and method 'onClick'");
    target.radioButton2 = finder.castView(view, R.id.radioButton2, "field 'radioButton2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton3, "field 'radioButton3' and method 'onClick'");
    target.radioButton3 = finder.castView(view, R.id.radioButton3, "field 'radioButton3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton4, "field 'radioButton4' and method 'onClick'");
    target.radioButton4 = finder.castView(view, R.id.radioButton4, "field 'radioButton4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three bindings are plain fields; the activity later sizes img and attaches the
    // banner click to it.
    view = finder.findRequiredView(source, R.id.flowGroup, "field 'flowGroup'");
    target.flowGroup = finder.castView(view, R.id.flowGroup, "field 'flowGroup'");
    view = finder.findRequiredView(source, R.id.flowView, "field 'flowView'");
    target.flowView = finder.castView(view, R.id.flowView, "field 'flowView'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds the views;
   * listeners already set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.radioButton5 = null;
    target.radioButton6 = null;
    target.radioButton7 = null;
    target.radioButton8 = null;
    target.topView = null;
    target.myListView = null;
    target.mPullToRefreshScrollView = null;
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.flowGroup = null;
    target.flowView = null;
    target.img = null;
  }
}

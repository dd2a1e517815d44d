/*
 * Looks up the three views StoreMainActivity uses from the inflated layout and stores them in its
 * package-visible fields, casting each to the field's type; unbind clears the same fields.
 */
package com.dordanor.qlcw.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

public class StoreMainActivity$$ViewBinder<T extends StoreMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is not in the layout, so all
    // three ids must exist in activity_main.
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.mainTabBar, "field 'mNavigateTabBar'");
    target.mNavigateTabBar = finder.castView(view, R.id.mainTabBar, "field 'mNavigateTabBar'");
    view = finder.findRequiredView(source, R.id.tab_post_icon, "field 'tabPostIcon'");
    target.tabPostIcon = finder.castView(view, R.id.tab_post_icon, "field 'tabPostIcon'");
  }

  /**
   * Nulls the fields so the activity stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mainContainer = null;
    target.mNavigateTabBar = null;
    target.tabPostIcon = null;
  }
}

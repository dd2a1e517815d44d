/*
 * Finds the header's banner pager and its layout inside the inflated header view and stores them
 * in the ViewHolder; unbind clears both. ButterKnife.bind runs this from the holder's constructor.
 */
package com.dordanor.qlcw.module;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;
import com.jude.rollviewpager.RollPagerView;

public class JiFenShangChengActivity$ViewHolder$$ViewBinder<T extends JiFenShangChengActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.layout = null;
  }
}

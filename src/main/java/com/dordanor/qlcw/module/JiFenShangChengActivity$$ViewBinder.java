/*
 * Fills the activity's toolbar, title texts, side images, parent layout and list fields by looking
 * each view up in the source and casting it to the field's type. It also hooks the left image's
 * clicks to onViewClicked. bind has to finish before the activity reads any of these fields, and
 * findRequiredView fails if a view is missing. unbind reverses the binding.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class JiFenShangChengActivity$$ViewBinder<T extends JiFenShangChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689666, "field 'mLeft'");
        target.mLeft = finder.castView(view, 2131689666, "field 'mLeft'");
        view = finder.findRequiredView(source, 2131689667, "field 'mTitle'");
        target.mTitle = finder.castView(view, 2131689667, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
        target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
        view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
        target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
        // The left image is the only view given a click listener here. DebouncingOnClickListener
        // drops rapid repeated taps and forwards the rest to onViewClicked, which finishes the
        // activity.
        view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg' and method 'onViewClicked'");
        target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked();
          }
        });
        view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
        target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
        view = finder.findRequiredView(source, 2131689664, "field 'toolbar'");
        target.toolbar = finder.castView(view, 2131689664, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind filled is set back to null, so any use of these views by the activity
    // after unbind finds null.
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.recyclerView = null;
  }
}

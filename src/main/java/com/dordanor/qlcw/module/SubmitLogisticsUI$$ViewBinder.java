/*
 * Binds SubmitLogisticsUI's eight layout views into its fields and routes clicks on the submit
 * text and the back image to the target's onClick. qw is stored as a plain View with no cast.
 * unbind clears the fields again.
 */
package com.dordanor.qlcw.module;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class SubmitLogisticsUI$$ViewBinder<T extends SubmitLogisticsUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qw, "field 'qw'");
    target.qw = view;
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.aa, "field 'aa'");
    target.aa = finder.castView(view, R.id.aa, "field 'aa'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // ButterKnife's DebouncingOnClickListener suppresses repeat clicks that come in quick
    // succession, so a fast double tap on submit is dispatched to onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.asa, "field 'asa'");
    target.asa = finder.castView(view, R.id.asa, "field 'asa'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Back shares the same onClick as submit, and onClick tells the two apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.qw = null;
    target.company = null;
    target.num = null;
    target.aa = null;
    target.tvSubmit = null;
    target.asa = null;
    target.back = null;
    target.top = null;
  }
}

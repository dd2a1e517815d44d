/*
 * Binds DuiHuanMessageActivity's success layout and back icon, and routes debounced clicks on the
 * back icon to its no-argument onViewClicked. Every id must be present in the layout or
 * findRequiredView throws, and unbind only nulls the two fields.
 */
package com.dordanor.qlcw.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

public class DuiHuanMessageActivity$$ViewBinder<T extends DuiHuanMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success, "field 'success'");
    target.success = finder.castView(view, R.id.success, "field 'success'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.success = null;
    target.back = null;
  }
}

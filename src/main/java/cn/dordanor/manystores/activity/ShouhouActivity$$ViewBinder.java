/*
 * Looks up the returnReason and price views in the given source and casts them into the activity's
 * two fields. unbind sets both fields back to null. findRequiredView fails when an id is absent
 * instead of assigning null.
 */
package cn.dordanor.manystores.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class ShouhouActivity$$ViewBinder<T extends ShouhouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.returnReason, "field 'returnReason'");
    target.returnReason = finder.castView(view, R.id.returnReason, "field 'returnReason'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.returnReason = null;
    target.price = null;
  }
}

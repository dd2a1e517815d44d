/*
 * Connects a MyOrderAdapter's eight view fields to the views of one order row, and later releases
 * them. bind looks up each id in the source through the finder, casts the found view to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * MyOrderAdapter.convert triggers bind through ButterKnife.bind for each row it fills, so after
 * each call the fields hold the views of the row just bound.
 */
package com.dordanor.qlcw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class MyOrderAdapter$$ViewBinder<T extends MyOrderAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.orderNum, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.orderState, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.orderState, "field 'orderState'");
    // The id and the field differ in name here: the view with id mRecyclerView goes into the field
    // recyclerView, and the quoted text names the field so that a lookup error points at it.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.btLeft, "field 'btLeft'");
    target.btLeft = finder.castView(view, R.id.btLeft, "field 'btLeft'");
    view = finder.findRequiredView(source, R.id.btRight, "field 'btRight'");
    target.btRight = finder.castView(view, R.id.btRight, "field 'btRight'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.orderNum = null;
    target.orderState = null;
    target.recyclerView = null;
    target.count = null;
    target.price = null;
    target.btLeft = null;
    target.btRight = null;
    target.layout = null;
  }
}

/*
 * Binds each view of a PopActivity found in the source to the matching field of the target, and
 * gives five of them (View, close, add, minus, addCar) a click listener that forwards to
 * target.onViewClicked. bind has to run after the activity's layout is in place, because
 * findRequiredView fails on a missing id; the description string names the field in that failure.
 * unbind clears the same thirteen fields that bind set.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PopActivity$$ViewBinder<T extends PopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The View field is declared as a plain View, so this view is stored without a castView
        // step.
        view = finder.findRequiredView(source, R.id.View, "field 'View' and method 'onViewClicked'");
        target.View = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a rapid double tap calls onViewClicked once; all five listeners share that
        // one handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        // castView casts to the field's declared type; a layout view of another type makes binding
        // fail with a message naming this field.
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The inventory id is stored in inventory1, because PopActivity already uses inventory as
        // a static int for stock.
        view = finder.findRequiredView(source, R.id.inventory, "field 'inventory1'");
        target.inventory1 = finder.castView(view, R.id.inventory, "field 'inventory1'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = finder.castView(view, R.id.add, "field 'add'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.count, "field 'count'");
        target.count = finder.castView(view, R.id.count, "field 'count'");
        view = finder.findRequiredView(source, R.id.minus, "field 'minus' and method 'onViewClicked'");
        target.minus = finder.castView(view, R.id.minus, "field 'minus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addCar, "field 'addCar' and method 'onViewClicked'");
        target.addCar = finder.castView(view, R.id.addCar, "field 'addCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // buy gets no listener here, so taps on it reach no handler through this binder.
        view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
        target.buy = finder.castView(view, R.id.buy, "field 'buy'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.animationView, "field 'animationView'");
        target.animationView = finder.castView(view, R.id.animationView, "field 'animationView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views; the click listeners set
        // in bind stay attached to the views themselves.
        target.View = null;
        target.price = null;
        target.close = null;
        target.inventory1 = null;
        target.type = null;
        target.mRecyclerView = null;
        target.add = null;
        target.count = null;
        target.minus = null;
        target.addCar = null;
        target.buy = null;
        target.img = null;
        target.animationView = null;
    }
}

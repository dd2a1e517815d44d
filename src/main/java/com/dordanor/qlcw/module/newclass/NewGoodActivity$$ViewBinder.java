/*
 * Wires the views of a NewGoodActivity into its fields. bind looks up each view in source by id,
 * casts it to the field's type and stores it on the target. It also attaches a click handler to
 * the left image that calls target.onViewClicked. unbind nulls the same nine fields, so the target
 * holds no views after teardown. bind has to run after the layout is inflated, because
 * findRequiredView fails when a view is absent; the quoted text names the field in that error.
 */
package com.dordanor.qlcw.module.newclass;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewGoodActivity$$ViewBinder<T extends NewGoodActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689666, "field 'mLeft'");
        target.mLeft = finder.castView(view, 2131689666, "field 'mLeft'");
        view = finder.findRequiredView(source, 2131689667, "field 'mTitle'");
        target.mTitle = finder.castView(view, 2131689667, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
        target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
        view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
        target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg' and method 'onViewClicked'");
        target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
        // ButterKnife's debouncing listener means a quick double tap calls onViewClicked, and so
        // finish, once rather than twice.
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
        view = finder.findRequiredView(source, R.id.tab_stub, "field 'tabStub'");
        target.tabStub = finder.castView(view, R.id.tab_stub, "field 'tabStub'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    /**
     * Only the fields are cleared here; the click listener set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.mLeft = null;
        target.mTitle = null;
        target.mRight = null;
        target.mRightImg = null;
        target.mLeftImg = null;
        target.parentLay = null;
        target.toolbar = null;
        target.tabStub = null;
        target.pager = null;
    }
}

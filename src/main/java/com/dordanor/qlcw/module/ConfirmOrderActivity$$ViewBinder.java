/*
 * Connects ConfirmOrderActivity's layout to its fields and click handler through ButterKnife. bind
 * looks up each view by resource id under the given source, casts it to the field's declared type
 * and stores it on the target. Three views also get a click listener that forwards to the
 * activity's single onClick method. unbind clears the same fields so the activity stops referring
 * to its views. bind has to run after the activity's content view is set, or the required lookups
 * find nothing.
 */
package com.dordanor.qlcw.module;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;

/**
 * T is bounded by ConfirmOrderActivity and the class sits in that activity's package, so it can
 * write the activity's package-private fields directly.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is absent under source, and castView throws if the view is
     * not the field's type. In both cases the quoted description names the field in the error, so
     * a layout mismatch fails on the first bad id instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // The field is typed as a plain View, so the result is assigned without castView; the same
        // holds for linew further down.
        target.line = view;
        view = finder.findRequiredView(source, R.id.flagqa, "field 'flagqa'");
        target.flagqa = finder.castView(view, R.id.flagqa, "field 'flagqa'");
        view = finder.findRequiredView(source, R.id.receiver_name, "field 'receiverName'");
        target.receiverName = finder.castView(view, R.id.receiver_name, "field 'receiverName'");
        view = finder.findRequiredView(source, R.id.receiver_phone, "field 'receiverPhone'");
        target.receiverPhone = finder.castView(view, R.id.receiver_phone, "field 'receiverPhone'");
        view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
        target.qq = finder.castView(view, R.id.qq, "field 'qq'");
        view = finder.findRequiredView(source, R.id.receiver_address, "field 'receiverAddress'");
        target.receiverAddress = finder.castView(view, R.id.receiver_address, "field 'receiverAddress'");
        view = finder.findRequiredView(source, R.id.cc, "field 'cc'");
        target.cc = finder.castView(view, R.id.cc, "field 'cc'");
        // The description names both the field and the onClick method, so a missing view reports
        // that both uses depend on it.
        view = finder.findRequiredView(source, R.id.address_Layout, "field 'addressLayout' and method 'onClick'");
        target.addressLayout = finder.castView(view, R.id.address_Layout, "field 'addressLayout'");
        // ButterKnife's DebouncingOnClickListener lets through only the first of several clicks
        // that arrive before it re-enables itself. A quick double tap therefore reaches onClick
        // once, which keeps the submit button from posting two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                // All three clickable views forward to the same target.onClick, which tells them
                // apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addaddress_Layout, "field 'addaddressLayout' and method 'onClick'");
        target.addaddressLayout = finder.castView(view, R.id.addaddress_Layout, "field 'addaddressLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.setting_msg_btn, "field 'settingMsgBtn'");
        target.settingMsgBtn = finder.castView(view, R.id.setting_msg_btn, "field 'settingMsgBtn'");
        view = finder.findRequiredView(source, R.id.scoreLay, "field 'scoreLay'");
        target.scoreLay = finder.castView(view, R.id.scoreLay, "field 'scoreLay'");
        view = finder.findRequiredView(source, R.id.linew, "field 'linew'");
        target.linew = view;
        view = finder.findRequiredView(source, R.id.totalprice, "field 'totalprice'");
        target.totalprice = finder.castView(view, R.id.totalprice, "field 'totalprice'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Fields are nulled in the same set that bind filled, but the click listeners attached in bind
     * stay on their views.
     */
    @Override public void unbind(T target) {
        target.mLeft = null;
        target.mTitle = null;
        target.mRight = null;
        target.mRightImg = null;
        target.mLeftImg = null;
        target.parentLay = null;
        target.toolbar = null;
        target.line = null;
        target.flagqa = null;
        target.receiverName = null;
        target.receiverPhone = null;
        target.qq = null;
        target.receiverAddress = null;
        target.cc = null;
        target.addressLayout = null;
        target.addaddressLayout = null;
        target.myListView = null;
        target.score = null;
        target.settingMsgBtn = null;
        target.scoreLay = null;
        target.linew = null;
        target.totalprice = null;
        target.tvSubmit = null;
    }
}

/*
 * Connects DuiHaunGoodActivity's annotated fields to the views of its inflated layout and routes
 * four views' clicks to its onViewClicked(View). bind walks the ids in order. For each one it
 * finds the view in source, casts it to the field's declared type and assigns it. For mLeftImg,
 * address_Layout, addaddress_Layout and sure it also installs a debouncing click listener. unbind
 * undoes only the field assignments by setting all twenty-four fields to null, so it must run
 * after bind, and the listeners stay on the views.
 */
package com.dordanor.qlcw.module;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DuiHaunGoodActivity$$ViewBinder<T extends DuiHaunGoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description if the id is absent from source, so every
   * listed id must exist in the layout. castView fails the same way if the view is not of the
   * field's type; for example, R.id.qq must be a RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.mLeft, "field 'mLeft'");
    target.mLeft = finder.castView(view, R.id.mLeft, "field 'mLeft'");
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg' and method 'onViewClicked'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after
    // dispatching one, so a fast double tap on the back icon reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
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
    view = finder.findRequiredView(source, R.id.address_Layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = finder.castView(view, R.id.address_Layout, "field 'addressLayout'");
    // Tapping the displayed default address reaches the address-picker branch of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cww, "field 'cww'");
    target.cww = finder.castView(view, R.id.cww, "field 'cww'");
    view = finder.findRequiredView(source, R.id.fdaf, "field 'fdaf'");
    target.fdaf = finder.castView(view, R.id.fdaf, "field 'fdaf'");
    view = finder.findRequiredView(source, R.id.addaddress_Layout, "field 'addaddressLayout' and method 'onViewClicked'");
    target.addaddressLayout = finder.castView(view, R.id.addaddress_Layout, "field 'addaddressLayout'");
    // Same forwarding for the add-address row, which the activity shows only when no address came
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_pic, "field 'goodPic'");
    target.goodPic = finder.castView(view, R.id.good_pic, "field 'goodPic'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.dan_price, "field 'danPrice'");
    target.danPrice = finder.castView(view, R.id.dan_price, "field 'danPrice'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.can_use_price, "field 'canUsePrice'");
    target.canUsePrice = finder.castView(view, R.id.can_use_price, "field 'canUsePrice'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // The confirm button is debounced too, so a rapid double tap triggers submint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every bound field but leaves the listeners set in bind on the views; no code should
   * read these fields after unbind.
   */
  @Override public void unbind(T target) {
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
    target.flagqa = null;
    target.receiverName = null;
    target.receiverPhone = null;
    target.qq = null;
    target.receiverAddress = null;
    target.cc = null;
    target.addressLayout = null;
    target.cww = null;
    target.fdaf = null;
    target.addaddressLayout = null;
    target.goodPic = null;
    target.name = null;
    target.danPrice = null;
    target.count = null;
    target.allPrice = null;
    target.canUsePrice = null;
    target.sure = null;
  }
}

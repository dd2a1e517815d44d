/*
 * Connects the fragment's layout to MineStoreFragment by looking up each view by id, storing it in
 * the matching field of the target, and, for clickable views, installing a listener that forwards
 * to target.onViewClicked. bind must run after the layout exists, because every lookup is required
 * and a missing id aborts binding. unbind is the counterpart called when the view is torn down: it
 * clears the same fields. All clickable views share one handler, so the fragment tells them apart
 * by view id, and adding a view here means adding a field there and a case in its switch.
 */
package com.dordanor.qlcw.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dordanor.qlcw.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binder for one fragment type; T lets the same binder serve MineStoreFragment and any subclass,
 * since it only touches fields declared there.
 */
public class MineStoreFragment$$ViewBinder<T extends MineStoreFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Walks the views in a fixed order; each lookup either yields a view or throws, so a partly
     * bound target only exists if binding fails midway.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // Reused holder for the view just found, so the listener below can be attached to the same
      // view that was assigned to the field.
      View view;
      // findRequiredView fails with an error naming the field and method in the description string
      // if the id is absent from the inflated layout, so layout and fragment must stay in step.
      view = finder.findRequiredView(source, R.id.icon_head, "field 'iconHead' and method 'onViewClicked'");
      // castView converts to the declared field type (here SimpleDraweeView) and fails with the
      // field name in the message on a type mismatch.
      target.iconHead = finder.castView(view, R.id.icon_head, "field 'iconHead'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        // The debouncing base class drops a repeat click that arrives before the first one has
        // been handled, so one tap cannot open two screens.
        @Override public void doClick(View p0) {
          // Every listener calls the same method; the fragment's switch on the clicked view's id
          // decides what happens.
          target.onViewClicked(p0);
        }
      });
      // Display-only views such as name, phone and huiyuan get no listener; the fragment only
      // writes text into them.
      view = finder.findRequiredView(source, R.id.name, "field 'name'");
      target.name = finder.castView(view, R.id.name, "field 'name'");
      view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
      target.phone = finder.castView(view, R.id.phone, "field 'phone'");
      view = finder.findRequiredView(source, R.id.huiyuan, "field 'huiyuan'");
      target.huiyuan = finder.castView(view, R.id.huiyuan, "field 'huiyuan'");
      // msg is an ImageView in the fragment, unlike most neighbours, so the cast target type
      // differs here.
      view = finder.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
      target.msg = finder.castView(view, R.id.msg, "field 'msg'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onViewClicked'");
      target.signIn = finder.castView(view, R.id.sign_in, "field 'signIn'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
      target.address = finder.castView(view, R.id.address, "field 'address'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // textView3 is bound but not clickable; it only needs to exist in the layout.
      view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
      target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
      // llOrder and the five order status views below each get a listener, and the fragment opens
      // the order screen with a different extra for each.
      view = finder.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'onViewClicked'");
      target.llOrder = finder.castView(view, R.id.llOrder, "field 'llOrder'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.daishenhe, "field 'daishenhe' and method 'onViewClicked'");
      target.daishenhe = finder.castView(view, R.id.daishenhe, "field 'daishenhe'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.daifukuan, "field 'daifukuan' and method 'onViewClicked'");
      target.daifukuan = finder.castView(view, R.id.daifukuan, "field 'daifukuan'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.daifuhuo, "field 'daifuhuo' and method 'onViewClicked'");
      target.daifuhuo = finder.castView(view, R.id.daifuhuo, "field 'daifuhuo'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.daishouhuo, "field 'daishouhuo' and method 'onViewClicked'");
      target.daishouhuo = finder.castView(view, R.id.daishouhuo, "field 'daishouhuo'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
      target.complete = finder.castView(view, R.id.complete, "field 'complete'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // accountMoney shows the balance text; the surrounding account layout is the clickable area.
      view = finder.findRequiredView(source, R.id.account_money, "field 'accountMoney'");
      target.accountMoney = finder.castView(view, R.id.account_money, "field 'accountMoney'");
      view = finder.findRequiredView(source, R.id.account, "field 'account' and method 'onViewClicked'");
      target.account = finder.castView(view, R.id.account, "field 'account'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // discountCouponCount shows the score text, while discountCoupon is the clickable container
      // around it.
      view = finder.findRequiredView(source, R.id.discount_coupon_count, "field 'discountCouponCount'");
      target.discountCouponCount = finder.castView(view, R.id.discount_coupon_count, "field 'discountCouponCount'");
      view = finder.findRequiredView(source, R.id.discount_coupon, "field 'discountCoupon' and method 'onViewClicked'");
      target.discountCoupon = finder.castView(view, R.id.discount_coupon, "field 'discountCoupon'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
      target.collect = finder.castView(view, R.id.collect, "field 'collect'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.footprint, "field 'footprint' and method 'onViewClicked'");
      target.footprint = finder.castView(view, R.id.footprint, "field 'footprint'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.advice, "field 'advice' and method 'onViewClicked'");
      target.advice = finder.castView(view, R.id.advice, "field 'advice'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.settings, "field 'settings' and method 'onViewClicked'");
      target.settings = finder.castView(view, R.id.settings, "field 'settings'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // count1 to count5 are badge text views with no listener; the fragment sets or hides them
      // per order count.
      view = finder.findRequiredView(source, R.id.count1, "field 'count1'");
      target.count1 = finder.castView(view, R.id.count1, "field 'count1'");
      view = finder.findRequiredView(source, R.id.count2, "field 'count2'");
      target.count2 = finder.castView(view, R.id.count2, "field 'count2'");
      view = finder.findRequiredView(source, R.id.count3, "field 'count3'");
      target.count3 = finder.castView(view, R.id.count3, "field 'count3'");
      view = finder.findRequiredView(source, R.id.count4, "field 'count4'");
      target.count4 = finder.castView(view, R.id.count4, "field 'count4'");
      view = finder.findRequiredView(source, R.id.count5, "field 'count5'");
      target.count5 = finder.castView(view, R.id.count5, "field 'count5'");
    }

    /**
     * Called when the fragment's view is destroyed; it clears each field bound above so the
     * fragment no longer holds the old view tree.
     */
    @Override
    public void unbind(T target) {
      // After this, any fragment code that touches these fields without a view would hit null,
      // which is why the fragment's callbacks check getView first.
      target.iconHead = null;
      target.name = null;
      target.phone = null;
      target.huiyuan = null;
      target.msg = null;
      target.signIn = null;
      target.address = null;
      target.textView3 = null;
      target.llOrder = null;
      target.daishenhe = null;
      target.daifukuan = null;
      target.daifuhuo = null;
      target.daishouhuo = null;
      target.complete = null;
      target.accountMoney = null;
      target.account = null;
      target.discountCouponCount = null;
      target.discountCoupon = null;
      target.collect = null;
      target.footprint = null;
      target.advice = null;
      target.settings = null;
      target.count1 = null;
      target.count2 = null;
      target.count3 = null;
      target.count4 = null;
      // count5 is cleared last, matching the order of bind, so every field bound there is released
      // here.
      target.count5 = null;
    }
}

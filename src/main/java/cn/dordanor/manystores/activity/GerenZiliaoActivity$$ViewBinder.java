/*
 * Connects the profile activity's layout to its fields. bind runs after the layout is set. For
 * each of sixteen ids it finds the view in source and casts it into the matching field of target.
 * For the back icon and the five tappable rows it also attaches a listener that forwards the tap
 * to target.onViewClicked. unbind clears the same sixteen fields so the activity no longer holds
 * those views.
 */
package cn.dordanor.manystores.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dordanor.manystores.utils.CircularImage;

import com.dordanor.qlcw.R;

public class GerenZiliaoActivity$$ViewBinder<T extends GerenZiliaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the order of the field declarations, and every view is required. A missing or
   * wrongly typed view makes the finder fail at that point, so binding does not continue past it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text appears only in the failure message for R.id.back. It names both the
    // field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeated taps in quick succession, so a fast double tap on
    // this view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method, such as title, are only found and cast.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.huiyuantouxiang, "field 'huiyuantouxiang' and method 'onViewClicked'");
    target.huiyuantouxiang = finder.castView(view, R.id.huiyuantouxiang, "field 'huiyuantouxiang'");
    // Each clickable view gets its own listener instance, but all of them call the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.imageone, "field 'imageone'");
    target.imageone = finder.castView(view, R.id.imageone, "field 'imageone'");
    view = finder.findRequiredView(source, R.id.changename, "field 'changename' and method 'onViewClicked'");
    target.changename = finder.castView(view, R.id.changename, "field 'changename'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imagetwo, "field 'imagetwo'");
    target.imagetwo = finder.castView(view, R.id.imagetwo, "field 'imagetwo'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.changesex, "field 'changesex' and method 'onViewClicked'");
    target.changesex = finder.castView(view, R.id.changesex, "field 'changesex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.qrcode_address, "field 'qrcodeAddress' and method 'onViewClicked'");
    target.qrcodeAddress = finder.castView(view, R.id.qrcode_address, "field 'qrcodeAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imagethree, "field 'imagethree'");
    target.imagethree = finder.castView(view, R.id.imagethree, "field 'imagethree'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.top = null;
    target.image = null;
    target.touxiang = null;
    target.huiyuantouxiang = null;
    target.name = null;
    target.imageone = null;
    target.changename = null;
    target.imagetwo = null;
    target.sex = null;
    target.changesex = null;
    target.ivBack = null;
    target.qrcodeAddress = null;
    target.imagethree = null;
    target.address = null;
  }
}

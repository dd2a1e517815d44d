/*
 * Wires the fragment's toolbar views into its fields for ButterKnife and later clears them. bind
 * looks up each view by id in source through the Finder, which reports an error for a missing
 * view, and casts it to the field's type. unbind sets the same seven fields back to null, so the
 * fragment no longer holds those views once its view is gone.
 */
package cn.dordanor.manystores.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class ShangpinFenleiFragment$$ViewBinder<T extends ShangpinFenleiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Some ids are literal numbers and others are R.id constants. Each find and cast pair uses the
    // same id, and the quoted text names the field in any error the Finder reports.
    view = finder.findRequiredView(source, 2131689666, "field 'mLeft'");
    target.mLeft = finder.castView(view, 2131689666, "field 'mLeft'");
    view = finder.findRequiredView(source, 2131689667, "field 'mTitle'");
    target.mTitle = finder.castView(view, 2131689667, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mRight, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.mRight, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.mRightImg, "field 'mRightImg'");
    target.mRightImg = finder.castView(view, R.id.mRightImg, "field 'mRightImg'");
    view = finder.findRequiredView(source, R.id.mLeftImg, "field 'mLeftImg'");
    target.mLeftImg = finder.castView(view, R.id.mLeftImg, "field 'mLeftImg'");
    view = finder.findRequiredView(source, R.id.parent_lay, "field 'parentLay'");
    target.parentLay = finder.castView(view, R.id.parent_lay, "field 'parentLay'");
    view = finder.findRequiredView(source, 2131689664, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131689664, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled.
    target.mLeft = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.parentLay = null;
    target.toolbar = null;
  }
}

/*
 * Binds and releases the three RelativeLayout payment rows of a SelectPayActivity. bind looks each
 * row up by resource id as a required view and casts it into the matching target field, and unbind
 * sets those same fields back to null.
 */
package cn.dordanor.manystores.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dordanor.qlcw.R;

public class SelectPayActivity$$ViewBinder<T extends SelectPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the quoted field description when the id is absent, so the
      // layout must contain all three rows.
      view = finder.findRequiredView(source, R.id.zhifubaoly, "field 'zhifubaoly'");
      target.zhifubaoly = finder.castView(view, R.id.zhifubaoly, "field 'zhifubaoly'");
      view = finder.findRequiredView(source, R.id.weixinly, "field 'weixinly'");
      target.weixinly = finder.castView(view, R.id.weixinly, "field 'weixinly'");
      view = finder.findRequiredView(source, R.id.yuely, "field 'yuely'");
      target.yuely = finder.castView(view, R.id.yuely, "field 'yuely'");
  }

  @Override
  public void unbind(T target) {
    target.zhifubaoly = null;
    target.weixinly = null;
    target.yuely = null;
  }

}
